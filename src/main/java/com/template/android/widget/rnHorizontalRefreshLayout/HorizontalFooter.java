/*
 * Supplies a footer for a horizontal SmartRefresh layout: a view inflated from a layout that holds
 * an icon and a fixed two-line caption. Once the layout hands over its kernel in onInitialized,
 * the footer keeps it and turns off automatic load-more. During a drag, onMoving turns the icon by
 * the drag fraction. On release, the footer drives the kernel's state itself. State changes go to
 * an optional listener, so outside code can react to each transition without subclassing.
 */
package com.template.android.widget.rnHorizontalRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.template.android.util.L;
import com.ynjkeji.box.mhnn.R;

public class HorizontalFooter extends ConstraintLayout implements RefreshFooter {

    private static final String TAG = HorizontalFooter.class.getSimpleName();
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private RefreshKernel mRefreshKernel;
    private OnStateChangedListener onStateChangedListener;

    public HorizontalFooter(Context context) {
        this(context, null);
    }

    public HorizontalFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.widget_footer_detail_horizonal, this);
        mIvIcon = findViewById(R.id.footer_icon);
        mTvTitle = findViewById(R.id.footer_title);
        // The caption is set in code, so any text in the inflated layout is replaced.
        mTvTitle.setText("SWIPE TO\nSEE MORE");
        // Skips the padding step when rendered by the layout editor.
        if (!isInEditMode()) {
            // Padding is only touched when neither vertical side has been set, so padding given in
            // XML is kept.
            if (getPaddingTop() == 0 && getPaddingBottom() == 0) {
                int padding = SmartUtil.dp2px(0);
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
            }
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        // Kept for onReleased; until this runs, mRefreshKernel is null and a release changes no
        // state.
        mRefreshKernel = kernel;
        kernel.getRefreshLayout().setEnableAutoLoadMore(false);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshKernel != null) {
            // Moves through None and then LoadFinish, in that order, so a released drag ends as a
            // finished load and no loading state is entered.
            mRefreshKernel.setState(RefreshState.None);
            mRefreshKernel.setState(RefreshState.LoadFinish);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Zero means no extra delay before the footer closes after a finish.
        return 0;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        L.v("HorizontalFooter", "percent--" + percent + "--offset--" + offset + "--height--" + height + "--maxDragHeight--" + maxDragHeight);
        // Clamps the fraction so dragging past the footer size does not turn the icon further.
        if (percent >= 1) {
            percent = 1;
        }
        // Starts at 90 degrees and adds 540 per full drag: percent 0 gives 90, 0.5 gives 360, and
        // 1 (the cap) gives 630.
        float angle = 1f * 90 + (percent * 3) * 180;
        mIvIcon.setRotation(angle);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        L.v(TAG, newState.name());
        // The listener is optional; with none set, the state change is only logged.
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(oldState, newState);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public View getView() {
        return this;
    }

    public interface OnStateChangedListener {
        void onStateChanged(RefreshState oldState, RefreshState newState);
    }
}
