// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.uimanager;

import android.view.View;

/** A manager of a view without JS children. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
