// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The context of one RN instance: its native modules, current activity and lifecycle, activity
 * listeners and exception handler. A ThemedReactContext shares the state of its application context.
 */
public class ReactContext extends ContextWrapper {

    static class State {
        final List<NativeModule> modules = new ArrayList<>();
        final CopyOnWriteArraySet<ActivityEventListener> activityEventListeners = new CopyOnWriteArraySet<>();
        NativeModuleCallExceptionHandler exceptionHandler;
        boolean active;
        /**
         * Held strongly here, unlike RN, which keeps the current activity in a WeakReference; it
         * stays set until onHostDestroy clears it.
         */
        Activity currentActivity;
        LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    }

    final State mState;

    public ReactContext(Context base) {
        super(base);
        mState = new State();
    }

    protected ReactContext(Context base, ReactContext shared) {
        super(base);
        mState = shared.mState;
    }

    /** Called by ReactInstanceManager once every package's modules exist. */
    public void initializeWithModules(List<NativeModule> modules, NativeModuleCallExceptionHandler handler) {
        mState.modules.addAll(modules);
        mState.exceptionHandler = handler;
        mState.active = true;
    }

    /** Called by ReactInstanceManager.destroy(). */
    public void destroy() {
        mState.active = false;
    }

    public boolean hasActiveCatalystInstance() {
        return mState.active;
    }

    /** RCTDeviceEventEmitter and RCTEventEmitter: both record what they get into JSBridge.getEvents(). */
    public <T> T getJSModule(Class<T> jsInterface) {
        if (!jsInterface.isInstance(JSBridge.RECORDER)) {
            throw new IllegalArgumentException("No JS module " + jsInterface.getName());
        }
        return jsInterface.cast(JSBridge.RECORDER);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mState.modules) {
            if (moduleInterface.isInstance(module)) return moduleInterface.cast(module);
        }
        return null;
    }

    public List<NativeModule> getNativeModules() {
        return mState.modules;
    }

    public Activity getCurrentActivity() {
        return mState.currentActivity;
    }

    public LifecycleState getLifecycleState() {
        return mState.lifecycleState;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mState.activityEventListeners.add(listener);
    }

    /**
     * Unlike RN, no LifecycleEventListener is told of the resume; only the lifecycle state and
     * current activity change.
     */
    public void onHostResume(Activity activity) {
        mState.lifecycleState = LifecycleState.RESUMED;
        mState.currentActivity = activity;
    }

    public void onHostPause() {
        mState.lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    /**
     * As in RN, the activity is dropped on destroy, but no LifecycleEventListener is notified,
     * since this stub keeps none.
     */
    public void onHostDestroy() {
        mState.lifecycleState = LifecycleState.BEFORE_CREATE;
        mState.currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mState.activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mState.currentActivity = activity;
        for (ActivityEventListener listener : mState.activityEventListeners) {
            listener.onNewIntent(intent);
        }
    }

    /** To the builder's NativeModuleCallExceptionHandler; without one it is thrown on. */
    public void handleException(Exception e) {
        if (mState.exceptionHandler != null) {
            mState.exceptionHandler.handleException(e);
        } else {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
