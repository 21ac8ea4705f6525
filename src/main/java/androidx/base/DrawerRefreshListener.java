/*
 * Closes the drawer and recreates the activity it belongs to.
 */
package androidx.base;

import android.view.View;

import androidx.core.app.ActivityRecreateRunnable;

import com.github.tvbox.osc.popup.HomeDrawerPopup;

/** Refresh: home is built anew. */
public final class DrawerRefreshListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerRefreshListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // Posted to the decor view, so the recreate runs after this click and the dismiss are
        // handled, not inside the click callback.
        popup.baseActivity.getWindow().getDecorView().post(new ActivityRecreateRunnable(popup.baseActivity));
    }
}
