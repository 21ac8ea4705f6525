/*
 * Closes the drawer and opens WebActivity on the help page bundled in the app's assets, with its
 * url and title passed in a bundle.
 */
package androidx.base;

import android.os.Bundle;
import android.view.View;

import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.github.tvbox.osc.ui.activity.WebActivity;

/** Help: the bundled help page. */
public final class DrawerHelpListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerHelpListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the drawer is not left open behind the help screen.
        popup.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///android_asset/help.html");
        bundle.putString("title", "帮助");
        popup.baseActivity.jumpActivityWithBundle(WebActivity.class, bundle);
    }
}
