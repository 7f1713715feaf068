/*
 * Runs the action named by a router method path (dialing, opening a link, downloading an APK) and
 * provides helpers that leave the app, show the home screen or open the app settings page.
 * RouterUtil.router passes the last path segment and the query-parameter bundle to doFun, which
 * picks an action by name and reads its arguments from that bundle. Most helpers wrap
 * startActivity in a try/catch that only prints the stack trace, so a missing handler activity
 * gives no visible result. exitApp shows the home screen first and closes activities and the
 * process half a second later.
 */
package com.template.android.util.router;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.template.android.base.BaseActivity;
import com.template.android.util.AppUtil;
import com.template.android.util.DialogUtil;

import java.net.URLDecoder;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 执行方法
 */

public class RouterFun {

    /**
     * Unknown method names fall through the switch and do nothing. A null activity, an empty name
     * or a null bundle returns before any lookup. For example, the path method/openTel?tel=123
     * arrives here as name openTel with tel in the bundle.
     */
    public static void doFun(Activity activity, String methodName, Bundle bundle){
        if (activity == null || TextUtils.isEmpty(methodName) || bundle == null) {
            return;
        }
        switch (methodName) {
            case "openTel":
                try {
                    String tel = bundle.getString("tel");
                    openTel(activity, tel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "openApp":
                try {
                    Uri uri = Uri.parse(URLDecoder.decode(bundle.getString("link"), "UTF-8"));
                    toActionView(activity, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "downloadApk":
                // This case has no try/catch of its own; downloadApk returns early on an empty or
                // missing apkUrl.
                String url = bundle.getString("apkUrl");
                downloadApk(activity, url);
                break;
        }
    }

    /**
     * 退出应用
     */
    public static void exitApp(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The home screen is shown before the delay, so the app leaves the foreground while the
        // timer runs.
        goDesktop(activity);
        // The tick interval equals the total duration, so onTick has nothing to do and onFinish
        // fires once after 500 ms.
        new CountDownTimer(500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    ActivityUtil.exitAllActivityExceptSpecify(null);
                    // The process ends only after exitAllActivityExceptSpecify has run; exceptions
                    // from either call are only printed.
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public static void goDesktop(Activity activity){
        // 跳转到系统桌面
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            // ACTION_MAIN with CATEGORY_HOME resolves to the launcher, which moves this app to the
            // background without finishing it.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            activity.startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置页
     */
    public static void startAppSetting(Activity activity, int resultCode){
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI points the settings screen at this app. resultCode is used as the
            // request code, so the caller's onActivityResult receives it on return.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过 ACTION_VIEW 打开链接
     */
    public static void toActionView(Activity activity, Uri uri) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.setData(uri);
            activity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开拨号界面
     */
    public static void openTel(Activity activity, String tel) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // A null tel produces the URI tel:null.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("CheckResult")
    public static void downloadApk(final Activity activity, final String apkUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(apkUrl)) {
            return;
        }
        // Both storage permissions are requested together. RxPermissions.request emits a single
        // boolean that is true only when all of them are granted.
        final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        new RxPermissions(activity)
                .request(PERMISSIONS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        // Only a BaseActivity can start the download; any other activity does
                        // nothing even when permission is granted.
                        if (activity instanceof BaseActivity)
                            ((BaseActivity) activity).startDownload(apkUrl);
                    } else {
                        // On denial, a dialog tells the user that the app needs storage permission
                        // and should be enabled in permission settings.
                        String value = AppUtil.getAppName() + "需要存储权限，\n请在应用权限管理开启该权限";
                        DialogUtil.showMissingPermissionDialog(activity, null, value);
                    }
                });
    }
}
