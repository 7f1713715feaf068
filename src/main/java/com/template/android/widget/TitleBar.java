/*
 * Draws a white title bar in code: a back arrow at the start, a centered title and an optional
 * right-hand text button. Each is a single-line, ellipsized TextView 48dp tall. Top padding equal
 * to the status bar height keeps the row below a see-through status bar. The back arrow finishes
 * the hosting Activity unless setBackOnClickListener replaces that.
 */
package com.template.android.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.template.android.util.SystemUtil;

/**
 * 标题栏：左侧返回、居中标题、右侧文字按钮（无文字时隐藏）。顶部留出状态栏高度（状态栏是透明的）
 */
public class TitleBar extends FrameLayout {

    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setPadding(0, SystemUtil.getStatusBarHeight(context), 0, 0);
        // Width reserved for the back button; the title uses the same value as both side margins,
        // so it stays centered whether or not the right button shows.
        int side = dp(56);
        backView = addText("\u2039", 30, new LayoutParams(side, dp(48), Gravity.START));
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        titleParams.leftMargin = titleParams.rightMargin = side;
        titleView = addText("", 17, titleParams);
        rightView = addText("", 15, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48), Gravity.END));
        // Hidden until setRightText supplies non-empty text.
        rightView.setVisibility(GONE);
        // 默认返回关闭当前界面
        backView.setOnClickListener(v -> {
            // Finishes only when the view's Context is itself an Activity; with any other Context
            // the tap does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
    }

    private TextView addText(String text, int sp, LayoutParams params) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(sp);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(dp(12), 0, dp(12), 0);
        addView(textView, params);
        return textView;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel; at density 2.625, 12dp is 31.5 and becomes 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showBack(boolean show) {
        backView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackOnClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightView.setText(text);
        // Empty or null text hides the button so it takes no space in the bar.
        rightView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
