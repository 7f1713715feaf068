/*
 * Hooks page loading in a WebView: it logs start, finish and errors through WebViewManager and
 * blocks network images from page start until the page finishes. Most other overrides only call
 * the WebViewClient defaults, so URL loading, HTTP auth and SSL errors keep the platform's default
 * handling.
 */
package com.template.android.util.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView 页面加载回调
 *
 */

public class FWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        //由于图片资源的阻塞问题，页面会加载完成后才会加载图片,所以在开始的时候设置阻塞图片，
        //在页面加载完成后再把阻塞放开
        view.getSettings().setBlockNetworkImage(true);
        log("onPageStarted: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Re-enables the network images blocked in onPageStarted; a page that never finishes keeps
        // its images blocked.
        view.getSettings().setBlockNetworkImage(false);
        log("onPageFinished: " + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        log("onReceivedError: " + errorCode + "   " + description + "   " + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Below API 23 this overload logs nothing.
        if (Build.VERSION.SDK_INT >= 23 && request.isForMainFrame()) {
            //仅对请求主页面的错误进行处理，子页面的错误并不理解为是网页加载错误
            String url;
            // The URL and description fall back to null and the code to 0 when missing, so the log
            // line still prints when parts of the error are absent.
            if (request == null || request.getUrl() == null) {
                url = null;
            } else {
                url = request.getUrl().toString();
            }

            CharSequence description;
            if (error == null || error.getDescription() == null) {
                description = null;
            } else {
                description = error.getDescription();
            }

            int errorCode;
            if (error == null) {
                errorCode = 0;
            } else {
                errorCode = error.getErrorCode();
            }
            log("onReceivedError: " + errorCode + "   " + description + "   " + url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default result is false, so the WebView loads every URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    private void log(String message) {
        WebViewManager.log(message);
    }
}
