package androidx.base;

import android.app.Activity;
import android.view.View;

/** The back arrow of a screen that just closes. */
public class FinishListener implements View.OnClickListener {
    public final Activity activity;

    public FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
