/*
 * Singleton Kotlin one-argument function that returns true exactly when its argument is null.
 */
package androidx.base;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsNullLambda extends Lambda implements Function1 {
    public static final IsNullLambda INSTANCE = new IsNullLambda();

    public IsNullLambda() {
        // Arity 1 declares the single parameter to the Kotlin runtime.
        super(1);
    }

    @Override
    public final Boolean invoke(Object it) {
        return (it == null);
    }
}
