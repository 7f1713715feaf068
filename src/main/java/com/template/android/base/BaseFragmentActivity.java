/*
 * Activity base that tracks the shown fragment in curFragment. Back presses go first to an RN
 * fragment, which either consumes them or calls back invokeDefaultOnBackPressed. Results for
 * requests started by the activity itself are passed on to that fragment.
 */
package com.template.android.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * 承载Fragment的Activity，返回键先交给当前Fragment的RN处理
 */
public class BaseFragmentActivity extends BaseActivity {

    protected Fragment curFragment;

    /**
     * 当前显示的Fragment
     */
    public Fragment getCurFragment() {
        return curFragment;
    }

    @Override
    public void onBackPressed() {
        // RN不处理时会回调invokeDefaultOnBackPressed
        if (curFragment instanceof BaseRNFragment && ((BaseRNFragment) curFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * RN未处理返回时的默认返回
     */
    public void invokeDefaultOnBackPressed() {
        // Calls the superclass back handling directly and skips this class's override, so an RN
        // fragment calling back cannot loop into itself.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fragment发起的请求(高16位非0)已由super交给该Fragment，Activity发起的交给当前Fragment
        if ((requestCode >> 16) == 0 && curFragment != null) {
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
