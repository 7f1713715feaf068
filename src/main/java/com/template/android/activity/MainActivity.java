/*
 * Hosts the tabbed home screen, where each tab is an RN fragment that stays alive after it is
 * first shown. startActivity launches it and reuses a running instance through onNewIntent. Both
 * onInit and onNewIntent pass the intent to handleIntent, which selects the tab named by the "id"
 * extra and forwards any "key_router" value to JS as a RouterWillOpenEvent. Tab changes from the
 * navigation call showTab, which hides the previous fragment, shows or creates the chosen one and
 * records it in curFragment so back presses and activity results reach it.
 */
package com.template.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.template.android.activity.fragment.RNFragment;
import com.template.android.base.BaseFragmentActivity;
import com.template.android.base.Config;
import com.template.android.bean.MessageEvent;
import com.template.android.rnbase.RNEventManager;
import com.template.android.util.L;
import com.template.android.widget.navigation.MainNavigation;
import com.template.android.widget.navigation.NavigationItemLayout;
import com.template.android.widget.navigation.NavigationLayout;
import com.ynjkeji.box.mhnn.R;

/**
 * 主页 四个tab，每个tab是一个RN页面
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * @param id     先显示的tab，如"main/boxList"，不是tab时显示第一个
     * @param bundle 参数，"key_router"会交给JS打开
     */
    public static void startActivity(Context context, String id, Bundle bundle) {
        // Extras from bundle are copied first, so an "id" inside the bundle is overwritten by the
        // id argument.
        Intent intent = new Intent(context, MainActivity.class);
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra("id", id);
        // 已存在时回到主页，走onNewIntent
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Starting an activity from a non-Activity context such as the application requires
        // NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private MainNavigation mainNavigation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isNeedSwipeBack() {
        return false;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mainNavigation = findViewById(R.id.mainNavigation);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        Config.initInMainActivity(this);
        // -1 先不选中，由selectTab选
        mainNavigation.initBMNavigation(-1, (tabKey, isClick) -> showTab(tabKey));
        // handleIntent runs after the navigation is set up, because selectTab reads its item list.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest launch, so later reads see the
        // latest id and router.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        selectTab(intent.getStringExtra("id"));
        String router = intent.getStringExtra("key_router");
        L.v("MainActivity=====>id: " + intent.getStringExtra("id") + "  key_router: " + router);
        if (!TextUtils.isEmpty(router)) {
            RNEventManager.sendEvent("RouterWillOpenEvent", router);
        }
    }

    /**
     * 选中id对应的tab，没有时选第一个
     */
    private void selectTab(String id) {
        NavigationLayout navigationLayout = mainNavigation.getNavigationLayout();
        // Starts with the first tab's key, and the loop replaces it only when some tab's key
        // equals id. A null or unknown id such as "main/xyz" therefore falls back to the first
        // tab.
        String tabKey = navigationLayout.getItemLayoutList().get(0).getTabKey();
        for (NavigationItemLayout itemLayout : navigationLayout.getItemLayoutList()) {
            if (itemLayout.getTabKey().equals(id)) {
                tabKey = id;
            }
        }
        navigationLayout.tabChange(tabKey);
    }

    /**
     * 显示tab的RN页面，第一次显示时创建
     */
    private boolean showTab(String tabKey) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tabKey);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The previous tab is hidden only when it differs, so reselecting the current tab leaves
        // it shown.
        if (curFragment != null && curFragment != fragment) {
            transaction.hide(curFragment);
        }
        if (fragment == null) {
            // The fragment is tagged with tabKey, so findFragmentByTag returns the same instance
            // later and each tab is created once and keeps its RN state.
            fragment = RNFragment.newInstance(tabKey, null);
            transaction.add(R.id.mainContainer, fragment, tabKey);
        } else {
            transaction.show(fragment);
        }
        curFragment = fragment;
        // The commit runs synchronously, so the fragment manager matches curFragment right away.
        // Allowing state loss lets a tab switch after onSaveInstanceState go through instead of
        // throwing.
        transaction.commitNowAllowingStateLoss();
        // false: 由NavigationLayout刷新选中状态
        return false;
    }

    @Override
    protected void onReceiveMessageEvent(MessageEvent event) {
        super.onReceiveMessageEvent(event);
        // The navigation gets each event after the base class has handled it.
        mainNavigation.onMessageEvent(event);
    }
}
