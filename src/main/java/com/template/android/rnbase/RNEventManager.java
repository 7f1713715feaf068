/*
 * Sends named events from native code to JavaScript through the device event emitter of the
 * current React Native host. Java maps and lists are first turned into bridge-native maps and
 * arrays. An event is dropped silently unless the host has an instance, its context creation has
 * begun, and RNInstanceManager reports that JavaScript has signalled readiness.
 */
package com.template.android.rnbase;

import android.text.TextUtils;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.template.android.util.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNEventManager {

    public static void sendAppStateChangeEvent(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        sendEvent("appStateChanged", map);
    }

    public static void sendEvent(String eventName, Object data) {
        // ReadableMap and ReadableArray data is already bridge-ready, and any other type is passed
        // through unchanged.
        if (data != null && !(data instanceof ReadableMap) && !(data instanceof ReadableArray)) {
            if (data instanceof Map) {
                data = Arguments.makeNativeMap((Map<String, Object>) data);
            } else if (data instanceof List) {
                data = Arguments.makeNativeArray((List<Object>) data);
            }
        }

        // Always targets the host that RNInstanceManager created most recently.
        sendEvent(RNInstanceManager.getCurReactNativeHost(), eventName, data);
    }

    public static void sendEvent(ReactNativeHost reactNativeHost, String eventName, Object data) {

        if (reactNativeHost == null || TextUtils.isEmpty(eventName)) {
            return;
        }

        if (reactNativeHost.hasInstance()) {
            if (reactNativeHost.getReactInstanceManager().hasStartedCreatingInitialContext()) {
                // Events sent before JavaScript calls loadAppPage are lost, not queued.
                if (RNInstanceManager.isRNInitialized()) {
                    sendEvent(reactNativeHost.getReactInstanceManager().getCurrentReactContext(), eventName, data);
                }
            }
        }
    }

    private static void sendEvent(ReactContext reactContext, String eventName, Object data) {

        if (reactContext == null || TextUtils.isEmpty(eventName)) {
            return;
        }

        // The per-second timer event is not logged, which keeps the log from filling up.
        if (!TextUtils.equals(eventName, "AZTimerSecondChangeEvent")) {
            L.v("RNEventManager=====> ", "sentEvent: " + eventName + "   " + data);
        }

        // Emit failures are printed and swallowed, so the caller never sees them.
        try {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
