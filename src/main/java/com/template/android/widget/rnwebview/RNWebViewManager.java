/*
 * Exposes a platform WebView to React Native under the name RNWebView. Each new view is set up
 * through WebViewManager with its own page client and chrome client, and the url prop loads a page
 * into it. Nothing is stored per view, so each prop acts directly on the view it is given.
 */
package com.template.android.widget.rnwebview;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.template.android.util.webview.FWebChromeClient;
import com.template.android.util.webview.FWebViewClient;
import com.template.android.util.webview.WebViewManager;

/**
 * WebView 给 RN 用，由 WebViewManager 设置；url 属性加载页面
 */
public class RNWebViewManager extends SimpleViewManager<WebView> {
    private static final String REACT_CLASS = "RNWebView";
    private final ReactApplicationContext mReactContext;

    public RNWebViewManager(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        WebView webView = new WebView(reactContext);
        WebViewManager manager = new WebViewManager(webView);
        manager.initWebView();
        manager.setWebViewClient(new FWebViewClient());
        // 文件选择等需要界面
        manager.setWebChromeClient(new FWebChromeClient(mReactContext.getCurrentActivity()));
        return webView;
    }

    @ReactProp(name = "url")
    public void setUrl(WebView webView, String url) {
        // A fresh WebViewManager is wrapped around the view on each url change; the wrapper built
        // in createViewInstance is not kept.
        new WebViewManager(webView).loadUrl(url);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
