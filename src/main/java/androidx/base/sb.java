package androidx.base;

import android.view.View;
import android.widget.Toast;

import com.github.tvbox.osc.popup.HomeDrawerPopup;

/** Clears the play history. */
public final class sb implements View.OnClickListener {
    public final HomeDrawerPopup popup;

    public sb(HomeDrawerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        ga.OooO00o();
        Toast.makeText(popup.getContext(), "播放记录已清空", Toast.LENGTH_SHORT).show();
    }
}
