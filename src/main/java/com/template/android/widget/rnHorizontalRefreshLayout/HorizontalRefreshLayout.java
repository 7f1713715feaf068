/*
 * Wraps the SmartRefresh horizontal layout for React Native touch handling and layout. It passes
 * requests to stop intercepting up to its parent, and it takes over a gesture once the refresh
 * state leaves None. Whenever it intercepts, it tells React Native that a native gesture has
 * begun. Each layout request also queues a measure and layout at the current bounds.
 */
package com.template.android.widget.rnHorizontalRefreshLayout;

import android.content.Context;
import android.view.MotionEvent;

import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.scwang.smartrefresh.horizontal.SmartRefreshHorizontal;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class HorizontalRefreshLayout extends SmartRefreshHorizontal {
  public HorizontalRefreshLayout(Context context) {
    super(context);
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // Only the parent gets the request, because super is never called.
    if (getParent() != null) {
      getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
    }
  }

  /**
   * Set during a move once refreshing has begun, and stays set until the next ACTION_DOWN.
   */
  private boolean mIntercepted;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Thanks to short-circuit evaluation, super is skipped once the custom check returns true.
    boolean superRet = shouldInterceptTouchEvent(event) || super.onInterceptTouchEvent(event);
    if (superRet) {
      NativeGestureUtil.notifyNativeGestureStarted(this, event);
    }
    return superRet;
  }

  private boolean shouldInterceptTouchEvent(MotionEvent event) {
    // getAction is not masked, so multi-pointer actions match none of these cases.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mIntercepted = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if(getState() != RefreshState.None || mIntercepted) {
          mIntercepted = true;
        }
        break;
      case MotionEvent.ACTION_UP:
        // Claims the lift only if the gesture was taken during a move, so the layout sees the
        // release.
        if(mIntercepted) {
          return true;
        }
    }
    return false;
  }


  private final Runnable measureAndLayout = new Runnable() {
    @Override
    public void run() {
      measure(
              MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
      layout(getLeft(), getTop(), getRight(), getBottom());
    }
  };


  @Override
  public void requestLayout() {
    super.requestLayout();

    // Measure and lay out this view again with its current bounds on the next loop pass.
    post(measureAndLayout);
    }

}
