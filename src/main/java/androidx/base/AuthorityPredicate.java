/*
 * Predicate that accepts a Uri exactly when its authority equals the string given at construction;
 * and, negate and or defer to the interface defaults.
 */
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
        // Any non-Uri argument throws ClassCastException, and a Uri with no authority is rejected.
        return this.authority.equals(((Uri) obj).getAuthority());
    }
}
