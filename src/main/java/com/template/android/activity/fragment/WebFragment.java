/*
 * Loads a URL from its arguments into the WebView inside WebViewLayout, with TitleBar above it.
 * onInit wires the back button and the error retry. It then calls initWebViewManager to attach
 * clients that feed page titles, progress and error state back into those views, and only after
 * that loads the URL. Activity results are passed on to the chrome client.
 */
package com.template.android.activity.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.template.android.base.BaseFragment;
import com.template.android.util.webview.FWebChromeClient;
import com.template.android.util.webview.FWebViewClient;
import com.template.android.util.webview.WebViewManager;
import com.template.android.widget.StatusLayout;
import com.template.android.widget.TitleBar;
import com.template.android.widget.WebViewLayout;
import com.ynjkeji.box.mhnn.R;

public class WebFragment extends BaseFragment {

    private TitleBar titleBar;
    private WebViewLayout webViewLayout;
    private WebView webView;
    private WebViewManager manager;
    private FWebChromeClient webChromeClient;

    public static WebFragment newInstance(String url, Bundle bundle) {
        WebFragment fragment = new WebFragment();
        // The caller's Bundle itself becomes the arguments, with its "url" entry replaced by the
        // url parameter.
        if (bundle == null) bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        titleBar = findViewById(R.id.titleBar);
        webViewLayout = findViewById(R.id.webViewLayout);
        webView = webViewLayout.getWebView();

        // Defaults to showing the back button when the key is absent. A boolean extra or the router's
        // query text "false" hides it.
        boolean showBack = !"false".equals(String.valueOf(this.getArguments().get("showBack")));
        titleBar.showBack(showBack);
        // Back closes the whole host activity, not just this fragment.
        titleBar.setBackOnClickListener(v -> getActivity().finish());

        webViewLayout.setOnErrorClick(v -> {
            // The error status is cleared before reloading so the page shows while it loads;
            // onPageStarted clears it again.
            webViewLayout.setStatus(StatusLayout.Status.None);
            webView.reload();
        });

        // Must come before the loadUrl call below, because manager is created here.
        initWebViewManager();

        String url = this.getArguments().getString("url");
        manager.loadUrl(url);
    }

    private void initWebViewManager() {
        manager = new WebViewManager(webView);
        manager.initWebView();
        manager.setWebViewClient(new FWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page start hides any earlier error screen.
                webViewLayout.setStatus(StatusLayout.Status.None);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only this four-argument overload shows the error status; the request-based
                // overload below only calls super.
                webViewLayout.setStatus(StatusLayout.Status.Error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webChromeClient = new FWebChromeClient(getActivity()) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar always shows the page's own title, replacing any earlier one.
                titleBar.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webViewLayout.setProgress(newProgress);
            }
        };

        manager.setWebChromeClient(webChromeClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers results that arrive before initWebViewManager has created the
        // client.
        if (webChromeClient != null) webChromeClient.onActivityResult(requestCode, resultCode, data);
    }
}
