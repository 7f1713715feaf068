// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.uimanager;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.List;

/** Holds the instance's view managers; runs UI blocks on the main looper against the attached root views. */
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final List<ViewManager> mViewManagers;
    private final List<ReactRootView> mRootViews;

    public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers, List<ReactRootView> rootViews) {
        super(reactContext);
        mViewManagers = viewManagers;
        mRootViews = rootViews;
    }

    public List<ViewManager> getViewManagers() {
        return mViewManagers;
    }

    /** Posted to the main looper; what the block throws goes to the context's exception handler. */
    public void addUIBlock(UIBlock block) {
        UiThreadUtil.runOnUiThread(() -> {
            try {
                block.execute(new NativeViewHierarchyManager(mRootViews));
            } catch (Exception e) {
                getReactApplicationContext().handleException(e);
            }
        });
    }

    @Override
    public String getName() {
        return "UIManager";
    }
}
