/*
 * Wraps one WebView given at construction and applies settings, clients and URL loads to it,
 * logging each load through L.
 */
package com.template.android.util.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.template.android.util.L;

/**
 * WebView 设置管理
 */
public class WebViewManager {

    private WebView webView;

    public WebViewManager(WebView webView) {
        this.webView = webView;
    }

    /**
     * 开启 JS、DOM storage，注册 JS 桥（window.FJavaScriptBridge.postMessage）
     */
    public void initWebView() {
        // Call before loadUrl: an object added with addJavascriptInterface appears to JavaScript
        // only from the next page load.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.addJavascriptInterface(new FJavaScriptBridge(), "FJavaScriptBridge");
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public void loadUrl(String url) {
        L.v("WebViewManager=====>loadUrl: " + url);
        webView.loadUrl(url);
    }

    /**
     * Static, so other classes can log with the same prefix without holding an instance.
     */
    public static void log(String msg) {
        L.v("WebViewManager=====>" + msg);
    }
}
