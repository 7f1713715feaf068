/*
 * Bridge module, named "router", that lets JS drive native navigation. JS can register route
 * tables, open URLs, finish screens, read the visible screen's module id and toggle swipe-back.
 * Work that touches activities is posted to the UI thread with UiThreadUtil. The activity is
 * usually read inside the posted runnable, so it reflects the screen at run time. RouterUtil's
 * lists of live BaseActivity instances are used to find screens by module id or by depth. pop and
 * popWithTypeCallback refuse to act when MainActivity is the current activity.
 */
package com.template.android.module;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.template.android.activity.MainActivity;
import com.template.android.base.BaseActivity;
import com.template.android.base.BaseFragmentActivity;
import com.template.android.base.BaseRNActivity;
import com.template.android.base.BaseRNFragment;
import com.template.android.base.BaseSwipeActivity;
import com.template.android.util.router.RouterFun;
import com.template.android.util.router.RouterUtil;

import java.util.List;

public class RNRouterModule extends ReactContextBaseJavaModule {
    public static final String REACT_NAME = "router";

    public RNRouterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Prefers React's current activity and falls back to RouterUtil's tracked one. The result may
     * still be null.
     */
    public Activity getActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            activity = RouterUtil.getCurActivity();
        }
        return activity;
    }

    /**
     * The string is forwarded untouched; its format is whatever RouterUtil.registerRNRouter
     * parses. Empty input is ignored.
     */
    @ReactMethod
    public void registerRouter(String routers) {
        if (TextUtils.isEmpty(routers)) {
            return;
        }
        RouterUtil.registerRNRouter(routers);
    }

    @ReactMethod
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // getActivity runs inside the runnable, so routing starts from the activity current on the
        // UI thread, not the one current when JS called.
        UiThreadUtil.runOnUiThread(() -> RouterUtil.router(getActivity(), url));
    }

    @ReactMethod
    public void pop() {
        // Unlike openURL, there is no RouterUtil fallback here. The isFinishing check keeps a
        // repeated pop from finishing the same screen twice.
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof MainActivity) {
            return;
        }
        UiThreadUtil.runOnUiThread(activity::finish);
    }

    @ReactMethod
    public void close(String moduleId) {
        if (TextUtils.isEmpty(moduleId)) {
            return;
        }
        // Walks RouterUtil's activity list in its own order and finishes only the first live
        // BaseRNActivity whose module id matches. Any later screen with the same id stays open.
        UiThreadUtil.runOnUiThread(()->{
            List<BaseActivity> activityList = RouterUtil.getAllActivityList();
            if(!activityList.isEmpty()){
                for (BaseActivity lastActivity : activityList) {
                    if (lastActivity == null || lastActivity.isFinishing()){
                        continue;
                    }
                    if(lastActivity instanceof  BaseRNActivity){
                        if (moduleId.equals(((BaseRNActivity)lastActivity).getModuleId())) {
                            lastActivity.finish();
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * type is passed to RouterUtil.popAnim for each screen closed. value 1 finishes the current
     * activity; any other value finishes the activities RouterUtil.getLastActivityList(value)
     * returns, skipping finishing ones and MainActivity. The callback gets no arguments. It fires
     * at once when there is no activity or MainActivity is current, and otherwise after the UI
     * work.
     */
    @ReactMethod
    public void popWithTypeCallback(int type, int value, Callback callback) {
        if (getCurrentActivity() == null || getCurrentActivity() instanceof MainActivity) {
            if (callback != null) {
                callback.invoke();
            }
            return;
        }
        UiThreadUtil.runOnUiThread(() -> {
            // Exceptions are printed and swallowed so the callback below still runs and JS is not
            // left waiting.
            try {
                if (value == 1) {
                    Activity curActivity = getCurrentActivity();
                    if(curActivity != null && !curActivity.isFinishing()) {
                        curActivity.finish();
                        RouterUtil.popAnim(curActivity,type);
                    }
                } else {
                    List<BaseActivity> lastActivitys = RouterUtil.getLastActivityList(value);
                    if(lastActivitys != null && !lastActivitys.isEmpty()){
                        for (Activity lastActivity : lastActivitys) {
                            if (lastActivity == null || lastActivity.isFinishing() || lastActivity instanceof MainActivity) {
                                continue;
                            }
                            lastActivity.finish();
                            RouterUtil.popAnim(lastActivity,type);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.invoke();
            }
        });
    }

    /**
     * Reads the module id from a BaseRNActivity, or from the current fragment of a
     * BaseFragmentActivity when that fragment is a BaseRNFragment. Any other case, including no
     * activity, sends null. This runs on the calling thread, not the UI thread.
     */
    @ReactMethod
    public void displayModuleId(Callback callback) {
        if (callback == null) {
            return;
        }
        String moduleId = null;
        Activity activity = getActivity();
        if (activity != null) {
            if(activity instanceof BaseRNActivity){
                moduleId = ((BaseRNActivity)activity).getModuleId();
            }else if(activity instanceof BaseFragmentActivity){
                Fragment fragment = ((BaseFragmentActivity)activity).getCurFragment();
                if(fragment != null && fragment instanceof  BaseRNFragment){
                    moduleId = ((BaseRNFragment)fragment).getModuleId();
                }
            }
        }
        callback.invoke(moduleId);
    }

    @ReactMethod
    public void goDesktop() {
        // The activity is read on the UI thread and handed to RouterFun as is.
        UiThreadUtil.runOnUiThread(() -> RouterFun.goDesktop(getCurrentActivity()));
    }

    @ReactMethod
    public void exitApp() {
        UiThreadUtil.runOnUiThread(() -> RouterFun.exitApp(getCurrentActivity()));
    }

    @ReactMethod
    public void setSwipeBackEnable(boolean enable){
        // The activity is captured now, but its type is checked later on the UI thread. Screens
        // that are not BaseSwipeActivity are ignored without notice.
        Activity activity = getActivity();
        if (activity == null || activity instanceof MainActivity) {
            return;
        }
        UiThreadUtil.runOnUiThread(() -> {
            if (activity instanceof BaseSwipeActivity) {
                ((BaseSwipeActivity) activity).setSwipeBackEnable(enable);
            }
        });
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
