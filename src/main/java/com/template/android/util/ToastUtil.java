/*
 * Shows short toasts through the application context, either the stock bottom toast or a centered
 * custom view with a dark rounded background.
 */
package com.template.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    /**
     * 系统样式，显示在底部
     */
    public static void showBottom(Context context, String msg) {
        // The application context is used, so the toast never holds the caller's activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 自定义样式（深色圆角），显示在中间
     */
    public static void showCustom(Context context, String msg) {
        Context appContext = context.getApplicationContext();
        TextView textView = new TextView(appContext);
        int padding = AppUtil.dp2px(12);
        // Vertical padding is half the horizontal: 12 dp on the sides and 6 dp on top and bottom.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextColor(Color.WHITE);
        textView.setText(msg);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // The corner radius is computed by AppUtil.dp2px just like the padding, so both scale with
        // screen density.
        background.setCornerRadius(AppUtil.dp2px(6));
        textView.setBackground(background);

        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
