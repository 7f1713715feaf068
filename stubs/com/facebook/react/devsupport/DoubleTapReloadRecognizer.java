// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.devsupport;

import android.view.View;

/** No JS to reload here: never recognizes the double tap. */
public class DoubleTapReloadRecognizer {
    public boolean didDoubleTapR(int keyCode, View view) {
        return false;
    }
}
