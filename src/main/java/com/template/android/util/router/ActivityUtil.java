/*
 * Keeps a static list of BaseActivity instances in the order they were added and can finish every
 * one of them except one.
 */
package com.template.android.util.router;

import android.app.Activity;

import com.template.android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理（按打开顺序保存，最后一个是最新的界面）
 */
public class ActivityUtil {
    /**
     * Package-private and never cleared here; an entry stays until removeActivity is called with
     * the same instance.
     */
    static List<BaseActivity> activityList = new ArrayList<>();

    public static void addActivity(BaseActivity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭指定界面以外的所有界面，activity 为 null 时全部关闭
     */
    public static void exitAllActivityExceptSpecify(Activity activity) {
        // Iterates a copy so the loop is not broken if the list changes while activities are being
        // finished.
        for (BaseActivity item : new ArrayList<>(activityList)) {
            // Reference comparison; activities already finishing are skipped so finish() is not
            // called on them again.
            if (item != activity && !item.isFinishing()) {
                item.finish();
            }
        }
    }
}
