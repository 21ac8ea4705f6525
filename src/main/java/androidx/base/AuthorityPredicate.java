package androidx.base;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class AuthorityPredicate implements Predicate {
    public final String authority;

    public AuthorityPredicate(String str) {
        this.authority = str;
    }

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
        return this.authority.equals(((Uri) obj).getAuthority());
    }
}
