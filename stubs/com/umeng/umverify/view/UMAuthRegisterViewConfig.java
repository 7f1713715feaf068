// Stand-in for UMeng verify one-key login (com.umeng.umverify): written from this project's callers only.
package com.umeng.umverify.view;

import android.view.View;

/** A view of the app's own placed on the login page. */
public class UMAuthRegisterViewConfig {
    private View view;
    private int rootViewId;

    public View getView() {
        return view;
    }

    public static class RootViewId {
        public static final int ROOT_VIEW_ID_BODY = 0;
    }

    public static class Builder {
        private final UMAuthRegisterViewConfig config = new UMAuthRegisterViewConfig();

        public Builder setView(View view) {
            config.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            config.rootViewId = rootViewId;
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return config;
        }
    }
}
