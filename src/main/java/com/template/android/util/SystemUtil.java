/*
 * Android system helpers: window and status bar flags, status bar height, device and screen info,
 * network state, clipboard, and a reflective lookup of a vendor version property.
 */
package com.template.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.template.android.base.BaseApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统相关工具：状态栏、设备信息、网络、剪贴板
 */
public class SystemUtil {

    /**
     * 全屏
     */
    public static void forceToFullScreen(Window window) {
        // Sets the fullscreen flag as both the value and the mask, so only that one flag changes.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean canTransparentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparentStatusBar(Window window) {
        if (window == null || !canTransparentStatusBar()) {
            return;
        }
        // The translucent flag is cleared because it would add a system scrim; drawing the bar
        // background and setting it transparent then lets the content show through.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // Existing visibility flags are kept and the layout flags are ORed in, so the content lays
        // out under the status bar at a stable size.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏文字颜色：isBlack 为黑色，否则白色（6.0 以上）
     */
    public static void changeStatusBarTextColor(Window window, boolean isBlack) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isBlack) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing the light-bar bit makes the system draw light icons again; other visibility
            // bits are left as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Dialog 的状态栏透明
     */
    public static void setDialogStatusBarTranslucent(Window window, boolean translucent) {
        if (window == null) {
            return;
        }
        if (translucent) {
            transparentStatusBar(window);
        } else {
            View decorView = window.getDecorView();
            // Only the layout-fullscreen bit is cleared; the transparent color and other flags
            // from an earlier translucent call stay in place.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no such dimension, and then the height
        // falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static String getDeviceID() {
        // Reads the ANDROID_ID secure setting through the application's content resolver.
        return Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕宽度 px
     */
    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service is assumed to exist; a null manager would throw here.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * EMUI 主版本号（ro.build.version.emui，如 "EmotionUI_11.0.0" 为 11），不是 EMUI 返回 0
     */
    public static int checkEmuiSystem() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // SystemProperties is a hidden class, so it is called by reflection; the "" default
            // makes a missing property yield an empty string.
            String emui = (String) clazz.getMethod("get", String.class, String.class).invoke(null, "ro.build.version.emui", "");
            Matcher matcher = Pattern.compile("(\\d+)").matcher(emui == null ? "" : emui);
            if (matcher.find()) {
                // Only the first run of digits counts; for example "v3_2" gives 3, and a string
                // with no digits falls through to 0.
                return Integer.parseInt(matcher.group(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
