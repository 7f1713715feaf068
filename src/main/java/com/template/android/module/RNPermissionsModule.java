/*
 * Bridge module, registered under the "permissions" name, that answers permission-state queries
 * from JS through callbacks. Each runtime-permission check resolves an activity and passes it,
 * with one manifest permission, to checkPermission. checkPermission turns the PermissionChecker
 * result and the rationale flag into one of the three status strings. Notifications are checked
 * against the application context instead, so they only ever yield AUTHORIZED or DENIED.
 * gotoSetting opens the app settings screen and reports back at once.
 */
package com.template.android.module;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.PermissionChecker;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.template.android.util.router.RouterFun;
import com.template.android.util.router.RouterUtil;

/**
 * Reports permission state to JS as AUTHORIZED, DENIED or NOT_GRANTED, or as "" when no activity
 * is available (notifications need none).
 */
public class RNPermissionsModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, so JS reaches this module under this key.
     */
    private static final String REACT_NAME = "permissions";
    //已授权
    public static final String AUTHORIZED = "authorized";
    //被拒绝
    public static final String DENIED = "denied";
    //未授权
    public static final String NOT_GRANTED = "not_granted";

    public RNPermissionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Uses React's current activity and falls back to the one RouterUtil tracks when React has
     * none. The result can still be null, which checkPermission turns into an empty string.
     */
    public Activity getActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = RouterUtil.getCurActivity();
        }
        return activity;
    }

    @ReactMethod
    public void checkNotifications(Callback callback) {
        // Without a callback nobody could receive the answer, so the check is skipped.
        if (callback == null) {
            return;
        }
        boolean isEnable = NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
        callback.invoke(isEnable ? AUTHORIZED : DENIED);
    }

    @ReactMethod
    public void checkLocationWhenUse(Callback callback) {
        if (callback == null) {
            return;
        }
        // Only coarse location is checked, so a grant of coarse location alone reports AUTHORIZED.
        callback.invoke(checkPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    @ReactMethod
    public void checkCamera(Callback callback) {
        if (callback == null) {
            return;
        }
        callback.invoke(checkPermission(getActivity(), Manifest.permission.CAMERA));
    }

    @ReactMethod
    public void checkExternalStorage(Callback callback) {
        if (callback == null) {
            return;
        }
        callback.invoke(checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @ReactMethod
    public void checkPhotoLibrary(Callback callback) {
        if (callback == null) {
            return;
        }
        callback.invoke(checkPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @ReactMethod
    public void gotoSetting(Callback callback) {
        // The request code 1 is handed to RouterFun as is. The callback gets true right after this
        // call returns, whatever the user later changes in settings.
        RouterFun.startAppSetting(getActivity(), 1);
        if (callback != null) {
            callback.invoke(true);
        }
    }

    /**
     * Returns "" before any system call when there is no activity or no permission name.
     */
    private String checkPermission(@Nullable Activity activity, String permission) {
        if (activity == null || TextUtils.isEmpty(permission)) {
            return "";
        }
        int rawPermissionCode = PermissionChecker.checkSelfPermission(activity, permission);
        // The other PermissionChecker results are negative and fall through.
        if (rawPermissionCode == PermissionChecker.PERMISSION_GRANTED) {
            return AUTHORIZED;
        }

        // The rationale flag is true after a plain denial, so that case maps to DENIED. A false
        // flag covers both a permission never requested and one blocked with "don't ask again",
        // and both report NOT_GRANTED.
        boolean isAlreadyRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        return isAlreadyRequest ? DENIED : NOT_GRANTED;
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
