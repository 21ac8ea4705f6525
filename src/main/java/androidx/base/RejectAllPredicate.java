/*
 * Predicate on strings that returns false for every input. Its and, negate and or defer to the
 * interface defaults, so negate accepts everything.
 */
package androidx.base;

import androidx.core.util.Predicate;

public final class RejectAllPredicate implements Predicate {
    public static final RejectAllPredicate INSTANCE = new RejectAllPredicate();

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
        // The cast throws ClassCastException for any non-string argument, but null passes.
        String str = (String) obj;
        return false;
    }
}
