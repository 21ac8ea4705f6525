/*
 * Starts another DLNA device search on click. The DLNA view model, registered as a device
 * listener, receives the devices it reports.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.DlnaActivity;

/** Refresh searches for TVs again. */
public final class DlnaRefreshListener implements View.OnClickListener {
    public final DlnaActivity activity;

    public DlnaRefreshListener(DlnaActivity dlnaActivity) {
        activity = dlnaActivity;
    }

    @Override
    public void onClick(View v) {
        DLNACastManager.getInstance().search(null, 60);
    }
}
