package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.WebActivity;

/** The browser's back button: same as the back key (page history first, then close). */
public final class WebBackListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebBackListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
