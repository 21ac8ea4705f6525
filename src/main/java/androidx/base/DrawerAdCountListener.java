/*
 * Stores the click time under ad_close_current_day and hides the tapped counter view.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.orhanobut.hawk.Hawk;

/** The ad counter: ads are closed for today. */
public final class DrawerAdCountListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerAdCountListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Milliseconds since the epoch, so the stored stamp records both the day and the time of
        // the close.
        Hawk.put("ad_close_current_day", System.currentTimeMillis());
        v.setVisibility(View.GONE);
    }
}
