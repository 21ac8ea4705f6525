package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.DlnaActivity;

/** Refresh searches for TVs again. */
public final class jd implements View.OnClickListener {
    public final DlnaActivity this$0;

    public jd(DlnaActivity dlnaActivity) {
        this$0 = dlnaActivity;
    }

    @Override
    public void onClick(View v) {
        ir.OooO0oo().OooO(null, 60);
    }
}
