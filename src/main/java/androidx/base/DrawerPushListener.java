/*
 * Casts the newest play-history entry through the home screen, or shows a toast when there is no
 * history.
 */
package androidx.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.github.tvbox.osc.ui.activity.HomeActivity;

import java.util.List;

/** Push: the last played episode is cast. */
public final class DrawerPushListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerPushListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        List<VodInfo> last = PlayHistory.latest(1);
        // With an empty history the drawer stays open and only the toast appears.
        if (last.isEmpty()) {
            Toast.makeText(popup.getContext(), "暂无播放记录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The drawer's baseActivity is cast to HomeActivity next, so this works only in a drawer
        // opened from home; elsewhere the cast throws.
        popup.dismiss();
        ((HomeActivity) popup.baseActivity).cast(last.get(0), new Bundle());
    }
}
