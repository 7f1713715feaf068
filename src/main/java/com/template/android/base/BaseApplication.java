/*
 * Application entry that publishes itself as a static instance, records whether the build is
 * debuggable, and then runs the shared setup in Config.
 */
package com.template.android.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first so code called from initInApplication can already use getInstance.
        instance = this;
        // 必须在 initInApplication 之前设置：debug 包即测试模式
        Config.isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Config.initInApplication(this);
    }
}
