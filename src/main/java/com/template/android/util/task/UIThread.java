/*
 * Posts work to the main thread through one Handler bound to the main Looper. Also finds the
 * current process name, so callers can tell whether code runs in the app's main process.
 */
package com.template.android.util.task;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/**
 * 主线程与进程工具
 */
public class UIThread {

    /**
     * Created when the class loads, using the main Looper, so posting works from any thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 投递到主线程执行
     */
    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    public static String getCurProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // Matches this process by pid and returns the name of the first matching entry.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Fallback when the manager or list is missing or has no match: Application.getProcessName
        // exists from API 28 (P); older versions get null.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
    }

    public static boolean isMainProcess(Context context) {
        // The main process is named after the package; a null process name gives false, since
        // equals(null) is false.
        return context.getPackageName().equals(getCurProcessName(context));
    }
}
