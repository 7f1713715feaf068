/*
 * Exercises the web screen under Robolectric through its WebView's chrome and page clients. The
 * tests reach views by child position: title bar child 0 is back and child 1 is the title, while
 * layout child 1 is the progress bar and child 2 is the error panel whose child 1 retries. The
 * first test opens a page through the router and walks through title, progress, error, retry and
 * back. The second checks that only main-frame errors show the panel and that showBack=false hides
 * back, whether sent as an extra or as a URL query from JS. The third checks the file chooser's
 * storage-permission flow.
 */
package com.template.android.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.template.android.TestSupport;
import com.template.android.util.router.RouterUtil;
import com.template.android.widget.WebViewLayout;
import com.ynjkeji.box.mhnn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private static final String URL = "https://localhost/page";

    @Test
    public void webPageLoadsShowsTitleProgressErrorRetriesAndBackCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An https URL given to the router is expected to start WebActivity, whose intent is read
        // from the starting activity.
        RouterUtil.router(from, URL);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebViewLayout layout = page.findViewById(R.id.webViewLayout);
        WebView web = layout.getWebView();
        ViewGroup bar = page.findViewById(R.id.titleBar);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, bar.getChildAt(0).getVisibility());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onReceivedTitle(web, "标题");
        assertEquals("标题", ((TextView) bar.getChildAt(1)).getText().toString());
        ProgressBar progress = (ProgressBar) layout.getChildAt(1);
        // Progress below 100 shows the bar with that value; 100 hides it.
        chrome.onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());

        ViewGroup status = (ViewGroup) layout.getChildAt(2);
        assertEquals(View.GONE, status.getVisibility());
        // The legacy error callback counts as a page failure and reveals the error panel.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "offline", URL);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Retry both hides the panel and reloads the page exactly once.
        status.getChildAt(1).performClick();
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The back button finishes the screen.
        bar.getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void onlyMainFrameErrorsShowErrorUntilNextPageAndShowBackFalseHidesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", URL).putExtra("showBack", false);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(View.GONE, ((ViewGroup) page.findViewById(R.id.titleBar)).getChildAt(0).getVisibility());
        WebViewLayout layout = page.findViewById(R.id.webViewLayout);
        WebView web = layout.getWebView();
        View status = layout.getChildAt(2);
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "no host"; }
        };
        // A sub-resource failure (isForMainFrame false) leaves the panel hidden.
        client.onReceivedError(web, request(false), error);
        assertEquals(View.GONE, status.getVisibility());
        client.onReceivedError(web, request(true), error);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Starting the next page load clears a shown error.
        client.onPageStarted(web, URL, null);
        assertEquals(View.GONE, status.getVisibility());

        TestSupport.startRN();
        // The query parameter has the same effect as the showBack extra; the started intent is
        // read from page, the screen on top.
        TestSupport.js("router", "openURL", URL + "?showBack=false");
        WebActivity fromJS = Robolectric.buildActivity(WebActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, ((ViewGroup) fromJS.findViewById(R.id.titleBar)).getChildAt(0).getVisibility());
    }

    @Test
    public void fileChooserAsksForStorageOnceThenOpensOneChooser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", URL);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = ((WebViewLayout) page.findViewById(R.id.webViewLayout)).getWebView();
        List<Uri[]> answers = new ArrayList<>();
        // The callback only collects answers, so it can show whether the chooser was answered.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"video/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"); }
        });
        // The positive button of the prompt that appears first triggers the storage request made
        // through RxPermissions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        RxPermissions.PermissionsFragment asking = (RxPermissions.PermissionsFragment) page.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        // Both storage permissions are granted by calling the fragment's result handler directly,
        // as no real system dialog exists.
        asking.onRequestPermissionsResult(RxPermissions.REQUEST_CODE, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestSupport.idle();
        int choosers = 0;
        // Drains every started intent so that a second chooser, if any, would be counted.
        for (Intent started; (started = shadowOf(page).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_GET_CONTENT.equals(started.getAction())) choosers++;
        }
        assertEquals(1, choosers);
        // No file was picked, so the callback must not have been answered yet.
        assertTrue(answers.isEmpty());
    }

    /**
     * Builds a request from a dynamic proxy: isForMainFrame returns the flag, getUrl returns URL,
     * and every other method returns null, which throws NullPointerException if that method has a
     * primitive return type.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (p, m, a) -> m.getName().equals("isForMainFrame") ? (Object) mainFrame : m.getName().equals("getUrl") ? Uri.parse(URL) : null);
    }
}
