package androidx.base;

import android.net.Uri;
import android.webkit.DownloadListener;

/** Downloads in the browser go to another app (the WebView itself does not download). */
public final class WebDownloadListener implements DownloadListener {
    public static final WebDownloadListener INSTANCE = new WebDownloadListener();

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AppUtils.openExternal(Uri.parse(url));
    }
}
