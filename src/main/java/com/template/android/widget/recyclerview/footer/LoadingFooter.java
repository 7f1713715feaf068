/*
 * Serves as a SmartRefreshLayout load-more footer: a spinner plus a gray label whose text follows
 * the layout's pull, release, loading and finish states. A noMoreData flag, set through
 * setNoMoreData, freezes the label on the no-more message and blocks state and finish updates
 * until it is cleared. Only the state, finish and no-more callbacks do work; the drag, animation
 * and color callbacks are empty.
 */
package com.template.android.widget.recyclerview.footer;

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

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 默认上拉加载尾：转圈 + 状态文字；没有更多数据时只显示提示
 */
public class LoadingFooter extends LinearLayout implements RefreshFooter {

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * When true, onStateChanged and onFinish return early so the no-more text stays.
     */
    private boolean noMoreData;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 20dp in pixels, used for the spinner size, half of it for the label's left gap and three
        // times it for the minimum height; at density 3 that is a 60 px spinner, a 30 px gap and
        // 180 px height.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3);
        progressBar = new ProgressBar(context);
        // Hidden until the Loading state.
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextSize(13);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(size / 2, 0, 0, 0);
        textView.setText("上拉加载更多");
        addView(textView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) return;
        // The spinner shows only in Loading; every other state hides it, including states whose
        // text is left unchanged below.
        progressBar.setVisibility(newState == RefreshState.Loading ? VISIBLE : GONE);
        // States other than these three leave the label as it was, such as the result text set in
        // onFinish.
        if (newState == RefreshState.Loading) {
            textView.setText("正在加载...");
        } else if (newState == RefreshState.ReleaseToLoad) {
            textView.setText("释放立即加载");
        } else if (newState == RefreshState.PullUpToLoad) {
            textView.setText("上拉加载更多");
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Setting the flag hides the spinner even during a load; clearing it resets the label to
        // the pull prompt.
        progressBar.setVisibility(GONE);
        textView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        // True tells the layout that the footer shows the no-more state itself.
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // With no more data, returns 0 at once: no result text and no delay before closing.
        if (noMoreData) return 0;
        progressBar.setVisibility(GONE);
        textView.setText(success ? "加载完成" : "加载失败");
        // The returned value is a delay in ms; the result text stays visible for 300 ms before the
        // footer closes.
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
        // Translate moves the footer along with the content instead of stretching it or keeping it
        // fixed.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    /**
     * The footer is its own view, so the layout adds this object directly.
     */
    public View getView() {
        return this;
    }
}
