/*
 * Tracks whether the app is in the foreground by counting started activities across the app.
 * register adds lifecycle callbacks to the application. A count going from 0 to 1 marks foreground
 * and from 1 to 0 marks background; each change updates isAppFront, calls the optional listener
 * and sends JS "active" or "background". Only the start and stop callbacks do anything.
 */
package com.template.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.template.android.base.BaseApplication;
import com.template.android.rnbase.RNEventManager;

/**
 * 前后台监听：按已 start 的界面数计算，切换时回调并通知 JS（appStateChanged）
 */
public class AppFrontBackHelper {

    public static boolean isAppFront = false;
    /**
     * Number of activities between onStart and onStop; activities started before register are not
     * counted.
     */
    private static int activityCount = 0;

    public interface OnAppStatusListener {
        void onChange(boolean isFront);
    }

    public static void register(OnAppStatusListener listener) {
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // When one activity opens another, the new one starts before the old one stops, so
                // the count stays above zero and no background event fires in between.
                if (activityCount == 1) {
                    change(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    change(false);
                }
            }

            private void change(boolean isFront) {
                isAppFront = isFront;
                if (listener != null) {
                    listener.onChange(isFront);
                }
                // JS is told even when no listener was given.
                RNEventManager.sendAppStateChangeEvent(isFront ? "active" : "background");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
