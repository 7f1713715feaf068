// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One RN instance. No JS bundle runs here: the context is made at once (synchronously) with every
 * package's native modules and view managers; JS's part is played through JSBridge.
 */
public class ReactInstanceManager {
    private final ReactInstanceManagerBuilder mBuilder;
    private final List<ReactRootView> mAttachedRootViews = new CopyOnWriteArrayList<>();
    private boolean mHasStartedCreatingInitialContext;
    private ReactContext mCurrentReactContext;
    private LifecycleState mLifecycleState;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        mBuilder = builder;
        mLifecycleState = builder.mInitialLifecycleState;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    /** The bundle file this instance would load (null: the packaged asset getBundleAssetName()). */
    public String getJSBundleFile() {
        return mBuilder.mJSBundleFile;
    }

    public String getBundleAssetName() {
        return mBuilder.mBundleAssetName;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public boolean hasStartedCreatingInitialContext() {
        return mHasStartedCreatingInitialContext;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public void createReactContextInBackground() {
        Assertions.assertCondition(!mHasStartedCreatingInitialContext,
                "createReactContextInBackground should only be called when creating the react application for the first time");
        mHasStartedCreatingInitialContext = true;
        ReactApplicationContext context = new ReactApplicationContext(mBuilder.mApplication);
        List<NativeModule> modules = new ArrayList<>();
        List<ViewManager> viewManagers = new ArrayList<>();
        for (ReactPackage reactPackage : mBuilder.mPackages) {
            modules.addAll(reactPackage.createNativeModules(context));
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        modules.add(new UIManagerModule(context, viewManagers, mAttachedRootViews));
        context.initializeWithModules(modules, mBuilder.mNativeModuleCallExceptionHandler);
        mCurrentReactContext = context;
        if (mLifecycleState == LifecycleState.RESUMED) context.onHostResume(mCurrentActivity);
    }

    public void attachRootView(ReactRootView rootView) {
        mAttachedRootViews.add(rootView);
    }

    public void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mCurrentActivity = activity;
        mLifecycleState = LifecycleState.RESUMED;
        if (mCurrentReactContext != null) mCurrentReactContext.onHostResume(activity);
    }

    /**
     * The activity argument is ignored here, while React Native asserts that it is the current
     * activity whenever one is set.
     */
    public void onHostPause(Activity activity) {
        mDefaultBackButtonImpl = null;
        mLifecycleState = LifecycleState.BEFORE_RESUME;
        if (mCurrentReactContext != null) mCurrentReactContext.onHostPause();
    }

    /** Only the current activity's destroy ends the host's lifecycle. */
    public void onHostDestroy(Activity activity) {
        if (activity != mCurrentActivity) return;
        mCurrentActivity = null;
        mLifecycleState = LifecycleState.BEFORE_CREATE;
        if (mCurrentReactContext != null) mCurrentReactContext.onHostDestroy();
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (mCurrentReactContext != null) mCurrentReactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        // Only the context's listeners get the intent; React Native also emits the URL of a view
        // intent to JS.
        if (mCurrentReactContext != null) mCurrentReactContext.onNewIntent(mCurrentActivity, intent);
    }

    /**
     * JS gets "hardwareBackPress"; no JS handler takes it, so (as RN's default answer from JS) the
     * back button handler's invokeDefaultOnBackPressed() runs, posted to the main looper.
     */
    public void onBackPressed() {
        if (mCurrentReactContext == null) {
            invokeDefaultOnBackPressed();
            return;
        }
        mCurrentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("hardwareBackPress", null);
        UiThreadUtil.runOnUiThread(this::invokeDefaultOnBackPressed);
    }

    private void invokeDefaultOnBackPressed() {
        if (mDefaultBackButtonImpl != null) mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
    }

    /** Ends the instance: its context stops being active and no root view stays attached. */
    public void destroy() {
        // Unlike React Native, this keeps the started flag set and the current activity, so a
        // later createReactContextInBackground on this instance fails its assertion.
        if (mCurrentReactContext != null) mCurrentReactContext.destroy();
        mCurrentReactContext = null;
        mAttachedRootViews.clear();
    }

    public void showDevOptionsDialog() {
    }

    /**
     * Gives a new no-op manager on each call, while React Native returns the one manager built for
     * the instance.
     */
    public DevSupportManager getDevSupportManager() {
        return () -> {
        };
    }
}
