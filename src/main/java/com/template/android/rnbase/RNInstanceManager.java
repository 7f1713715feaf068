/*
 * Owns the single current React Native host and tracks whether the JavaScript app has reported
 * that it is ready. init replaces the host and starts building its context in the background. The
 * JavaScript side later calls loadAppPage, which leads to initRNCompleted, setting the flag and
 * notifying the stored listener. RNEventManager reads both the host and the flag before it sends
 * any event. The host loads a bundle file from RNBundleManager when one is given, otherwise the
 * bundled asset, and installs a custom handler for native module exceptions.
 */
package com.template.android.rnbase;

import android.text.TextUtils;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.template.android.base.BaseApplication;
import com.template.android.base.Config;
import com.template.android.base.RNReactPackage;
import com.template.android.util.L;
import com.template.android.util.router.RouterUtil;
import com.template.android.widget.rnart.ARTPackage;
import com.zmxv.RNSound.RNSoundPackage;

import java.util.Arrays;
import java.util.List;

public class RNInstanceManager {

    /**
     * Replaced by every init; all readers use whichever host is current.
     */
    private static ReactNativeHost curReactNativeHost;
    /**
     * False from the start of init until initRNCompleted runs.
     */
    private static boolean isRNInitialized;
    /**
     * Kept after notifying, so any later initRNCompleted call notifies the same listener again.
     */
    private static InitListener mInitListener;

    public interface InitListener {
        public void onInitialized(boolean result);
    }

    public static boolean isRNDebug() {
        return Config.isDebug && false;
    }

    public static ReactNativeHost getCurReactNativeHost() {
        return curReactNativeHost;
    }

    public static boolean isRNInitialized() {
        return isRNInitialized;
    }

    public static void initRNCompleted() {
        isRNInitialized = true;
        if (mInitListener != null) {
            mInitListener.onInitialized(true);
        }
    }

    /**
     * Each call replaces the host with a new one and resets the initialized flag, so events are
     * held back until the new bundle reports readiness. Router records from the previous instance
     * are cleared and its instance is destroyed before the host is replaced.
     */
    public static void init(InitListener listener) {
        L.v("RN========>init ");
        try {
            isRNInitialized = false;
            mInitListener = listener;
            RouterUtil.cleanRNRouterRecord();
            if (curReactNativeHost != null) {
                curReactNativeHost.clear();
            }
            curReactNativeHost = createReactNativeHost();
            ReactInstanceManager reactInstanceManager = curReactNativeHost.getReactInstanceManager();
            // A fresh host normally has not started, so readiness arrives later from JavaScript;
            // if creation has already begun, it is treated as complete at once.
            if (!reactInstanceManager.hasStartedCreatingInitialContext()) {
                try {
                    reactInstanceManager.createReactContextInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures here, or anywhere in init, report false to the listener instead of
                    // throwing.
                    listener.onInitialized(false);
                }
            } else {
                initRNCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onInitialized(false);
        }
    }

    private static ReactNativeHost createReactNativeHost() {
        return new ReactNativeHost(BaseApplication.getInstance()) {

            @Override
            public boolean getUseDeveloperSupport() {
                return isRNDebug();
            }

            @Override
            protected ReactInstanceManager createReactInstanceManager() {
                ReactInstanceManagerBuilder reactInstanceManagerBuilder = ReactInstanceManager.builder()
                        .setApplication(this.getApplication())
                        .setJSMainModulePath(this.getJSMainModuleName())
                        .addPackages(this.getPackages())
                        .setUseDeveloperSupport(getUseDeveloperSupport())
                        .setRedBoxHandler(this.getRedBoxHandler())
                        .setUIImplementationProvider(this.getUIImplementationProvider())
                        .setNativeModuleCallExceptionHandler(new RNNativeModuleCallExceptionHandler())
                        .setInitialLifecycleState(LifecycleState.BEFORE_CREATE);

                String jsBundleFile = this.getJSBundleFile();
                // A non-empty bundle file path takes priority; only without one is the packaged
                // asset used, and its name must not be null.
                if (!TextUtils.isEmpty(jsBundleFile)) {
                    reactInstanceManagerBuilder.setJSBundleFile(jsBundleFile);
                } else {
                    String bundleAssetName = this.getBundleAssetName();
                    Assertions.assertNotNull(bundleAssetName);
                    reactInstanceManagerBuilder.setBundleAssetName(bundleAssetName);
                }

                return reactInstanceManagerBuilder.build();
            }

            @Override
            protected String getJSBundleFile() {
                return RNBundleManager.getBundleFile();
            }

            @Override
            protected String getBundleAssetName() {
                return "index.android.bundle";
            }

            @Override
            protected String getJSMainModuleName() {
                return "index.app";
            }

            @Override
            protected List<ReactPackage> getPackages() {
                // Package order is the order passed to the builder.
                return Arrays.<ReactPackage>asList(
                        new MainReactPackage(),
                        new RNReactPackage(),
                        new ARTPackage(),
                        new AsyncStoragePackage(),
                        new RNCViewPagerPackage(),
                        new LinearGradientPackage(),
                        new RNSoundPackage(),
                        new LottiePackage()
                );
            }

        };
    }
}
