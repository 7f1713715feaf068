/*
 * Base fragment for RN pages. It owns a ReactDelegate and passes lifecycle, visibility, activity
 * results and back presses to it. createReactActivityDelegate gives each page a unique moduleId
 * and hands it to JS in the launch options. hasOnResume and hasRNOnResume pair each delegate pause
 * with an earlier delegate resume, and back presses RN does not handle return through
 * invokeDefaultOnBackPressed to the host activity.
 */
package com.template.android.base;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.template.android.rnbase.ReactDelegate;

/**
 * RN Fragment基类，把生命周期、返回键、页面结果转给ReactDelegate
 */
public class BaseRNFragment extends BaseFragment implements DefaultHardwareBackBtnHandler {

    /**
     * A static counter shared by all instances and only ever incremented, so moduleIds stay
     * distinct across pages in the process.
     */
    private static int moduleIndex = 0;

    protected ReactDelegate mDelegate;
    protected boolean hasOnResume = false;//Fragment已onResume
    protected boolean hasRNOnResume = false;//RN已onResume
    private String moduleId;

    /**
     * 创建RN代理，launchOptions里带上页面唯一标识moduleId
     */
    protected ReactDelegate createReactActivityDelegate(ReactNativeHost host, String componentName, Bundle launchOptions) {
        // A fresh bundle is made when none is given, so moduleId can always be added.
        if (launchOptions == null) {
            launchOptions = new Bundle();
        }
        // For example, component "Home" created as the third page gets "Home_3".
        moduleId = componentName + "_" + (++moduleIndex);
        launchOptions.putString("moduleId", moduleId);
        return new ReactDelegate(this, host, componentName, launchOptions);
    }

    /**
     * 页面唯一标识，RN页面加载前为null
     */
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public void onResume() {
        super.onResume();
        hasOnResume = true;
        // With no delegate yet, only hasOnResume is recorded and the RN side is not resumed.
        if (mDelegate != null) {
            mDelegate.onResume();
            hasRNOnResume = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hasOnResume = false;
        // RN is paused only if this fragment resumed it, so a delegate created after the resume is
        // never paused without a matching resume.
        if (mDelegate != null && hasRNOnResume) {
            mDelegate.onPause();
            hasRNOnResume = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mDelegate != null) {
            mDelegate.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mDelegate != null) {
            mDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy();
        }
    }

    /**
     * 返回键交给RN，返回true表示已处理
     */
    public boolean onBackPressed() {
        // With no delegate the press counts as not handled, and the activity falls back to normal
        // back handling.
        return mDelegate != null && mDelegate.onBackPressed();
    }

    /**
     * RN不处理返回时回调
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        // Ignored when the host is not a BaseFragmentActivity.
        if (mActivity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) mActivity).invokeDefaultOnBackPressed();
        }
    }
}
