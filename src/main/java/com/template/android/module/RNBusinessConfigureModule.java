/*
 * Shares business settings with JavaScript as the "businessConfigure" module: the API and web base
 * URLs and the stored user are read once as constants. JavaScript can replace the stored user
 * through UserUtil and toggle whether screenshots are allowed. The screenshot flag is written to
 * the global Config first, then the current activity is asked to apply it on the UI thread.
 */
package com.template.android.module;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.template.android.api.base.ApiUrlUtil;
import com.template.android.base.BaseActivity;
import com.template.android.base.Config;
import com.template.android.bean.UserInfo;
import com.template.android.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class RNBusinessConfigureModule extends ReactContextBaseJavaModule {
    public static final String REACT_NAME = "businessConfigure";

    public RNBusinessConfigureModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map <String, Object> constants = new HashMap<>();
        constants.put("apiBaseUrl", ApiUrlUtil.getApiBaseUrl());
        constants.put("webBaseUrl", ApiUrlUtil.getWebBaseUrl());

        // Stays null when no user is stored, so JavaScript sees a null "user" constant rather than
        // an empty map.
        WritableMap user = null;
        UserInfo userInfo = UserUtil.getUserInfo();
        if (userInfo != null) {
            user = Arguments.createMap();
            user.putString("token", userInfo.getToken());
            user.putMap("info", Arguments.makeNativeMap(userInfo.getInfo()));
        }
        constants.put("user", user);
        return constants;
    }

    @ReactMethod
    public void setUser(ReadableMap user, Promise promise) {
        UserInfo userInfo = null;
        // A null map stores a null UserInfo, which clears the user; keys that are absent leave the
        // matching field unset.
        if (user != null) {
            userInfo = new UserInfo();
            if (user.hasKey("token")) {
                userInfo.setToken(user.getString("token"));
            }

            if (user.hasKey("info")) {
                userInfo.setInfo(user.getMap("info").toHashMap());
            }
        }
        UserUtil.setUserInfo(userInfo);
        // The promise always resolves true once the user has been stored.
        if (promise != null) {
            promise.resolve(true);
        }
    }

    @ReactMethod
    public void setCanScreenshot(boolean screenshot) {
        Config.isCanScreenshot = screenshot;
        // The flag is already set, so activities that are not BaseActivity simply pick it up
        // later, if at all, from Config.
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).setScreenshot();
            }
        });
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }


}
