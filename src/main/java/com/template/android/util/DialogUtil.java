/*
 * Shows modal alert dialogs on an activity; the permission variant wraps the two-button dialog and
 * opens the app settings page when the positive button is pressed.
 */
package com.template.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.template.android.util.router.RouterFun;

/**
 * 常用弹窗
 */
public class DialogUtil {

    /**
     * 两个按钮的弹窗：left 为 BUTTON_NEGATIVE，right 为 BUTTON_POSITIVE
     */
    public static void show(Activity activity, String title, String msg, String left, String right, DialogInterface.OnClickListener listener) {
        // A dialog is only shown on a live activity; a null or finishing activity makes the call a
        // silent no-op.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(left, listener)
                .setPositiveButton(right, listener)
                .show();
    }

    /**
     * 缺少权限的提示，确定后打开应用设置页
     */
    public static void showMissingPermissionDialog(Activity activity, String title, String msg) {
        // One listener serves both buttons; it dismisses on either and tells them apart only by
        // which, falling back to a default title when none is given.
        show(activity, TextUtils.isEmpty(title) ? "提示" : title, msg, "取消", "去设置", (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE) {
                RouterFun.startAppSetting(activity, 0);
            }
        });
    }
}
