// Stand-in for React Native (no JS engine on a JVM), written from this app's callers.
package com.facebook.react.views.modal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;

/** JS's modal: its children live in a Dialog, shown by showOrUpdate() (after a prop update) over the current activity. */
public class ReactModalHostView extends ViewGroup {
    private final FrameLayout mHostView;
    private Dialog mDialog;

    public ReactModalHostView(Context context) {
        super(context);
        mHostView = new FrameLayout(context);
    }

    @Override
    public void addView(View child, int index) {
        mHostView.addView(child, index);
    }

    @Override
    public int getChildCount() {
        return mHostView.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return mHostView.getChildAt(index);
    }

    @Override
    public void removeView(View child) {
        mHostView.removeView(child);
    }

    @Override
    public void removeViewAt(int index) {
        mHostView.removeViewAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public Dialog getDialog() {
        return mDialog;
    }

    protected void showOrUpdate() {
        // A dialog that already exists is left as it is, so later prop changes have no effect
        // here, while React Native's modal updates or recreates its dialog when props change.
        if (mDialog != null) return;
        Activity activity = getContext() instanceof ReactContext ? ((ReactContext) getContext()).getCurrentActivity() : null;
        mDialog = new Dialog(activity == null ? getContext() : activity);
        if (mHostView.getParent() != null) ((ViewGroup) mHostView.getParent()).removeView(mHostView);
        mDialog.setContentView(mHostView);
        if (activity != null && !activity.isFinishing()) mDialog.show();
    }

    public void onDropInstance() {
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
            mDialog = null;
            ((ViewGroup) mHostView.getParent()).removeView(mHostView);
        }
    }
}
