/*
 * Hosts one WebFragment showing the URL passed as the "url" extra. onInit copies all intent extras
 * into a bundle. It then either reuses a WebFragment already in the container or creates and adds
 * one with that URL and bundle, so extras such as showBack reach the fragment's arguments.
 */
package com.template.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.template.android.activity.fragment.WebFragment;
import com.template.android.base.BaseActivity;
import com.ynjkeji.box.mhnn.R;

/**
 * 任意链接Activity
 */
public class WebActivity extends BaseActivity {

    private WebFragment mFragment;
    private String mUrl;
    private Bundle mBundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        initParams();
        initFragment();
    }

    private void initParams() {
        try {
            mBundle = new Bundle();
            Intent intent = getIntent();
            if (intent != null) {
                mUrl = intent.getStringExtra("url");
                // If there are no extras or reading them throws, the error is only printed and the
                // fragment gets whatever mUrl and mBundle hold so far.
                mBundle.putAll(intent.getExtras());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so it is reused
        // instead of adding a second copy.
        Fragment fragment = fragmentManager.findFragmentById(R.id.web_fragment);
        if (fragment != null && fragment instanceof WebFragment) {
            mFragment = (WebFragment) fragment;
        } else {
            mFragment = WebFragment.newInstance(mUrl, mBundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.web_fragment, mFragment);
            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        changeStatusBarTextColor(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call lets the fragment framework deliver results to fragments that requested
        // them, such as WebFragment.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
