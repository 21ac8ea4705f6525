/*
 * Ends the splash: opens home, then closes the splash.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.HomeActivity;
import com.github.tvbox.osc.ui.activity.SplashActivity;

/** The splash's end: home opens, the splash closes. */
public final class GoToMainRunnable implements Runnable {
    public final SplashActivity activity;

    public GoToMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.jumpActivity(HomeActivity.class);
        // Finishing after the jump drops the splash from the back stack, so back from home does
        // not return to it.
        activity.finish();
    }
}
