/*
 * Wraps Bugly crash reporting. init registers the app with the crash reporter, and
 * postCatchException reports errors the app caught itself.
 */
package com.template.android.third;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.template.android.util.L;

/**
 * 腾讯Bugly 崩溃上报
 */
public class BuglyUtil {

    private static final String APP_ID = "YOUR_BUGLY_APP_ID";

    public static void init(Context context, boolean isDebug) {
        CrashReport.initCrashReport(context, APP_ID, isDebug);
        L.v("BuglyUtil=====>init");
    }

    /**
     * 上报捕获的异常，tag 作为外层异常的信息
     */
    public static void postCatchException(String tag, Throwable e) {
        // The wrapper keeps the original as its cause and reports the tag as its message; tag
        // "pay" gives an exception with message "pay".
        CrashReport.postCatchedException(new Exception(tag, e));
    }
}
