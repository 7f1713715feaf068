/*
 * Static helpers that read app metadata and convert between dp and px, all through the
 * BaseApplication instance, so they work only after the application has been created.
 */
package com.template.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.template.android.base.BaseApplication;

/**
 * App 信息工具
 */
public class AppUtil {

    private static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getAppVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Returns "" instead of null when the lookup fails.
            return "";
        }
    }

    public static String getAppName() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    /**
     * 渠道：manifest 中 meta-data UMENG_CHANNEL
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = getContext().getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data block or key yields ""; non-string values such as numbers are
            // turned into text.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, which becomes 10 dp.
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
