/*
 * Shows an update dialog for an AppUpdateInfo, whose positive button starts the APK download
 * through RouterFun. When level is 2 or more, the dialog cannot be cancelled, has no dismiss
 * button and stays open after the tap.
 */
package com.template.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.template.android.bean.AppUpdateInfo;
import com.template.android.util.router.RouterFun;

/**
 * 版本更新弹窗：level >= 2 为强制更新（没有关闭按钮，点更新后弹窗不关闭）
 */
public class AppUpdateUtil {

    private Activity activity;

    public AppUpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public void show(AppUpdateInfo info) {
        // Skipped when the activity is gone or finishing, since showing a dialog then can fail
        // with a window error.
        if (activity == null || activity.isFinishing() || info == null) {
            return;
        }
        // For example, level 1 is optional and level 2 is forced.
        boolean force = info.level >= 2;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.newVersion)
                .setMessage(info.desc)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        // The click listener is attached after show because the button exists only then. Replacing
        // it removes the default auto-dismiss, which is how forced mode stays open.
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!force) {
                dialog.dismiss();
            }
            RouterFun.downloadApk(activity, info.apkUrl);
        });
    }
}
