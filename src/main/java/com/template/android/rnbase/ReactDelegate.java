/*
 * Hosts one React Native root view for an activity or fragment and forwards host events
 * (lifecycle, back, keys, intents, activity results, permissions) to the ReactNativeHost's
 * instance manager. onCreate builds the root view once from the main component name and launch
 * options, converted into Bundle types. Resume, pause and destroy also emit a LifeCycleEvent with
 * the moduleId to JavaScript; for a fragment, appear and disappear go out only when it is the
 * activity's current fragment. Permission results are stored and delivered on the next onResume,
 * which also registers a layout listener that points the root view's first child Context at this
 * activity.
 */
package com.template.android.rnbase;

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

import androidx.annotation.Nullable;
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
import com.template.android.base.BaseFragmentActivity;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.template.android.widget.RNReactRootView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class ReactDelegate {


    /**
     * For the fragment constructor this is fragment.getActivity() read once at construction; if it
     * is null, getContext fails its assertion.
     */
    private FragmentActivity mFragmentActivity;
    /**
     * Non-null only when built from a fragment; it selects fragment behaviour in the lifecycle
     * methods and becomes the back-button handler.
     */
    private Fragment mFragment;
    private String mMainComponentName;
    /**
     * Also the source of the moduleId sent with each lifecycle event.
     */
    private Bundle launchOptions;

    private ReactRootView mReactRootView;

    private ReactNativeHost curReactNativeHost;

    /**
     * Only the most recent listener is kept; a second request before a result replaces the first.
     */
    private PermissionListener mPermissionListener;

    /**
     * Created together with the root view in onCreate; onKeyUp asserts it is non-null.
     */
    private DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;

    /**
     * Pending permission result, set by onRequestPermissionsResult and run once by the next
     * onResume.
     */
    private Callback mPermissionsCallback;

    /**
     * One listener instance per delegate, so onResume can remove it before adding it and never
     * registers it twice.
     */
    private ReactRootViewGlobalLayoutListener reactRootViewGlobalLayoutListener = new ReactRootViewGlobalLayoutListener();

    public ReactDelegate(FragmentActivity fragmentActivity, ReactNativeHost reactNativeHost, String mainComponentName, Bundle launchOptions) {
        this.mFragmentActivity = fragmentActivity;
        this.curReactNativeHost = reactNativeHost;
        this.mMainComponentName = mainComponentName;
        this.launchOptions = launchOptions;

    }

    public ReactDelegate(Fragment fragment, ReactNativeHost reactNativeHost, String mainComponentName, Bundle launchOptions) {
        // The activity is taken from the fragment here only, so the fragment must already be
        // attached.
        this(fragment.getActivity(), reactNativeHost, mainComponentName, launchOptions);
        this.mFragment = fragment;

    }

    public ReactNativeHost getReactNativeHost() {
        return curReactNativeHost;
    }

    /**
     * Recursively converts a map, keeping Boolean, Integer, other Numbers as double, String and
     * nested Map values; lists, null and other types are dropped. Returns null for a null or empty
     * map, so a nested empty map becomes a null Bundle. Example: {a:1, b:2L, c:{d:"x"}} gives int
     * a=1, double b=2.0 and Bundle c holding d="x".
     */
    @Nullable
    private Bundle parseMapToBundle(Map<String, Object> map) {
        Bundle bundle = null;
        if (map != null && map.size() > 0) {
            bundle = new Bundle();
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Map) {
                    bundle.putBundle(key, parseMapToBundle((Map) value));
                }
            }
        }
        return bundle;
    }
    
    /**
     * Never returns null. Same conversions as parseMapToBundle, plus nested Bundles kept as is and
     * Lists stored as JSON strings; any other type, such as arrays or Parcelables, is dropped.
     * Integer is checked before Number, so a Long becomes a double while an Integer stays an int.
     */
    private Bundle getLaunchOptions(@Nullable Bundle launchOptions) {
        Bundle bundle = new Bundle();
        if (launchOptions == null) {
            return bundle;
        }
        for (String key : launchOptions.keySet()) {
            Object value = launchOptions.get(key);
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Map) {
                bundle.putBundle(key, parseMapToBundle((Map) value));
            } else if (value instanceof List) {
                bundle.putString(key, JsonUtil.toJson((List) value));
            }
        }
        return bundle;
    }


    /**
     * Returns null for an empty module name; otherwise starts the application right away on the
     * host's instance manager, which getReactInstanceManager creates when needed.
     */
    public ReactRootView createReactRootView(String moduleName, @Nullable Bundle initialProperties) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        ReactRootView reactRootView = new RNReactRootView(getContext());
        reactRootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), moduleName, getLaunchOptions(initialProperties));
        return reactRootView;
    }



    /**
     * Builds the root view and double-tap recognizer only while no view exists; later calls return
     * the same view until onDestroy clears it, and a null result from createReactRootView is
     * retried on the next call.
     */
    public ReactRootView onCreate() {
        if (mReactRootView == null) {
            mReactRootView = createReactRootView(mMainComponentName, launchOptions);
            mDoubleTapReloadRecognizer = new DoubleTapReloadRecognizer();
        }
        return mReactRootView;
    }

    /**
     * Emits only when a React context with an active catalyst instance exists, so events sent
     * before JS is ready or after teardown are lost. moduleId is null when there are no launch
     * options.
     */
    private void sendWindowLifeCycle(String method) {
        ReactContext reactContext = getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            WritableMap map = new WritableNativeMap();
            map.putString("moduleId", launchOptions == null ? null : launchOptions.getString("moduleId"));
            map.putString("method", method);
            L.v("sendWindowLifeCycle======>LifeCycleEvent: " + method + "  " + (launchOptions == null ? null : launchOptions.getString("moduleId")));
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("LifeCycleEvent", map);
        }
    }

    // Activity消失
    public void viewWillDisappear() {
        sendWindowLifeCycle("viewWillDisappear");
    }

    // Activity出现
    public void viewWillAppear() {
        sendWindowLifeCycle("viewWillAppear");
    }

    // Activity销毁
    public void viewWillDestroy() {
        // JS receives "dealloc" as the method name for destruction.
        sendWindowLifeCycle("dealloc");
    }

    /**
     * Only a fragment host reacts; an activity gets appear and disappear from onResume and onPause
     * instead.
     */
    public void onHiddenChanged(boolean hidden) {
        if (mFragment == null) {
            return;
        }
        if (hidden) {
            viewWillDisappear();
        } else {
            viewWillAppear();
        }
    }

    /**
     * Order: the instance manager resumes first, then the layout listener is re-registered, then
     * viewWillAppear is sent. A fragment that is not the BaseFragmentActivity's current fragment
     * resumes the host but sends no appear event. The pending permission callback runs even
     * without a React instance, and every Throwable is caught and printed.
     */
    public void onResume() {
        try {
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                // The fragment, or else the activity, must implement
                // DefaultHardwareBackBtnHandler; otherwise the cast throws and the catch swallows
                // it.
                getReactNativeHost().getReactInstanceManager().onHostResume(
                        getPlainActivity(),
                        (DefaultHardwareBackBtnHandler) (mFragment == null ? getPlainActivity() : mFragment));
                if (mReactRootView != null) {
                    // 重新注册布局监听，用于修正子View的Context
                    reactRootViewGlobalLayoutListener.setReactDelegate(this);
                    // Removing first keeps a single registration across repeated resumes.
                    mReactRootView.getViewTreeObserver().removeOnGlobalLayoutListener(reactRootViewGlobalLayoutListener);
                    mReactRootView.getViewTreeObserver().addOnGlobalLayoutListener(reactRootViewGlobalLayoutListener);
                }
                if (mFragment == null) {
                    viewWillAppear();
                } else if (getPlainActivity() instanceof BaseFragmentActivity && ((BaseFragmentActivity) getPlainActivity()).getCurFragment() == mFragment) {
                    viewWillAppear();
                }
            }
            if (mPermissionsCallback != null) {
                // Cleared after running so a result is delivered at most once.
                mPermissionsCallback.invoke();
                mPermissionsCallback = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors onResume: pauses the host, then sends viewWillDisappear for an activity or for the
     * current fragment only.
     */
    public void onPause() {
        try {
            if (!getReactNativeHost().hasInstance() || getPlainActivity() == null) {
                return;
            }
            
            getReactNativeHost().getReactInstanceManager().onHostPause(getPlainActivity());
            if (mFragment == null) {
                viewWillDisappear();
            } else if (getPlainActivity() instanceof BaseFragmentActivity && ((BaseFragmentActivity) getPlainActivity()).getCurFragment() == mFragment) {
                viewWillDisappear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is removed and the root view unmounted before the host is destroyed.
     * viewWillDestroy goes out after onHostDestroy, so it is emitted only if the React context
     * still has an active catalyst instance then.
     */
    public void onDestroy() {
        try {
            if (mReactRootView != null) {
                mReactRootView.getViewTreeObserver().removeOnGlobalLayoutListener(reactRootViewGlobalLayoutListener);
                mReactRootView.unmountReactApplication();
                mReactRootView = null;
            }
            if (getReactNativeHost().hasInstance() && getPlainActivity() != null) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(getPlainActivity());
                viewWillDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (!getReactNativeHost().hasInstance() || getPlainActivity() == null) {
                return;
            }
            getReactNativeHost().getReactInstanceManager().onActivityResult(getPlainActivity(), requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works only with developer support on. Back opens the dev options menu when
     * RNInstanceManager.isRNDebug() is true and otherwise returns false; any other key goes to the
     * double-tap-R recognizer, which reloads JS on a double R press.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (getReactNativeHost().hasInstance() && getPlainActivity() != null && getReactNativeHost().getUseDeveloperSupport()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (RNInstanceManager.isRNDebug()) {
                    getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                    return true;
                }
                return false;
            }
            boolean didDoubleTapR = Assertions.assertNotNull(mDoubleTapReloadRecognizer).didDoubleTapR(keyCode, getPlainActivity().getCurrentFocus());
            if (didDoubleTapR) {
                getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true whenever an instance exists, since React Native then takes over and calls back
     * to the DefaultHardwareBackBtnHandler if JS does not handle the press.
     */
    public boolean onBackPressed() {
        try {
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
     * Returns false when there is no React instance or the call throws.
     */
    public boolean onNewIntent(Intent intent) {
        try {
            if (!getReactNativeHost().hasInstance()) {
                return false;
            }
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Without an activity nothing is requested and the listener is not stored.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(
            String[] permissions,
            int requestCode,
            PermissionListener listener) {
        if (getPlainActivity() != null) {
            mPermissionListener = listener;
            getPlainActivity().requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Nothing is delivered here: the result is wrapped in a callback that onResume runs. The
     * listener is cleared only if it returns true, so one returning false also receives later
     * results.
     */
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        mPermissionsCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    mPermissionListener = null;
                }
            }
        };
    }

    /**
     * The cast holds because the context is always the FragmentActivity.
     */
    private Activity getPlainActivity() {
        return (Activity) getContext();
    }

    private Context getContext() {
        return Assertions.assertNotNull(mFragmentActivity);
    }

    /**
     * 将View所在ContextWrapper的基础Context替换为当前Activity
     */
    public void correctContext(View view) {
        // Skips null views, views whose context is not a ContextWrapper, and wrappers already
        // based on this delegate's activity.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof ContextWrapper)) {
            return;
        }
        ContextWrapper contextWrapper = (ContextWrapper) context;
        Context currentContext = getContext();//当前的Activity
        if (currentContext == null) {
            return;
        }
        Context baseContext = contextWrapper.getBaseContext();
        if (baseContext == currentContext) {
            return;
        }
        try {
            // mBase is looked up two superclasses above the wrapper's runtime class, so only
            // wrappers at that depth are changed; a missing field or superclass throws, is
            // printed, and leaves the context unchanged.
            Field field = contextWrapper.getClass().getSuperclass().getSuperclass().getDeclaredField("mBase");
            field.setAccessible(true);
            field.set(contextWrapper, currentContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds its delegate through a weak reference, so registering it on the view tree does not
     * keep the delegate alive. Each layout pass corrects the Context of the root view's first
     * child.
     */
    static class ReactRootViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private WeakReference<ReactDelegate> weakReference;

        public void setReactDelegate(ReactDelegate reactDelegate) {
            // Ignores null and the delegate already held, so repeated onResume calls keep the same
            // reference.
            if (reactDelegate == null || (weakReference != null && weakReference.get() == reactDelegate)) {
                return;
            }
            weakReference = new WeakReference<>(reactDelegate);
        }

        @Override
        public void onGlobalLayout() {
            FrameLayout mReactRootView = getReactRootView();
            // Nothing to correct until React has added its first child view.
            if (mReactRootView == null || mReactRootView.getChildCount() <= 0) {
                return;
            }
            View child = mReactRootView.getChildAt(0);
            correctContext(child);
        }

        private ReactRootView getReactRootView() {
            // Reads the delegate's root view field directly; null once the delegate is collected
            // or onDestroy has cleared the view.
            return weakReference == null || weakReference.get() == null ? null : weakReference.get().mReactRootView;
        }

        private void correctContext(View view) {
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().correctContext(view);
            }
        }
    }
}
