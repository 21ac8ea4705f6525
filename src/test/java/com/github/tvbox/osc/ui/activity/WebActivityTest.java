/*
 * Robolectric tests that drive WebActivity through the shadow of its WebView. setUp wipes Hawk
 * storage and launches the activity with url and title extras. Each test then calls the WebView's
 * chrome client, web client or download listener directly, or clicks the toolbar views, and checks
 * the views, the stored api_history and the intents started. Intents started outside the activity
 * are read from the application shadow one at a time, so each test checks them right after the
 * action that starts them.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.SslErrorHandler;

import com.github.tvbox.osc.base.App;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    WebActivity a;
    ShadowWebView web;

    @Before
    public void setUp() {
        // Wiping storage before each launch lets linkKinds expect an api_history built only from
        // its own links.
        Hawk.deleteAll();
        Intent i = new Intent(App.instance, WebActivity.class).putExtra("url", "https://a.test/1").putExtra("title", "Help");
        // setup() runs the lifecycle through resume, so the WebView exists and has already loaded
        // the url extra.
        a = Robolectric.buildActivity(WebActivity.class, i).setup().get();
        web = shadowOf(a.webView);
    }

    private Intent nextOutside() {
        // Removes and returns the oldest intent not yet read, or null when nothing was started.
        return shadowOf(App.instance).getNextStartedActivity();
    }

    @Test
    public void loadsUrlWithTitleAndFollowsProgress() {
        assertEquals("https://a.test/1", web.getLastLoadedUrl());
        assertEquals("Help", a.tvTitle.getText().toString());
        WebChromeClient chrome = web.getWebChromeClient();
        // A partial progress of 40 shows the bar with that value; 100 hides it.
        chrome.onProgressChanged(a.webView, 40);
        assertEquals(40, a.progressBar.getProgress());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        chrome.onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        chrome.onReceivedTitle(a.webView, "Page");
        assertEquals("Page", a.tvTitle.getText().toString());
    }

    @Test
    public void backRefreshAndOutside() {
        web.pushEntryToHistory("https://a.test/1");
        web.pushEntryToHistory("https://a.test/2");
        // With two history entries the first click goes back inside the WebView instead of
        // finishing.
        a.ivBack.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // One entry is left, so the WebView can no longer go back and the click finishes the
        // activity.
        a.ivBack.performClick();
        assertTrue(a.isFinishing());
        a.ivRefresh.performClick();
        assertEquals(1, web.getReloadInvocations());
        // Opens the current page outside with ACTION_VIEW.
        a.ivSetting.performClick();
        Intent out = nextOutside();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse(a.webView.getUrl()), out.getData());
    }

    @Test
    public void linkKinds() {
        WebActivity.UrlRedirectClient c = (WebActivity.UrlRedirectClient) web.getWebViewClient();
        // Plain http and https links stay in the WebView and start nothing outside.
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "http://a.test/x"));
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "https://a.test/x"));
        assertNull(nextOutside());
        // Twelve rssLink hosts, h0 to h11, then h11 again; none is loaded.
        for (int n = 0; n < 12; n++) assertFalse(c.shouldOverrideUrlLoading(a.webView, "rssLink://h" + n));
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "rssLink://h11"));
        assertFalse(c.shouldOverrideUrlLoading(a.webView, "rssLink:nohost"));
        List<String> hist = Hawk.get("api_history");
        // The history keeps the newest first and at most ten entries, so h0 and h1 are dropped,
        // and the repeated h11 appears only once; rssLink:nohost has no host and adds nothing.
        assertEquals(Arrays.asList("h11", "h10", "h9", "h8", "h7", "h6", "h5", "h4", "h3", "h2"), hist);
        assertNull(nextOutside());

        // Other schemes are handed to an outside activity and consumed.
        assertTrue(c.shouldOverrideUrlLoading(a.webView, "market://details?id=x"));
        assertEquals(Uri.parse("market://details?id=x"), nextOutside().getData());
        // From here startActivity throws when no activity resolves the intent; the link is still
        // consumed and a toast is shown instead.
        shadowOf(App.instance).checkActivities(true);
        assertTrue(c.shouldOverrideUrlLoading(a.webView, "market://details?id=y"));
        assertNotNull(ShadowToast.getTextOfLatestToast());

        SslErrorHandler h = Shadow.newInstanceOf(SslErrorHandler.class);
        // Any SSL error cancels the load.
        c.onReceivedSslError(a.webView, h, null);
        assertTrue(shadowOf(h).wasCancelCalled());
    }

    @Test
    public void fileChooserResults() {
        List<Uri[]> got = new ArrayList<>();
        ValueCallback<Uri[]> cb = got::add;
        WebChromeClient chrome = web.getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(a.webView, cb, null));
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10000, req.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, req.intent.getAction());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        assertEquals(Uri.parse("content://f/1"), got.get(0)[0]);
        // The callback is cleared after each result, so the next chooser starts fresh.
        assertNull(a.filePathCallback);

        chrome.onShowFileChooser(a.webView, cb, null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancel answers with an empty array.
        assertEquals(0, got.get(1).length);
        assertNull(a.filePathCallback);

        chrome.onShowFileChooser(a.webView, cb, null);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals("OK without a file is answered as a cancel", 3, got.size());
        // An OK result without data answers with null.
        assertNull(got.get(2));
    }

    @Test
    public void downloadOpensOutside() {
        // The download is opened outside by its url rather than saved by the activity.
        web.getDownloadListener().onDownloadStart("https://a.test/f.apk", "ua", "", "application/octet-stream", 1);
        assertEquals(Uri.parse("https://a.test/f.apk"), nextOutside().getData());
    }
}
