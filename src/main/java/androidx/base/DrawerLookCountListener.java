/*
 * Resets the stored yykz_detail_look_count to 0 and hides the tapped counter view.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.orhanobut.hawk.Hawk;

/** The look count starts again from 0. */
public final class DrawerLookCountListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerLookCountListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Writes an int 0, replacing whatever count was stored.
        Hawk.put("yykz_detail_look_count", 0);
        v.setVisibility(View.GONE);
    }
}
