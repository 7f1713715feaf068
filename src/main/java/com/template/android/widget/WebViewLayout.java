/*
 * Stacks a full-size WebView, a 2dp horizontal progress bar pinned to the top and a full-size
 * StatusLayout in one FrameLayout. They are added in that order, so later children draw above
 * earlier ones. The class only forwards progress, status and retry clicks; nothing here wires them
 * to the WebView's own loading.
 */
package com.template.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * WebView + 顶部进度条 + 状态页
 */
public class WebViewLayout extends FrameLayout {

    private WebView webView;
    private ProgressBar progressBar;
    private StatusLayout statusLayout;

    public WebViewLayout(Context context) {
        this(context, null);
    }

    public WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The horizontal style gives a determinate bar that shows setProgress values; max 100
        // matches the 0~100 progress range.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 2dp tall, truncated to whole pixels: at density 2.75 it is 5 px.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2 * getResources().getDisplayMetrics().density), Gravity.TOP));
        statusLayout = new StatusLayout(context);
        // Added last, so in the Error state it covers both the page and the progress bar.
        addView(statusLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public void setStatus(StatusLayout.Status status) {
        statusLayout.setStatus(status);
    }

    /**
     * 进度 0~100，到 100 时隐藏进度条
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // 100 or more hides the bar; any lower value, including 0, shows it again.
        progressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }

    public void setOnErrorClick(OnClickListener listener) {
        statusLayout.setOnErrorClick(listener);
    }
}
