/*
 * Closes the drawer and opens the API manager screen from the activity the drawer belongs to.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.github.tvbox.osc.ui.activity.ApiManagerActivity;

/** Settings: the source manager. */
public final class DrawerSettingsListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerSettingsListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the drawer is not still showing on return.
        popup.dismiss();
        popup.baseActivity.jumpActivity(ApiManagerActivity.class);
    }
}
