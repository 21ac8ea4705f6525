package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.DlnaActivity;

/** Back closes the DLNA screen. */
public final class ld implements View.OnClickListener {
    public final DlnaActivity this$0;

    public ld(DlnaActivity dlnaActivity) {
        this$0 = dlnaActivity;
    }

    @Override
    public void onClick(View v) {
        this$0.finish();
    }
}
