package androidx.base;

import android.net.Uri;
import android.webkit.DownloadListener;

/** Downloads in the browser go to another app (the WebView itself does not download). */
public final class ze implements DownloadListener {
    public static final ze OooO00o = new ze();

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        dq.OooO0o(Uri.parse(url));
    }
}
