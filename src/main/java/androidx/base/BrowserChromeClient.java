/*
 * Feeds WebActivity's load progress into its bar and shows each page title. File-chooser requests
 * go to a system picker, whose answer the activity hands back through the kept callback.
 */
package androidx.base;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.github.tvbox.osc.ui.activity.WebActivity;

/** The browser's chrome: progress bar, page title, and the file chooser (answered in onActivityResult). */
public final class BrowserChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public BrowserChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar hides once loading reaches 100 and shows again for any lower value, so the next
        // page load brings it back.
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null or empty title keeps the text already shown.
        if (title != null && title.length() != 0) activity.tvTitle.setText(title);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // Kept on the activity so it can answer with the picked files when the result for
        // fileChooserRequestCode arrives.
        activity.filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), activity.fileChooserRequestCode);
        // true tells WebView the callback was taken and will be answered.
        return true;
    }
}
