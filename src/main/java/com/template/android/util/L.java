/*
 * Routes verbose and error log calls to android.util.Log only while a static debug switch is on.
 */
package com.template.android.util;

import android.util.Log;

/**
 * 日志工具：仅在调试模式下输出
 */
public class L {

    private static final String TAG = "L";
    /**
     * Off by default, so nothing is logged until setIsDebug(true) is called.
     */
    private static boolean isDebug = false;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            // String.valueOf lets a null message log as "null" instead of failing.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
