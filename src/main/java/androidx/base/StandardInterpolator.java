/*
 * Stateless shared interpolator that maps an animation fraction through ConstraintLayout's named
 * "standard" easing, looking the curve up on every call.
 */
package androidx.base;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

public final class StandardInterpolator implements Interpolator {
    public static final StandardInterpolator INSTANCE = new StandardInterpolator();

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        return (float) Easing.getInterpolator("standard").get(f);
    }
}
