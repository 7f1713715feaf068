// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class ReactModalHostManager extends ViewGroupManager<ReactModalHostView> {

    @Override
    public String getName() {
        return "RCTModalHostView";
    }

    @Override
    protected ReactModalHostView createViewInstance(ThemedReactContext reactContext) {
        return new ReactModalHostView(reactContext);
    }

    @Override
    protected void onAfterUpdateTransaction(ReactModalHostView view) {
        view.showOrUpdate();
    }

    @Override
    public void onDropViewInstance(ReactModalHostView view) {
        view.onDropInstance();
    }
}
