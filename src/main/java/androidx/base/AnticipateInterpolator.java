/*
 * Stateless shared interpolator that maps an animation fraction through ConstraintLayout's named
 * "anticipate" easing, looking the curve up on every call.
 */
package androidx.base;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class AnticipateInterpolator implements Interpolator {
    public static final AnticipateInterpolator INSTANCE = new AnticipateInterpolator();

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return (float) Easing.getInterpolator("anticipate").get(f);
    }
}
