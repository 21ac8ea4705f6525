/*
 * Stateless shared interpolator that maps an animation fraction through ConstraintLayout's named
 * "linear" easing, looking the curve up on every call.
 */
package androidx.base;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class LinearInterpolator implements Interpolator {
    public static final LinearInterpolator INSTANCE = new LinearInterpolator();

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return (float) Easing.getInterpolator("linear").get(f);
    }
}
