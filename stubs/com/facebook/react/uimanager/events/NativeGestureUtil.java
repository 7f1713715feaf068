// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.uimanager.events;

import android.view.MotionEvent;
import android.view.View;

public class NativeGestureUtil {
    /** Tells JS's touch handling that a native gesture took over; no JS touch handling here, so nothing to do. */
    public static void notifyNativeGestureStarted(View view, MotionEvent event) {
    }
}
