/*
 * Interpolator for any easing named at construction, resolved through ConstraintLayout's Easing on
 * every call and narrowed from double to float.
 */
package androidx.base;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final String easing;

    public EasingInterpolator(String str) {
        this.easing = str;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return (float) Easing.getInterpolator(this.easing).get(f);
    }
}
