// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.ReactRootView;

import java.util.List;

public class NativeViewHierarchyManager {
    private final List<ReactRootView> mRootViews;

    public NativeViewHierarchyManager(List<ReactRootView> rootViews) {
        mRootViews = rootViews;
    }

    /** The view whose id is the tag, under the attached root views. */
    public View resolveView(int tag) {
        for (ReactRootView root : mRootViews) {
            View view = root.findViewById(tag);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("Trying to resolve view with tag " + tag + " which doesn't exist");
    }
}
