/*
 * Shows or updates a React Native modal, then hands the dialog's window to
 * SystemUtil.setDialogStatusBarTranslucent.
 */
package com.template.android.widget.rnmodal;

import android.content.Context;

import com.facebook.react.views.modal.ReactModalHostView;
import com.template.android.util.SystemUtil;

public class RNModalHostView extends ReactModalHostView {

	public RNModalHostView(Context context) {
		super(context);
	}

	@Override
	protected void showOrUpdate() {
		try{
			super.showOrUpdate();
			// Skipped when no dialog exists; exceptions are printed, not rethrown.
			if ( getDialog() != null){
				SystemUtil.setDialogStatusBarTranslucent(getDialog().getWindow(), true);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
