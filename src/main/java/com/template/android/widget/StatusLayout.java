/*
 * Builds its error text and retry text in code and shows itself only in the Error state. When
 * visible it is an opaque white, clickable layer that hides and blocks whatever lies beneath it.
 * Callers change the message with setErrorText and receive retry taps through setOnErrorClick.
 */
package com.template.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 状态页：None 时隐藏，Error 时盖住内容，显示错误信息和“点击重试”
 */
public class StatusLayout extends LinearLayout {

    public enum Status {
        None, Error
    }

    private TextView errorTextView;
    private TextView retryView;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // 拦下点击，不透到下面的内容
        setClickable(true);
        // Converts dp to pixels for the retry padding; at density 2 the retry text gets 48 px left
        // and right and 32 px top and bottom.
        float density = getResources().getDisplayMetrics().density;
        errorTextView = new TextView(context);
        errorTextView.setText("加载失败");
        errorTextView.setTextSize(15);
        errorTextView.setTextColor(Color.parseColor("#666666"));
        addView(errorTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        retryView = new TextView(context);
        retryView.setText("点击重试");
        retryView.setTextSize(15);
        retryView.setTextColor(Color.parseColor("#FA6A3A"));
        retryView.setPadding((int) (24 * density), (int) (16 * density), (int) (24 * density), (int) (16 * density));
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts hidden, so the layout takes no space until an error is reported.
        setStatus(Status.None);
    }

    public void setStatus(Status status) {
        // Only Error makes it visible; None and null both give GONE.
        setVisibility(status == Status.Error ? VISIBLE : GONE);
    }

    public void setErrorText(String text) {
        errorTextView.setText(text);
    }

    /**
     * The listener goes on the retry text only; taps on the error text or the background are
     * swallowed and do nothing.
     */
    public void setOnErrorClick(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }
}
