package androidx.base;

import android.net.Uri;
import android.view.View;

import com.github.tvbox.osc.ui.activity.WebActivity;

/** The browser's setting button: opens the current page in another app. */
public final class WebSettingListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebSettingListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.webView.getUrl();
        if (url != null) AppUtils.openExternal(Uri.parse(url));
    }
}
