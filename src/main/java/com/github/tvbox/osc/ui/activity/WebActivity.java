/*
 * An in-app browser screen. init binds the views, configures the WebView, attaches the chrome,
 * navigation and download handlers, and loads the intent's "url" extra under its "title" extra.
 * UrlRedirectClient keeps http, https and rssLink navigations inside the WebView and sends every
 * other scheme out through AppUtils.openExternal. For rssLink it also records the host in a capped
 * history list. onActivityResult delivers a file-chooser result to the pending filePathCallback
 * and always clears that field after delivering, so each callback receives at most one value.
 */
package com.github.tvbox.osc.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.base.CacheUtils;
import androidx.base.WebRefreshListener;
import androidx.base.AppUtils;
import androidx.base.BrowserChromeClient;
import androidx.base.WebSettingListener;
import androidx.base.WebBackListener;
import androidx.base.WebDownloadListener;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class WebActivity extends BaseActivity {

    public WebView webView;
    public TextView tvTitle;
    public ImageView ivBack;
    public ImageView ivRefresh;
    public ImageView ivSetting;
    public ProgressBar progressBar;
    /**
     * Pending file-chooser callback. onActivityResult sets it back to null after each delivery.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Request code that onActivityResult checks to tell a file-chooser result from any other
     * result.
     */
    public final int fileChooserRequestCode = 0x2710;

    @Override 
    public void init() {
        
        initTopView (findViewById (R.id.mainTopLayout));

        webView = findViewById (R.id.webView);
        tvTitle = findViewById (R.id.tvTitle);
        ivBack = findViewById (R.id.ivBack);
        ivRefresh = findViewById (R.id.ivRefresh);
        ivSetting = findViewById (R.id.ivSetting);
        progressBar = findViewById (R.id.progressBar);

        webView.setOverScrollMode (View.OVER_SCROLL_ALWAYS);
        WebSettings settings = webView.getSettings();
        settings.setNeedInitialFocus (false);
        // Content and file access are on, but the two calls that follow keep pages loaded from
        // file URLs from reading other files or other origins.
        settings.setAllowContentAccess (true);
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDatabaseEnabled (true);
        settings.setDomStorageEnabled (true);
        settings.setJavaScriptEnabled (true);
        settings.setUseWideViewPort (true);
        settings.setDomStorageEnabled (true);
        // Scripts may open windows, but with multiple windows off, such a request navigates this
        // same WebView.
        settings.setJavaScriptCanOpenWindowsAutomatically (true);
        settings.setSupportMultipleWindows (false);
        settings.setLoadWithOverviewMode (true);
        settings.setBuiltInZoomControls (true);
        settings.setSupportZoom (false);
        // 兼容http和https
        settings.setMixedContentMode (WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //选择默认缓存
        settings.setCacheMode (WebSettings.LOAD_DEFAULT);
        // 默认编码
        settings.setDefaultTextEncodingName ("utf-8");
        settings.setUserAgentString (webView.getSettings().getUserAgentString());

        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new UrlRedirectClient());

        // A single shared download listener instance, not one per activity.
        webView.setDownloadListener(WebDownloadListener.INSTANCE);

        final String intentTitleString = this.getIntent().getStringExtra ("title");
        String intentUrlString = this.getIntent().getStringExtra ("url");
        tvTitle.setText (intentTitleString);

        ivBack.setOnClickListener(new WebBackListener(this));

        ivRefresh.setOnClickListener(new WebRefreshListener(this));

        ivSetting.setOnClickListener (new WebSettingListener(this));

        // Loading happens last, so the first navigation already goes through the clients set
        // above.
        webView.loadUrl (intentUrlString);
    }

    @Override 
    public int getLayoutResID() {
        
        return R.layout.activity_web;
    }

    @Override 
    public void onBackPressed() {
        
        // Back first walks the WebView history; the activity only finishes when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Inner class, so handleUrl runs against this activity.
     */
    public final class UrlRedirectClient extends WebViewClient {

        public UrlRedirectClient() {
            
        }

        
        /**
         * Older-API overload; it parses the string and applies the same rules as the request-based
         * overload through handleUrl.
         */
        @Override 
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            
            return handleUrl(Uri.parse (url));
        }

        
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override 
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            
            // Both overloads end in handleUrl, so one rule set decides every navigation.
            return handleUrl(webResourceRequest.getUrl());
        }

        // http/https 与 rssLink 留在 WebView 中处理,其余协议交给外部
        public final boolean handleUrl(Uri url) {
            
            // Returning false lets the WebView load the URL; returning true means it was handed
            // off externally. A null scheme skips the switch and goes external. Each hash case is
            // confirmed with equals, because a matching hash alone does not prove the string.
            String scheme = url.getScheme();
            if (scheme != null) {
                switch (scheme.hashCode()) {
                    case 3213448:
                        if (scheme.equals ("http")) {
                            return false;
                        }
                        break;
                    case 99617003:
                        if (scheme.equals ("https")) {
                            return false;
                        }
                        break;
                    case 1497130348:
                        if (scheme.equals ("rssLink")) {
                            String host = url.getHost();
                            if (host != null && host.length() != 0) {
                                // New hosts go to the front and a known host keeps its place.
                                // Example: 10 saved hosts plus a new one gives 11, and removing
                                // index 10 drops the oldest to get back to 10. Only one host is
                                // added per call, so one removal keeps the cap.
                                ArrayList<String> searchHistory = (ArrayList<String>) CacheUtils.get("api_history");
                                if (!searchHistory.contains(host)) {
                                    searchHistory.add(0, host);
                                }
                                if (searchHistory.size() > 10) {
                                    searchHistory.remove (10);
                                }
                                Hawk.put("api_history", searchHistory);
                            }
                            // An rssLink URL is still loaded in the WebView after its host has
                            // been recorded.
                            return false;
                        }
                        break;
                }
            }
            // Reached for a null scheme, an unmatched hash, or a hash match whose equals check
            // fails.
            AppUtils.openExternal (url);
            return true;
        }
        
        @Override 
        public void onLoadResource(WebView webView, String str) {
            
            super.onLoadResource (webView, str);
        }

        
        @Override 
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            
            // Any SSL error cancels the load, and the page does not continue.
            sslErrorHandler.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        
        super.onActivityResult(requestCode, resultCode, intent);
        // 非文件选择的返回结果时清空回调
        if (requestCode != fileChooserRequestCode) {
            if (this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue (null);
                this.filePathCallback = null;
                return;
            }
            return;
        }
        // A chooser result with no pending callback has nobody to receive it and is dropped.
        if (this.filePathCallback == null) {
            return;
        }
        Uri[] uriArr;
        // On OK with a data string, one Uri is delivered. On any other result code, an empty
        // array is delivered.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    uriArr = new Uri[1];
                    uriArr[0] = Uri.parse(dataString);
                } else {
                    uriArr = null;
                }
            } else {
                uriArr = null;
            }
        } else {
            uriArr = new Uri[0];
        }
        // When OK comes back without data, null is delivered, which the page takes as a cancel.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(uriArr);
        }
        this.filePathCallback = null;
    }

    public final static int ZERO_VALUE = 0;

}
