/*
 * Stateless shared interpolator that maps an animation fraction through ConstraintLayout's named
 * "accelerate" easing, looking the curve up by name on every call.
 */
package androidx.base;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class AccelerateInterpolator implements Interpolator {
    public static final AccelerateInterpolator INSTANCE = new AccelerateInterpolator();

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return (float) Easing.getInterpolator("accelerate").get(f);
    }
}
