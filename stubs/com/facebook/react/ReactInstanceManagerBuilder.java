// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react;

import android.app.Application;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.RedBoxHandler;
import com.facebook.react.uimanager.UIImplementationProvider;

import java.util.ArrayList;
import java.util.List;

/** Keeps what the stand-in uses; the main module path, red box handler and UI implementation are taken and dropped. */
public class ReactInstanceManagerBuilder {
    Application mApplication;
    String mJSBundleFile;
    String mBundleAssetName;
    boolean mUseDeveloperSupport;
    NativeModuleCallExceptionHandler mNativeModuleCallExceptionHandler;
    LifecycleState mInitialLifecycleState;
    final List<ReactPackage> mPackages = new ArrayList<>();

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        return this;
    }

    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        // The file and the asset name are kept side by side here; in React Native each of these
        // two setters replaces what the other set.
        mJSBundleFile = jsBundleFile;
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        mBundleAssetName = bundleAssetName;
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> packages) {
        mPackages.addAll(packages);
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        mUseDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setRedBoxHandler(RedBoxHandler redBoxHandler) {
        return this;
    }

    public ReactInstanceManagerBuilder setUIImplementationProvider(UIImplementationProvider uiImplementationProvider) {
        return this;
    }

    public ReactInstanceManagerBuilder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        mNativeModuleCallExceptionHandler = handler;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        mInitialLifecycleState = initialLifecycleState;
        return this;
    }

    /** As RN: AssertionError without an application, or without a bundle (file or asset) when dev support is off. */
    public ReactInstanceManager build() {
        Assertions.assertNotNull(mApplication, "Application property has not been set with this builder");
        Assertions.assertCondition(mUseDeveloperSupport || mJSBundleFile != null || mBundleAssetName != null,
                "JS Bundle File or Asset URL has to be provided when dev support is disabled");
        return new ReactInstanceManager(this);
    }
}
