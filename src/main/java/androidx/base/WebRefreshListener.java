/*
 * Click handler for the browser screen's refresh control; it reloads whatever page the activity's
 * WebView currently shows and keeps no state apart from the activity.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.WebActivity;

/** The browser's refresh button: reloads the page. */
public final class WebRefreshListener implements View.OnClickListener {
    public final WebActivity activity;

    public WebRefreshListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
