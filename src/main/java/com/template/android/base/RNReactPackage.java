/*
 * Registers the app's own native modules and view managers with React Native, which calls the two
 * factory methods with the application context. Each call builds fresh instances and returns them
 * in a new list, so nothing is shared between calls. Ten native modules are created, each
 * constructed around the context. Seven view managers are created, and only the web view manager
 * takes the context.
 */
package com.template.android.base;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.template.android.module.RNAppEventModule;
import com.template.android.module.RNBusinessConfigureModule;
import com.template.android.module.RNConfigModule;
import com.template.android.module.RNHttpModule;
import com.template.android.module.RNImagePickerModule;
import com.template.android.module.RNPermissionsModule;
import com.template.android.module.RNRouterModule;
import com.template.android.module.RNSDKManagerModule;
import com.template.android.module.RNUtilModule;
import com.template.android.rnmodule.viewshot.RNViewCaptureModule;
import com.template.android.widget.rnHorizontalRefreshLayout.HorizontalRefreshLayoutManager;
import com.template.android.widget.rnSmartRefreshLayout.RNRefreshHeaderManager;
import com.template.android.widget.rnSmartRefreshLayout.RNSmartRefreshManager;
import com.template.android.widget.rnbreathview.RNBreathViewManager;
import com.template.android.widget.rnmodal.RNModalHostManager;
import com.template.android.widget.rnwebview.RNWebViewManager;
import com.template.android.widget.rnwheelview.RNWheelViewManager;

import java.util.ArrayList;
import java.util.List;

public class RNReactPackage implements ReactPackage {

    /**
     * Every module is built around the same ReactApplicationContext passed in, and the list keeps
     * the order in which they are added here.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new RNConfigModule(reactContext));
        modules.add(new RNBusinessConfigureModule(reactContext));
        modules.add(new RNHttpModule(reactContext));
        modules.add(new RNUtilModule(reactContext));
        modules.add(new RNViewCaptureModule(reactContext));
        modules.add(new RNRouterModule(reactContext));
        modules.add(new RNAppEventModule(reactContext));
        modules.add(new RNPermissionsModule(reactContext));
        modules.add(new RNSDKManagerModule(reactContext));
        modules.add(new RNImagePickerModule(reactContext));
        return modules;
    }

    /**
     * View managers are built with no arguments, except RNWebViewManager, so a new set of managers
     * is produced on every call.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        viewManagers.add(new RNSmartRefreshManager());
        viewManagers.add(new HorizontalRefreshLayoutManager());
        viewManagers.add(new RNRefreshHeaderManager());
        viewManagers.add(new RNWheelViewManager());
        viewManagers.add(new RNModalHostManager());
        // This is the only view manager that receives the context, so it is the only one tied to
        // this React application context.
        viewManagers.add(new RNWebViewManager(reactContext));
        viewManagers.add(new RNBreathViewManager());
        return viewManagers;
    }

}
