/*
 * Exposes RefreshingHeader to React Native as the native view RNRefreshHeader, creating a new
 * header with the themed React context for each instance.
 */
package com.template.android.widget.rnSmartRefreshLayout;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.template.android.widget.recyclerview.header.RefreshingHeader;

/**
 * RefreshingHeader 给 RN 用，放在 SmartRefreshLayout 里即成为它的头部
 */
public class RNRefreshHeaderManager extends SimpleViewManager<RefreshingHeader> {
    /**
     * Returned by getName; this is the name the JS side uses to find the native component.
     */
    private static final String REACT_CLASS = "RNRefreshHeader";

    @Override
    protected RefreshingHeader createViewInstance(ThemedReactContext reactContext) {
        return new RefreshingHeader(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
