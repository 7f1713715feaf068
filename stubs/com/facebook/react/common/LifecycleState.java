// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}
