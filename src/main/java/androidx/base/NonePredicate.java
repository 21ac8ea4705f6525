package androidx.base;

import androidx.core.util.Predicate;

/**
 * test always returns false. A non-String argument still throws ClassCastException from the cast.
 */
public final class NonePredicate implements Predicate {
    public static final NonePredicate INSTANCE = new NonePredicate();

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.defaultAnd(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.defaultNegate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.defaultOr(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        String str = (String) obj;
        return false;
    }
}
