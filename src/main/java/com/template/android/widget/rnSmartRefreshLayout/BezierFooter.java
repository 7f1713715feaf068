/*
 * Builds a load-more footer from an inflated layout: an animated background view whose height
 * follows the drag distance, plus an arrow in a container. Past 65 percent of the footer size,
 * onMoving rotates the arrow up, and it rotates back down below that. On release, the kernel only
 * goes back to None, so the layout never enters its own loading state. Load-more runs from
 * onStateChanged instead: when a pull-up is cancelled after the last recorded fraction passed the
 * threshold, the listener from setOnLoadMoreListener runs. Each layout request, including those
 * from resizing the background view, also queues a measure and layout at the current bounds.
 */
package com.template.android.widget.rnSmartRefreshLayout;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.ynjkeji.box.mhnn.R;

public class BezierFooter extends FrameLayout implements RefreshFooter {

  private static final String TAG = BezierFooter.class.getSimpleName();
  /**
   * Drag fraction threshold shared by the arrow flip in onMoving and the load-more check in
   * onStateChanged.
   */
  private static float RELEASE_PERCENT = 0.65f;
  private AnimView mFooterView;
  private RefreshKernel mRefreshKernel;
  private OnStateChangedListener onStateChangedListener;
  private View mIvArrow;
  /**
   * Latest fraction from onMoving; onStateChanged reads it when deciding whether a cancelled pull
   * counts as a load.
   */
  private float mCurrentPercent;
  private OnLoadMoreListener mOnLoadMoreListener;

  public BezierFooter(final Context context) {
    this(context, null);
  }

  public BezierFooter(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BezierFooter(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private View mArrowContainer;
  private void init() {
    View.inflate(getContext(), R.layout.layout_bezier_footer, this);
    mFooterView = findViewById(R.id.anim_view);
    mIvArrow = findViewById(R.id.iv_arrow);
    mArrowContainer = findViewById(R.id.arrow_container);
    // Fixes the background view's color in code.
    mFooterView.setBgColor(Color.parseColor("#D14642"));
    mFooterView.setBezierBackDur(350);
    if (!isInEditMode()) {
      if (getPaddingTop() == 0 && getPaddingBottom() == 0) {
        int padding = SmartUtil.dp2px(0);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
      }
    }
  }

  @Override
  public void onInitialized(@NonNull final RefreshKernel kernel, final int height, final int maxDragHeight) {
    // Stored for onReleased; with no kernel stored, a release changes no state.
    mRefreshKernel = kernel;
    kernel.getRefreshLayout().setEnableAutoLoadMore(false);
  }

  @Override
  public void onReleased(@NonNull final RefreshLayout refreshLayout, final int height, final int maxDragHeight) {
    if (mRefreshKernel != null) {
      // Returns to None rather than starting a load; any load is raised later from onStateChanged.
      mRefreshKernel.setState(RefreshState.None);
    }
  }

  @Override
  public void onHorizontalDrag(final float percentX, final int offsetX, final int offsetMax) {

  }

  @Override
  public void onStartAnimator(@NonNull final RefreshLayout refreshLayout, final int height, final int maxDragHeight) {
  }

  @Override
  public int onFinish(@NonNull final RefreshLayout refreshLayout, final boolean success) {
    // Zero means no extra delay before the footer closes after a finish.
    return 0;
  }

  @NonNull
  @Override
  public SpinnerStyle getSpinnerStyle() {
    // Translate makes the footer move along with the content as it is dragged.
    return SpinnerStyle.Translate;
  }

  @Override
  public void setPrimaryColors(@ColorInt final int... colors) {

  }

  @Override
  public void onMoving(final boolean isDragging, final float percent, final int offset, final int height, final int maxDragHeight) {
    mCurrentPercent = percent;
    // The anim view grows with the drag offset.
    mFooterView.getLayoutParams().height = offset;
    // Resizing the child also requests a layout from this view, which queues measureAndLayout on
    // every move.
    mFooterView.requestLayout();

    // Values equal to 0.65 count as below the threshold and keep the arrow pointing down.
    if (percent > RELEASE_PERCENT) {
      arrowUp();
    } else {
      arrowDown();
    }

    // Raises the arrow container as the drag grows: percent 0 gives 45, 0.5 gives 5, and 1 gives
    // -35.
    float translateY = -(80 * percent - 45);
    mArrowContainer.setTranslationY(translateY);
  }

  /**
   * Set as a pair so that at most one is true; each move calls arrowUp or arrowDown, and the flags
   * keep an animation from restarting on every call.
   */
  private boolean mUpAnim;
  private boolean mDownAnim;

  public void arrowUp() {
    if (mUpAnim) {
      return;
    }
    mUpAnim = true;
    mDownAnim = false;
    // Starts from the current rotation, so reversing mid-animation continues from where the arrow
    // is.
    float from = mIvArrow.getRotation();
    ObjectAnimator rotation = ObjectAnimator.ofFloat(mIvArrow, "rotation", from, 180f);
    rotation.setDuration(200);
    rotation.start();
  }

  public void arrowDown() {
    if (mDownAnim) {
      return;
    }
    mDownAnim = true;
    mUpAnim = false;
    float from = mIvArrow.getRotation();
    ObjectAnimator rotation = ObjectAnimator.ofFloat(mIvArrow, "rotation", from, 0f);
    rotation.setDuration(200);
    rotation.start();
  }

  @Override
  public void onStateChanged(@NonNull final RefreshLayout refreshLayout, @NonNull final RefreshState oldState, @NonNull final RefreshState newState) {
    if (onStateChangedListener != null) {
      onStateChangedListener.onStateChanged(oldState, newState);
    }
    // A cancelled pull-up counts as a load only if the last drag fraction passed the threshold;
    // the listener is then called with null, so it must not rely on its argument.
    if (oldState == RefreshState.PullUpToLoad && newState == RefreshState.PullUpCanceled) {
      if (mCurrentPercent > RELEASE_PERCENT) {
        if (mOnLoadMoreListener != null) {
          mOnLoadMoreListener.onLoadMore(null);
        }
      }
    }
  }

  public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
    this.onStateChangedListener = onStateChangedListener;
  }

  public View getView() {
    return this;
  }

  @Override
  public void requestLayout() {
    super.requestLayout();

    // Measure and lay out this view again with its current bounds on the next loop pass.
    post(measureAndLayout);
  }

  private final Runnable measureAndLayout = new Runnable() {
    @Override
    public void run() {
      // Uses the current width and height as exact specs, so the view keeps its bounds while its
      // children are measured and laid out again.
      measure(
              MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
      layout(getLeft(), getTop(), getRight(), getBottom());
    }
  };

  public interface OnStateChangedListener {
    void onStateChanged(RefreshState oldState, RefreshState newState);
  }

  /**
   * Without a listener, a cancelled pull past the threshold only reaches the state listener.
   */
  public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
    mOnLoadMoreListener = onLoadMoreListener;
  }

  @Override
  public boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    return false;
  }
}
