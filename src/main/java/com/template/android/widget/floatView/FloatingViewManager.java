/*
 * Keeps one lazily created Debug TextView and moves it between activities. attach puts it in the
 * bottom-end corner of an activity's content frame; detach removes it only if that activity still
 * holds it. The activity last attached is kept by weak reference and handed to the router when the
 * button is tapped. add must run first; until then attach and detach return at once.
 */
package com.template.android.widget.floatView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.template.android.base.BaseApplication;
import com.template.android.util.L;
import com.template.android.util.router.RouterUtil;

import java.lang.ref.WeakReference;

/**
 * 调试用悬浮按钮“Debug”：跟着前台界面走（onResume attach，onPause detach），点击打开 debug 界面
 */
public class FloatingViewManager {

    /**
     * Singleton; getInstance is synchronized, so concurrent first calls still create only one
     * instance.
     */
    private static FloatingViewManager instance;
    private TextView floatView;
    /**
     * Weak, so the manager, which outlives activities, does not keep a finished one in memory.
     */
    private WeakReference<Activity> curActivity;

    public static synchronized FloatingViewManager getInstance() {
        if (instance == null) {
            instance = new FloatingViewManager();
        }
        return instance;
    }

    /**
     * 创建悬浮按钮（只创建一次，用 Application 的 Context，不持有界面）
     */
    public void add() {
        // A second call does nothing and keeps the existing view and its listener.
        if (floatView != null) return;
        BaseApplication context = BaseApplication.getInstance();
        float density = context.getResources().getDisplayMetrics().density;
        // Built with the application Context so the view can move between activities without
        // holding the first one.
        floatView = new TextView(context);
        floatView.setText("Debug");
        floatView.setTextSize(12);
        floatView.setTextColor(Color.WHITE);
        floatView.setGravity(Gravity.CENTER);
        floatView.setPadding((int) (10 * density), (int) (6 * density), (int) (10 * density), (int) (6 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(14 * density);
        floatView.setBackground(bg);
        floatView.setOnClickListener(v -> {
            // Null when no activity is attached or the attached one has been collected; the value
            // is passed to the router unchanged.
            Activity activity = curActivity != null ? curActivity.get() : null;
            L.v("FloatingViewManager=====>click: " + activity);
            RouterUtil.router(activity, "debug", null);
        });
    }

    public void attach(Activity activity) {
        if (floatView == null || activity == null) return;
        // A View can have only one parent, so it is taken out of the previous activity before
        // being added here.
        removeFromParent();
        FrameLayout content = activity.findViewById(android.R.id.content);
        int margin = (int) (16 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        // The bottom margin is five times the others: 16dp at the sides and top, 80dp from the
        // bottom.
        params.setMargins(margin, margin, margin, margin * 5);
        content.addView(floatView, params);
        curActivity = new WeakReference<>(activity);
    }

    public void detach(Activity activity) {
        if (floatView == null || activity == null) return;
        // Compares parents so that detaching an activity that no longer holds the button leaves it
        // in place in the current one.
        if (floatView.getParent() == activity.findViewById(android.R.id.content)) {
            removeFromParent();
            curActivity = null;
        }
    }

    private void removeFromParent() {
        // Does nothing when the view has no parent.
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
    }
}
