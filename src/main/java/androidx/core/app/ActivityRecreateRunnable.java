/*
 * Wraps an Activity in a Runnable that, when run, tries ActivityRecreator.recreate first and calls
 * the platform Activity.recreate() as a fallback only if that helper returns false and the
 * activity is not finishing.
 */
package androidx.core.app;

import android.app.Activity;

import androidx.core.app.ActivityRecreator;

public final class ActivityRecreateRunnable implements Runnable {
    public final Activity activity;

    public ActivityRecreateRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        // Finishing activities are skipped. Activity.recreate() runs only when
        // ActivityRecreator.recreate returns false.
        if (!activity.isFinishing() && !ActivityRecreator.recreate(activity)) {
            activity.recreate();
        }
    }
}
