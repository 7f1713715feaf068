/*
 * Single-page RN activity base that reports the current RN fragment's moduleId, or null when no
 * fragment is shown or the current one is not an RN fragment.
 */
package com.template.android.base;

import androidx.fragment.app.Fragment;

/**
 * 显示一个RN页面的Activity
 */
public class BaseRNActivity extends BaseFragmentActivity {

    /**
     * 当前RN页面的唯一标识
     */
    public String getModuleId() {
        Fragment fragment = getCurFragment();
        return fragment instanceof BaseRNFragment ? ((BaseRNFragment) fragment).getModuleId() : null;
    }
}
