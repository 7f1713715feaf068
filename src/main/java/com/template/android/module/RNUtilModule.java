/*
 * Bridge module, named "nativeUtil", giving JS a log sink, toasts and an app-update dialog. Each
 * log line goes both to logcat through L and to a file through LogCatHelper. The toast and the
 * update dialog are posted to the UI thread.
 */
package com.template.android.module;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.template.android.bean.AppUpdateInfo;
import com.template.android.util.AppUpdateUtil;
import com.template.android.util.L;
import com.template.android.util.LogCatHelper;
import com.template.android.util.ToastUtil;
import com.template.android.util.router.RouterUtil;

public class RNUtilModule extends ReactContextBaseJavaModule {
    private static final String REACT_NAME = "nativeUtil";

    public RNUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void log(String tag, String log) {
        // The prefix marks JS logs in logcat; the file gets the raw tag and text without it.
        L.v("JSlog=====> " + tag + " : " + log);
        LogCatHelper.writeToFile(tag, log);
    }

    @ReactMethod
    public void toast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The toast is anchored to RouterUtil's current activity, not to React's
        // getCurrentActivity.
        UiThreadUtil.runOnUiThread(() -> ToastUtil.showCustom(RouterUtil.getCurActivity(), message));
    }

    //app更新
    @ReactMethod
    public void showAppUpdate(ReadableMap map) {
        if (map == null || getCurrentActivity() == null) {
            return;
        }
        AppUpdateInfo updateInfo = new AppUpdateInfo();
        // Absent keys default to level 0 and empty strings. For example, {newVersion: "2.0"}
        // yields level 0, desc "" and apkUrl "".
        updateInfo.level = map.hasKey("level") ? map.getInt("level") : 0;
        updateInfo.newVersion = map.hasKey("newVersion") ? map.getString("newVersion") : "";
        updateInfo.desc = map.hasKey("desc") ? map.getString("desc") : "";
        updateInfo.apkUrl = map.hasKey("apkUrl") ? map.getString("apkUrl") : "";

        UiThreadUtil.runOnUiThread(() -> {
            // A new AppUpdateUtil is built for each call with the activity current on the UI
            // thread.
            AppUpdateUtil appUpdateUtil = new AppUpdateUtil(getCurrentActivity());
            appUpdateUtil.show(updateInfo);
        });
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
