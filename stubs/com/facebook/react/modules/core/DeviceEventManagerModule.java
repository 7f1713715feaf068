// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.modules.core;

/** Only the JS-side emitter; ReactContext.getJSModule returns one that records into JSBridge.getEvents(). */
public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
