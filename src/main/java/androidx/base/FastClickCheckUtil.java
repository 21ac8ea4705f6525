package androidx.base;

import android.view.View;

public final class FastClickCheckUtil {

    /** Blocks a second click on the view for a moment. */
    public static void check(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 500);
    }
}
