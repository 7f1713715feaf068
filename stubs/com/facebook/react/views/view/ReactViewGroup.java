// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

/** RN's plain container view; without a JS layout engine it lays out as a FrameLayout. */
public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }
}
