/*
 * Runs a React Native screen inside a FragmentActivity or a Fragment, and passes the host's
 * lifecycle to the ReactInstanceManager of the ReactNativeHost given to setReactNativeHost. That
 * host must be set before onCreate, loadApp or any lifecycle call. onCreate builds and starts one
 * root view, with the launch options converted into a Bundle. Resume, pause, hide and destroy also
 * emit a LifeCycleEvent to JS that carries the launch options' moduleId. Permission results are
 * held until the next onResume, and a global layout listener points the first child's context at
 * the hosting activity.
 */
package com.template.android.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionListener;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.template.android.widget.RNReactRootView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class ReactDelegate {
    /**
     * Host whose ReactInstanceManager receives the forwarded calls; it is null until
     * setReactNativeHost, and the calls that reach the instance manager use it without a null
     * check.
     */
    private ReactNativeHost curReactNativeHost;
    private String mMainComponentName;
    /**
     * Raw launch options; their moduleId string tags each LifeCycleEvent, and getLaunchOptions
     * converts them for the JS app.
     */
    private Bundle launchOptions;
    private FragmentActivity mFragmentActivity;
    /**
     * Null when an activity hosts the view; when set, it becomes the back-button handler, and
     * lifecycle events then depend on it being the current fragment.
     */
    private Fragment mFragment;
    private ReactRootView mReactRootView;
    private DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;
    /**
     * Pending permission-result callback, set by onRequestPermissionsResult and run, then cleared,
     * by onResume.
     */
    private Callback mPermissionsCallback;
    private PermissionListener mPermissionListener;
    /**
     * A single listener instance, so onResume can remove it and add it again without stacking
     * registrations.
     */
    private ReactRootViewGlobalLayoutListener reactRootViewGlobalLayoutListener = new ReactRootViewGlobalLayoutListener();

    /**
     * Holds the delegate only weakly, so the view tree observer that keeps this listener does not
     * keep the delegate alive.
     */
    static class ReactRootViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private WeakReference<ReactDelegate> weakReference;

        public void setReactDelegate(ReactDelegate reactDelegate) {
            if (reactDelegate != null) {
                // A null delegate is ignored, and the reference is replaced only when it is absent
                // or points at a different delegate.
                if (weakReference == null || (weakReference != null && weakReference.get() != reactDelegate)) {
                    weakReference = new WeakReference<>(reactDelegate);
                }
            }
        }

        @Override
        public void onGlobalLayout() {
            FrameLayout reactRootView = getReactRootView();
            if (reactRootView != null && reactRootView.getChildCount() > 0) {
                View childAt = reactRootView.getChildAt(0);
                correctContext(childAt);
            }
        }

        private ReactRootView getReactRootView() {
            // Returns null once the delegate has been garbage-collected, so a late layout pass has
            // no effect.
            if (weakReference != null && weakReference.get() != null) {
                ReactDelegate reactDelegate = weakReference.get();
                return reactDelegate.mReactRootView;
            }
            return null;
        }

        private void correctContext(View childAt) {
            if (weakReference != null && weakReference.get() != null) {
                ReactDelegate reactDelegate = weakReference.get();
                reactDelegate.correctContext(childAt);
            }
        }
    }

    public ReactDelegate(FragmentActivity activity, String mainComponentName, Bundle launchOptions) {
        mFragmentActivity = activity;
        mMainComponentName = mainComponentName;
        this.launchOptions = launchOptions;
    }

    public ReactDelegate(Fragment fragment, String mainComponentName, Bundle launchOptions) {
        // The activity is read from the fragment at construction, so the fragment must already be
        // attached; a null activity makes getContext fail on first use.
        this(fragment.getActivity(), mainComponentName, launchOptions);
        mFragment = fragment;
    }

    public void setReactNativeHost(ReactNativeHost mReactNativeHost) {
        this.curReactNativeHost = mReactNativeHost;
    }

    public ReactNativeHost getReactNativeHost() {
        return curReactNativeHost;
    }

    /**
     * Returns null rather than an empty Bundle for a null or empty map, so an empty nested map is
     * stored as a null bundle. Integer is tested before Number so ints stay ints, while other
     * numbers become doubles: a Long 5 is stored as 5.0. Values of any other type are dropped.
     */
    private Bundle parseMapToBundle(Map<String, Object> map) {
        Bundle bundle = null;
        if (map != null && map.size() > 0) {
            bundle = new Bundle();
            for (String key : map.keySet()) {
                Object obj = map.get(key);
                if (obj instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof Integer) {
                    bundle.putInt(key, ((Integer) obj));
                } else if (obj instanceof Number) {
                    bundle.putDouble(key, ((Number) obj).doubleValue());
                } else if (obj instanceof String) {
                    bundle.putString(key, (String) obj);
                } else if (obj instanceof Map) {
                    //noinspection unchecked
                    bundle.putBundle(key, parseMapToBundle((Map<String, Object>) obj));
                }
            }
        }
        return bundle;
    }

    /**
     * Builds a new Bundle on each call and never returns null; with no launch options the Bundle
     * is empty. Nested Bundles are put as the same reference, maps go through parseMapToBundle,
     * lists become a JSON string from JsonUtil, and other types are dropped.
     */
    private Bundle getLaunchOptions() {
        Bundle launchOptionsBundle = new Bundle();
        if (launchOptions != null) {
            for (String key : launchOptions.keySet()) {
                Object obj = launchOptions.get(key);
                if (obj instanceof Boolean) {
                    launchOptionsBundle.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof Integer) {
                    launchOptionsBundle.putInt(key, (Integer) obj);
                } else if (obj instanceof Number) {
                    launchOptionsBundle.putDouble(key, ((Number) obj).doubleValue());
                } else if (obj instanceof String) {
                    launchOptionsBundle.putString(key, (String) obj);
                } else if (obj instanceof Bundle) {
                    launchOptionsBundle.putBundle(key, (Bundle) obj);
                } else if (obj instanceof Map) {
                    //noinspection unchecked
                    launchOptionsBundle.putBundle(key, parseMapToBundle((Map<String, Object>) obj));
                } else if (obj instanceof List) {
                    //noinspection unchecked
                    launchOptionsBundle.putString(key, JsonUtil.toJson((List<Object>) obj));
                }
            }
        }
        return launchOptionsBundle;
    }

    /**
     * Get the ReactRootView, will create it if it's not exist yet.
     *
     * @return ReactRootView
     */
    public ReactRootView onCreate() {
        // With an empty component name nothing is loaded, and the returned view is null unless
        // loadApp ran earlier. onKeyUp asserts the recognizer created here, so onCreate must run
        // before developer key handling.
        if (!TextUtils.isEmpty(mMainComponentName)) {
            loadApp(mMainComponentName);
        }
        mDoubleTapReloadRecognizer = new DoubleTapReloadRecognizer();
        return mReactRootView;
    }

    /**
     * 附加一个组件
     *
     * @param mainComponentName 组件名
     */
    public ReactRootView loadApp(String mainComponentName) {
        // Creates and starts the root view only once. Later calls return the existing view and
        // ignore the new component name until onDestroy clears the field.
        if (mReactRootView == null) {
            mReactRootView = createRootView();
            mReactRootView
                    .startReactApplication(
                            getReactNativeHost().getReactInstanceManager(),
                            mainComponentName,
                            getLaunchOptions());
        }
        return mReactRootView;
    }

    /**
     * 新实例
     *
     * @return ReactRootView
     */
    private ReactRootView createRootView() {
        // The view is built on the hosting activity, so this fails if no activity was supplied.
        return new RNReactRootView(getContext());
    }

    /**
     * Emits only while a React context with an active catalyst instance exists; otherwise the
     * event is dropped, not queued. The payload holds moduleId, which is null without launch
     * options, and method, such as "viewWillAppear".
     */
    private void sendWindowLifeCycle(String lifeCycleName) {
        ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            WritableMap map = new WritableNativeMap();
            map.putString("moduleId", launchOptions == null ? null : launchOptions.getString("moduleId"));
            map.putString("method", lifeCycleName);
            L.v("sendWindowLifeCycle======>LifeCycleEvent: " + lifeCycleName
                    + "  " + (launchOptions == null ? null : launchOptions.getString("moduleId")));
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("LifeCycleEvent", map);
        }
    }

    /**
     * 向JS发送生命周期事件
     */
    public void viewWillDisappear() {
        sendWindowLifeCycle("viewWillDisappear");
    }

    /**
     * 向JS发送生命周期事件
     */
    public void viewWillAppear() {
        sendWindowLifeCycle("viewWillAppear");
    }

    /**
     * 向JS发送生命周期事件
     */
    public void viewWillDestroy() {
        // JS receives this event with method "dealloc", not "viewWillDestroy".
        sendWindowLifeCycle("dealloc");
    }

    /**
     * fragment 生命周期
     */
    public void onHiddenChanged(boolean hidden) {
        // Only fragment hosts respond to hiding; activity hosts get their events from onResume and
        // onPause.
        if (mFragment == null) {
            return;
        }
        if (hidden) {
            viewWillDisappear();
        } else {
            viewWillAppear();
        }
    }


    public void onResume() {
        try {
            // The back-button handler given to the instance manager is the fragment, or the
            // activity when there is none, so that object must implement
            // DefaultHardwareBackBtnHandler. A failed cast ends in the catch below and skips the
            // rest of this method.
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                getReactNativeHost().getReactInstanceManager().onHostResume(getPlainActivity(),
                        (DefaultHardwareBackBtnHandler) (mFragment == null ? getPlainActivity() : mFragment));
                //监听布局变化
                if (mReactRootView != null) {
                    // Removing before adding keeps exactly one registration across repeated
                    // resumes.
                    reactRootViewGlobalLayoutListener.setReactDelegate(this);
                    mReactRootView.getViewTreeObserver().removeOnGlobalLayoutListener(reactRootViewGlobalLayoutListener);
                    mReactRootView.getViewTreeObserver().addOnGlobalLayoutListener(reactRootViewGlobalLayoutListener);
                }
                if (mFragment == null) {
                    viewWillAppear();
                } else {
                    // A fragment host signals appearance only when it is the current fragment of a
                    // BaseFragmentActivity; inside any other activity no event is sent.
                    if (getPlainActivity() instanceof BaseFragmentActivity) {
                        if (((BaseFragmentActivity) getPlainActivity()).getCurFragment() == mFragment) {
                            viewWillAppear();
                        }
                    }
                }
            }
            // Runs the permission result stored by onRequestPermissionsResult once, then clears
            // it; this happens even when no React instance exists.
            if (mPermissionsCallback != null) {
                mPermissionsCallback.invoke();
                mPermissionsCallback = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        try {
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                getReactNativeHost().getReactInstanceManager().onHostPause(getPlainActivity());
                // Uses the same host rules as onResume: activity hosts always signal, and fragment
                // hosts signal only when they are current.
                if (mFragment == null) {
                    viewWillDisappear();
                } else {
                    if (getPlainActivity() instanceof BaseFragmentActivity) {
                        if (((BaseFragmentActivity) getPlainActivity()).getCurFragment() == mFragment) {
                            viewWillDisappear();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroy the attached instance.
     */
    public void onDestroy() {
        try {
            // The listener is detached and the app unmounted before the host destroy call;
            // clearing the field lets a later loadApp build a new root view.
            if (mReactRootView != null) {
                mReactRootView.getViewTreeObserver().removeOnGlobalLayoutListener(reactRootViewGlobalLayoutListener);
                mReactRootView.unmountReactApplication();
                mReactRootView = null;
            }
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(getPlainActivity());
                // Sent after onHostDestroy, so it reaches JS only if sendWindowLifeCycle still
                // finds an active catalyst instance.
                viewWillDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                // Results are forwarded only while an instance and an activity exist; otherwise
                // they are dropped.
                getReactNativeHost().getReactInstanceManager().onActivityResult(getPlainActivity(),
                        requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles keys only in developer-support mode. Menu opens the dev options. Back opens them
        // only in RN debug mode and otherwise returns false so the caller handles it. Any other
        // key feeds the double-tap R reload check.
        if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
            if (getReactNativeHost().getUseDeveloperSupport()) {
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                    getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (RNInstanceManager.isRNDebug()) {
                        getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                        return true;
                    } else {
                        return false;
                    }
                }
                boolean didDoubleTapR =
                        Assertions.assertNotNull(mDoubleTapReloadRecognizer)
                                .didDoubleTapR(keyCode, getPlainActivity().getCurrentFocus());
                if (didDoubleTapR) {
                    getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
                    return true;
                }
            }
        }
        return false;
    }

    public boolean onBackPressed() {
        try {
            // Returns true whenever an instance and an activity exist, leaving the back press to
            // the instance manager; false tells the caller to use its own default handling.
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                getReactNativeHost().getReactInstanceManager().onBackPressed();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Call the RN side to handle the result for new intent.
     *
     * @param intent The new intent
     */
    public boolean onNewIntent(Intent intent) {
        try {
            // Unlike the other forwarding methods, this needs only an existing instance, not an
            // activity.
            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        if (getPlainActivity() != null) {
            // Only one listener is held, so a second request made before the result arrives
            // replaces the first listener.
            mPermissionListener = listener;
            getPlainActivity().requestPermissions(permissions, requestCode);
        }
    }

    public void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        // The result is not delivered here; it is wrapped in a callback that onResume runs. The
        // listener is cleared only when it returns true, so a listener that returns false stays
        // for later results. A second result that arrives before onResume overwrites the pending
        // callback.
        mPermissionsCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (mPermissionListener != null &&
                        mPermissionListener.onRequestPermissionsResult(
                                requestCode,
                                permissions,
                                grantResults)) {
                    mPermissionListener = null;
                }
            }
        };
    }

    private Activity getPlainActivity() {
        return ((Activity) getContext());
    }

    private Context getContext() {
        // Every method that needs the activity goes through this assertion, so a delegate built
        // without an activity fails here instead of returning null.
        return Assertions.assertNotNull(mFragmentActivity);
    }


    /**
     * 将视图所在ContextWrapper的mBase替换为当前Activity
     */
    public void correctContext(View v) {
        // Only ContextWrapper contexts are changed; null views and other contexts are left as they
        // are.
        if (v != null) {
            Context context = v.getContext();
            if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = ((ContextWrapper) context);
                Context baseContext = getContext();
                if (baseContext != null) {
                    // Skipping a wrapper that already points at the activity avoids reflection on
                    // every layout pass.
                    if (contextWrapper.getBaseContext() != baseContext) {
                        try {
                            Class<? extends Context> contextWrapperClass = contextWrapper.getClass();
                            // Looks up mBase two classes above the wrapper's runtime class, where
                            // ContextWrapper declares it for a class that extends a direct
                            // ContextWrapper subclass. At any other class depth the lookup throws,
                            // and the exception is only printed, leaving the context unchanged.
                            Field field = contextWrapperClass.getSuperclass().getSuperclass().getDeclaredField("mBase");
                            field.setAccessible(true);
                            field.set(contextWrapper, baseContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
