// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
