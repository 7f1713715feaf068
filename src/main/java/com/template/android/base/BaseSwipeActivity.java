/*
 * Adds swipe-to-go-back to an AppCompatActivity. onCreate builds a TSwipeBackActivityHelper, and
 * onPostCreate finishes its setup after the subclass has set its content. Every other member
 * checks the helper for null, so with swipe-back off they do nothing or return null.
 */
package com.template.android.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.template.android.widget.swipe.TSwipeBackActivityHelper;
import com.template.android.widget.swipe.TSwipeBackLayout;

/**
 * Activity with swipe back support: enabled when isNeedSwipeBack() returns true.
 */
public class BaseSwipeActivity extends AppCompatActivity {
    private TSwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isNeedSwipeBack is read during onCreate, so an override must not depend on fields set
        // later.
        if (isNeedSwipeBack()) {
            mHelper = new TSwipeBackActivityHelper(this);
            mHelper.onActivityCreate();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mHelper != null) {
            mHelper.onPostCreate();
        }
    }

    public TSwipeBackLayout getSwipeBackLayout() {
        // Returns null when swipe-back is disabled, and callers check for that.
        return mHelper != null ? mHelper.getSwipeBackLayout() : null;
    }

    public void setSwipeBackEnable(boolean enable) {
        if (getSwipeBackLayout() != null) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    public boolean isNeedSwipeBack() {
        return true;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Views missing from the window are looked up in the swipe layout. A hit in the window
        // costs two lookups, because super is called again in the else branch.
        if (super.findViewById(id) == null && getSwipeBackLayout() != null) {
            return getSwipeBackLayout().findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }
}
