/*
 * Wraps an activity's content in a TSwipeBackLayout. onActivityCreate must run first to build the
 * layout, and onPostCreate then moves the content already set into it. getSwipeBackLayout returns
 * null before onActivityCreate has run.
 */
package com.template.android.widget.swipe;

import android.app.Activity;

/**
 * 侧滑返回：onActivityCreate 创建 TSwipeBackLayout，onPostCreate（setContentView 之后）把界面内容装进去
 */
public class TSwipeBackActivityHelper {

    private Activity mActivity;
    private TSwipeBackLayout mSwipeBackLayout;

    public TSwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mSwipeBackLayout = new TSwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    public TSwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
