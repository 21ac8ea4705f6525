/*
 * Closes the drawer and asks the home screen to list the play history.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.github.tvbox.osc.ui.activity.HomeActivity;

/** Quick search: home lists the play history. */
public final class DrawerQuickSearchListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerQuickSearchListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // baseActivity is cast to HomeActivity, so the drawer must belong to the home screen.
        popup.dismiss();
        ((HomeActivity) popup.baseActivity).showHistory();
    }
}
