// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

/** View events to JS; ReactContext.getJSModule returns one that records into JSBridge.getEvents(). */
public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
