/*
 * Predicate on strings that rejects every input. Its and, negate and or defer to the interface
 * defaults, so negate yields a predicate that accepts everything.
 */
package androidx.base;

import androidx.core.util.Predicate;

public final class NonePredicate implements Predicate {
    public static final NonePredicate INSTANCE = new NonePredicate();

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast still throws ClassCastException for a non-string argument, while null passes.
        String str = (String) obj;
        return false;
    }
}
