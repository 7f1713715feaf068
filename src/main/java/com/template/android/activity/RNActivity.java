/*
 * Opens a single RN page full-screen. startActivity packs the router path and launch bundle into
 * the intent, and onInit turns them into one RNFragment in the content view. The fragment is
 * recorded as curFragment so the base class can route back presses and results to it.
 */
package com.template.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.template.android.activity.fragment.RNFragment;
import com.template.android.base.BaseRNActivity;

/**
 * RN页面Activity
 */
public class RNActivity extends BaseRNActivity {

    /**
     * @param routerPath RN路由（组件名）
     * @param bundle     启动参数
     */
    public static void startActivity(Context context, String routerPath, Bundle bundle) {
        Intent intent = new Intent(context, RNActivity.class);
        // The bundle goes in as a nested bundle extra and is read back in onInit with
        // getBundleExtra.
        intent.putExtra("rn_router_path", routerPath);
        intent.putExtra("rn_bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 重建时复用已恢复的Fragment
        curFragment = fragmentManager.findFragmentById(android.R.id.content);
        // Looking the fragment up by container id finds the one the system restored, so no second
        // copy is stacked over it.
        if (curFragment == null) {
            curFragment = RNFragment.newInstance(getIntent().getStringExtra("rn_router_path"), getIntent().getBundleExtra("rn_bundle"));
            fragmentManager.beginTransaction().add(android.R.id.content, curFragment).commit();
        }
    }
}
