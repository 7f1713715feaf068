/*
 * A ReactRootView subclass that adds only a Context constructor passing straight to the parent.
 */
package com.template.android.widget;

import android.content.Context;

import com.facebook.react.ReactRootView;

/**
 * RN 页面的根 View
 */
public class RNReactRootView extends ReactRootView {

    public RNReactRootView(Context context) {
        super(context);
    }
}
