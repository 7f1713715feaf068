/*
 * Registers a React Native modal view manager named "AndroidModal" whose instances are
 * RNModalHostView, keeping all other modal behavior inherited from ReactModalHostManager.
 */
package com.template.android.widget.rnmodal;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.modal.ReactModalHostView;

@ReactModule(name = "AndroidModal")
public class RNModalHostManager extends ReactModalHostManager {
	public static final String REACT_CLASS = "AndroidModal";

	@Override
	protected ReactModalHostView createViewInstance(ThemedReactContext context) {
		return new RNModalHostView(context);
	}

	@Override
	public String getName() {
		return REACT_CLASS;
	}
}
