/*
 * Clears the play history from the home drawer and confirms with a short toast. The drawer stays
 * open.
 */
package androidx.base;

import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.popup.HomeDrawerPopup;

/** Clears the play history. */
public final class DrawerClearHistoryListener implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public DrawerClearHistoryListener(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The clear runs before the toast, so the message follows a finished call.
        PlayHistory.clear();
        Toast.makeText(popup.getContext(), "播放记录已清空", Toast.LENGTH_SHORT).show();
    }
}
