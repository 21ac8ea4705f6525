/*
 * Closes the DLNA screen by finishing it directly rather than through onBackPressed.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.DlnaActivity;

/** Back closes the DLNA screen. */
public final class DlnaBackListener implements View.OnClickListener {
    public final DlnaActivity activity;

    public DlnaBackListener(DlnaActivity dlnaActivity) {
        activity = dlnaActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
