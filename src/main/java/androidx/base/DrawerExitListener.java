/*
 * Exit finishes each activity listed in ActivityStack.
 */
package androidx.base;

import android.app.Activity;
import android.view.View;

import com.github.tvbox.osc.popup.HomeDrawerPopup;

import java.util.ArrayList;

/** Exit: every open screen closes. */
public final class DrawerExitListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerExitListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Loops over a copy because a finishing activity may remove itself from
        // ActivityStack.activities, which would change the live list during the loop.
        for (Activity activity : new ArrayList<>(ActivityStack.activities)) activity.finish();
    }
}
