/*
 * Frame layout that takes over an activity's content view and lets a rightward drag that starts at
 * the left edge slide it. When the drag ends, the activity either finishes or the content springs
 * back. track keeps the gesture state that interception and touch handling share, and release runs
 * the closing or return animation.
 */
package com.template.android.widget.swipe;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.template.android.util.L;

/**
 * 侧滑返回的容器：从左边缘（20dp 内）向右拖动，界面跟着手指移动；
 * 松手时移动超过宽度的 1/3 则滑出并关闭界面，否则弹回
 */
public class TSwipeBackLayout extends FrameLayout {

    private static final int ANIM_DURATION = 200;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private boolean mTracking;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private final int mEdgeSize;
    private final int mTouchSlop;

    public TSwipeBackLayout(Activity activity) {
        super(activity);
        // Edge width in pixels is 20dp times density, so 40 px at density 2.
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * 把 DecorView 的内容挪到本容器里，本容器再放回 DecorView
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep their touches until a drag is confirmed; only then does this layout take
        // the gesture over.
        return track(ev) && mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    /**
     * @return 是否在跟踪这次从边缘开始的手势
     */
    private boolean track(MotionEvent ev) {
        if (!mEnable || mContentView == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTracking = mDownX <= mEdgeSize;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // A drag starts once horizontal travel passes the touch slop and beats vertical
                // travel; with slop 16, dx 20 and dy 5 start it.
                if (mTracking && !mDragging && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // Clamped at 0, so dragging back past the start point leaves the content at
                    // rest.
                    mContentView.setTranslationX(Math.max(0, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Closing needs a lift, not a cancel, past a third of the width, for example
                    // more than 240 px on a 720 px wide layout; otherwise the content springs
                    // back.
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP && mContentView.getTranslationX() > getWidth() / 3f);
                }
                // The tracking flag from before the reset is returned, so the lift that ends an
                // edge gesture is still reported as handled.
                boolean tracking = mTracking;
                mTracking = mDragging = false;
                return tracking;
        }
        return mTracking;
    }

    private void release(boolean close) {
        L.v("TSwipeBackLayout=====>release close: " + close);
        mContentView.animate().translationX(close ? getWidth() : 0).setDuration(ANIM_DURATION).withEndAction(() -> {
            if (close && !mActivity.isFinishing()) {
                mActivity.finish();
                // Zero animations stop a second system exit animation after the content has
                // already slid off.
                mActivity.overridePendingTransition(0, 0);
            }
        }).start();
    }
}
