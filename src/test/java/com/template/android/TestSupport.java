package com.template.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.JSBridge;
import com.facebook.react.bridge.ReactContext;
import com.template.android.base.Config;
import com.template.android.rnbase.RNInstanceManager;

import java.util.ArrayList;
import java.util.List;

/** Shared steps of the tests: the RN instance as the splash starts it, the JS side, the main looper. */
public final class TestSupport {

    /**
     * Clears what lives in static fields across tests (Robolectric keeps a class's statics within
     * one run), then starts a new RN instance and plays the JS side's configure.loadAppPage.
     */
    public static ReactContext startRN() {
        Config.hasInitThird = false;
        JSBridge.clearEvents();
        RNInstanceManager.init(result -> { });
        JSBridge.call(rn(), "configure", "loadAppPage");
        idle();
        return rn();
    }

    public static ReactContext rn() {
        return RNInstanceManager.getCurReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    }

    /** Calls a native module's method as JS does. */
    public static Object js(String module, String method, Object... args) {
        Object result = JSBridge.call(rn(), module, method, args);
        idle();
        return result;
    }

    /** The data of every event of that name emitted to JS so far, in order. */
    public static List<Object> events(String name) {
        List<Object> found = new ArrayList<>();
        for (JSBridge.Event event : JSBridge.getEvents()) {
            if (event.name.equals(name)) found.add(event.data);
        }
        return found;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
