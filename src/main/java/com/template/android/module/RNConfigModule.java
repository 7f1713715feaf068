/*
 * Publishes device, app and build facts to JavaScript as constants of the "configure" module, and
 * lets JavaScript drive status bar appearance on the UI thread. loadAppPage is the signal that the
 * JavaScript app has started: it marks React Native as initialized in RNInstanceManager, which
 * unblocks event delivery in RNEventManager and notifies the pending init listener.
 */
package com.template.android.module;

import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.template.android.base.Config;
import com.template.android.base.Project;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.AppUtil;
import com.template.android.util.L;
import com.template.android.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class RNConfigModule extends ReactContextBaseJavaModule {
    public static final String REACT_NAME = "configure";

    public RNConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map <String, Object> constants = new HashMap<>();
        constants.put("debug", Config.isDebug);
        constants.put("project", Project.projectKey);
        constants.put("packageName", AppUtil.getPackageName());
        constants.put("appVersion", AppUtil.getAppVersionName());
        constants.put("deviceId", SystemUtil.getDeviceID());
        constants.put("model", SystemUtil.getModel());
        constants.put("systemVersion", SystemUtil.getSystemVersion());
        constants.put("channel", AppUtil.getChannel());
        // Read once when the constants are built, so later status bar changes are not reflected.
        constants.put("statusBarHeight", getStatusBarHeightDP());
        return constants;
    }

    public int getStatusBarHeightDP() {
        // Returns 0 when the system cannot make the status bar transparent, since no content is
        // then drawn under it.
        if (!SystemUtil.canTransparentStatusBar()) {
            return 0;
        }
        // The pixel height is converted to dp so JavaScript layout units match.
        return AppUtil.px2dp(SystemUtil.getStatusBarHeight(getReactApplicationContext()));
    }

    @ReactMethod
    public void loadAppPage() {
        L.v("configure=====>loadAppPage");
        // Must run on the UI thread because initRNCompleted calls the init listener directly.
        UiThreadUtil.runOnUiThread(() -> RNInstanceManager.initRNCompleted());
    }

    @ReactMethod
    public void transparentStatusBar() {
        UiThreadUtil.runOnUiThread(() -> {
            if (getCurrentActivity() == null) {
                return;
            }
            SystemUtil.transparentStatusBar(getCurrentActivity().getWindow());
        });
    }

    @ReactMethod
    public void changeStatusBarStyle(String moduleId, String statusBarStyle) {
        // An empty style or no activity is ignored before logging; moduleId is only used in the
        // log line.
        if (getCurrentActivity() == null || TextUtils.isEmpty(statusBarStyle)) {
            return;
        }
        L.v("configure=====>changeStatusBarStyle  moduleId: " + moduleId + "   statusBarStyle: " + statusBarStyle);
        UiThreadUtil.runOnUiThread(() -> {
            // The activity is checked again because it can go away before the posted task runs.
            if (getCurrentActivity() == null) {
                return;
            }
            // Only "black" requests dark text; every other style passes false.
            SystemUtil.changeStatusBarTextColor(getCurrentActivity().getWindow(), "black".equals(statusBarStyle));
        });
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }


}
