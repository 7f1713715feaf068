/*
 * Serves as a SmartRefreshLayout pull-to-refresh header: a spinner plus a gray label whose text
 * follows the pull, release and refreshing states, then shows success or failure when the refresh
 * ends. No state is kept beyond the two child views. Only the state and finish callbacks do work;
 * the drag, animation and color callbacks are empty.
 */
package com.template.android.widget.recyclerview.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 默认下拉刷新头：转圈 + 状态文字
 */
public class RefreshingHeader extends LinearLayout implements RefreshHeader {

    private ProgressBar progressBar;
    private TextView textView;

    public RefreshingHeader(Context context) {
        this(context, null);
    }

    public RefreshingHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 20dp in pixels, used for the spinner size, half of it for the label's left gap and three
        // times it for the minimum height; at density 2 that is a 40 px spinner, a 20 px gap and
        // 120 px height.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3);
        progressBar = new ProgressBar(context);
        // Hidden until the Refreshing state.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(size / 2, 0, 0, 0);
        textView.setText("下拉刷新");
        addView(textView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The spinner shows only while Refreshing; every other state hides it.
        progressBar.setVisibility(newState == RefreshState.Refreshing ? VISIBLE : GONE);
        // Other states keep the current label, so the result text from onFinish remains until a
        // later pull sets the prompt again.
        if (newState == RefreshState.Refreshing) {
            textView.setText("正在刷新...");
        } else if (newState == RefreshState.ReleaseToRefresh) {
            textView.setText("释放立即刷新");
        } else if (newState == RefreshState.PullDownToRefresh) {
            textView.setText("下拉刷新");
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner is hidden first so only the success or failure text shows during the 300 ms
        // stay.
        progressBar.setVisibility(GONE);
        textView.setText(success ? "刷新完成" : "刷新失败");
        // 停留 300ms 再收起
        return 300;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, so onHorizontalDrag stays empty.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content instead of stretching it or keeping it
        // fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    public View getView() {
        // The header is its own view, so the layout adds this object directly.
        return this;
    }
}
