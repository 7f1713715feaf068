/*
 * Lets JavaScript ask, through the "http" module, whether the device currently has a usable
 * network, with the answer sent as a single boolean to a callback.
 */
package com.template.android.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.template.android.util.SystemUtil;

public class RNHttpModule extends ReactContextBaseJavaModule {
    private final static String REACT_NAME = "http";

    public RNHttpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void checkNetworkAvailable(Callback callback) {
        // Without a callback there is nowhere to send the answer, so the check is skipped.
        if (callback == null) {
            return;
        }
        callback.invoke(SystemUtil.isNetworkAvailable(getReactApplicationContext()));
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
