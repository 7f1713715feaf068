// Stand-in for SmartRefreshLayout 1.x: written from this project's callers only.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** What the layout tells a header or footer (which must be a View, see getView). */
public interface RefreshInternal {
    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    /** Called once it is set on a layout; height is its extent in px, maxDragHeight the drag limit. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** Every move: percent = offset / height (above 1 past its full extent), offset in px. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Released past its full extent (or auto-started); it may set the kernel's state to stay out of loading. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Returns the delay in ms before the layout moves back. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
