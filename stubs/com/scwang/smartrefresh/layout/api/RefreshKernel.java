// Stand-in for SmartRefreshLayout 1.x: written from this project's callers only.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Handed to a header or footer in onInitialized: the layout it sits in and a way to set its state. */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(@NonNull RefreshState state);
}
