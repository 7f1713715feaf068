// Stand-in for SmartRefreshLayout 1.x: written from this project's callers only.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Content with a header above it and a footer below it (left and right when horizontal). A drag
 * that the content cannot scroll itself moves all three by translation: pulling the header out
 * goes PullDownToRefresh, past its full extent ReleaseToRefresh; a release there goes
 * RefreshReleased (header.onReleased), Refreshing and calls the refresh listener, a release before
 * it goes PullDownCanceled and back to None. The footer side is the same with PullUpToLoad,
 * ReleaseToLoad, LoadReleased, Loading, PullUpCanceled. A header or footer that sets another state
 * in onReleased keeps the layout out of Refreshing/Loading (it moves back at once); the listener is
 * still called. finishRefresh/finishLoadMore move back after the header/footer's onFinish delay.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /** Drags along x (header left, footer right) instead of y. */
    protected boolean mHorizontal;
    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight = SmartUtil.dp2px(100);
    private int mFooterHeight = SmartUtil.dp2px(60);
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;
    /** Which side is out: the header (true) or the footer. */
    private boolean mPullDown;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            notifyState(state);
            return this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null && sHeaderCreator != null) setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        if (mFooter == null && sFooterCreator != null) setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        addView(header.getView());
        header.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        addView(footer.getView());
        footer.onInitialized(mKernel, mFooterHeight, mFooterHeight * 2);
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(@NonNull View content) {
        if (mContent != null) removeView(mContent);
        mContent = content;
        addView(content, 0);
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = SmartUtil.dp2px(heightDp);
        if (mHeader != null) mHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = SmartUtil.dp2px(heightDp);
        if (mFooter != null) mFooter.onInitialized(mKernel, mFooterHeight, mFooterHeight * 2);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** No effect: the stand-in never loads more by itself when the content reaches its end. */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** No effect: the stand-in has no over-scroll drag. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mHeader == null) return false;
        // Shows the header and calls the refresh listener at once, within this call, whereas the
        // library's autoRefresh animates the header out first.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooter == null) return false;
        startLoadMore();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            notifyState(RefreshState.RefreshFinish);
            moveBack(mHeader.onFinish(this, true));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (delayed > 0) {
            postDelayed(() -> finishLoadMore(0), delayed);
        } else if (mState == RefreshState.Loading) {
            notifyState(RefreshState.LoadFinish);
            moveBack(mFooter.onFinish(this, true));
        }
        return this;
    }

    private void moveBack(int delay) {
        // The spinner jumps straight back to offset 0, whereas the library animates the rebound.
        if (delay > 0) postDelayed(this::reset, delay);
        else reset();
    }

    private void reset() {
        moveSpinner(0, false);
        notifyState(RefreshState.None);
    }

    private void startRefresh() {
        mPullDown = true;
        notifyState(RefreshState.RefreshReleased);
        mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
        if (mState == RefreshState.RefreshReleased) {
            moveSpinner(mHeaderHeight, false);
            notifyState(RefreshState.Refreshing);
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        } else {
            reset();
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mPullDown = false;
        notifyState(RefreshState.LoadReleased);
        mFooter.onReleased(this, mFooterHeight, mFooterHeight * 2);
        if (mState == RefreshState.LoadReleased) {
            moveSpinner(-mFooterHeight, false);
            notifyState(RefreshState.Loading);
            mFooter.onStartAnimator(this, mFooterHeight, mFooterHeight * 2);
        } else {
            reset();
        }
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    private void notifyState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
        if (mFooter != null) mFooter.onStateChanged(this, old, state);
    }

    /** offset > 0 shows the header, < 0 the footer (px along the drag axis). */
    private void moveSpinner(int offset, boolean dragging) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child moves by the same translation, whatever the header's or footer's
            // getSpinnerStyle says, whereas the library places each one by its SpinnerStyle.
            if (mHorizontal) child.setTranslationX(offset);
            else child.setTranslationY(offset);
        }
        if (mPullDown && mHeader != null) mHeader.onMoving(dragging, offset * 1f / mHeaderHeight, offset, mHeaderHeight, mHeaderHeight * 2);
        if (!mPullDown && mFooter != null) mFooter.onMoving(dragging, -offset * 1f / mFooterHeight, -offset, mFooterHeight, mFooterHeight * 2);
        if (dragging) {
            if (mPullDown) notifyState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            else notifyState(-offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private float along(MotionEvent e) {
        return mHorizontal ? e.getX() - mDownX : e.getY() - mDownY;
    }

    /** Starts a drag once the move passes the touch slop along the axis, in a direction that may pull. */
    private boolean startDrag(MotionEvent e) {
        float d = along(e), cross = mHorizontal ? e.getY() - mDownY : e.getX() - mDownX;
        if (mState != RefreshState.None || mContent == null || Math.abs(d) < mTouchSlop || Math.abs(d) < Math.abs(cross)) return false;
        int dir = d > 0 ? -1 : 1;
        boolean canScroll = mHorizontal ? mContent.canScrollHorizontally(dir) : mContent.canScrollVertically(dir);
        if (canScroll || (d > 0 ? !mEnableRefresh || mHeader == null : !mEnableLoadMore || mFooter == null)) return false;
        mPullDown = d > 0;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /** Handles a touch event; returns whether a drag is going on. */
    private boolean handleTouch(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = startDrag(e);
                if (mDragging) {
                    // The offset follows the finger one to one, whereas the library damps the drag
                    // so the header moves slower than the finger.
                    int offset = (int) along(e);
                    offset = mPullDown ? Math.min(Math.max(offset, 0), mHeaderHeight * 2) : Math.max(Math.min(offset, 0), -mFooterHeight * 2);
                    moveSpinner(offset, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
        }
        return mDragging;
    }

    private void release() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case PullDownToRefresh:
                notifyState(RefreshState.PullDownCanceled);
                reset();
                break;
            case PullUpToLoad:
                notifyState(RefreshState.PullUpCanceled);
                reset();
                break;
        }
    }

    /**
     * Drags come only from this touch interception, whereas the library also takes drags from
     * nested scrolling, which this stub ignores.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mContent == null && !isHeaderOrFooter(child)) mContent = child;
            int extent = extentOf(child);
            int cw = extent >= 0 && mHorizontal ? extent : w, ch = extent >= 0 && !mHorizontal ? extent : h;
            // Each child gets an exact size that ignores its layout params, its margins and this
            // layout's padding, unlike the library.
            child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int extent = extentOf(child);
            int start = extent < 0 ? 0 : mHeader != null && child == mHeader.getView() ? -extent : (mHorizontal ? w : h);
            if (extent < 0) child.layout(0, 0, w, h);
            else if (mHorizontal) child.layout(start, 0, start + extent, h);
            else child.layout(0, start, w, start + extent);
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return extentOf(child) >= 0;
    }

    /** The header's or footer's extent along the drag axis, -1 for other children. */
    private int extentOf(View child) {
        if (mHeader != null && child == mHeader.getView()) return mHeaderHeight;
        if (mFooter != null && child == mFooter.getView()) return mFooterHeight;
        return -1;
    }

}
