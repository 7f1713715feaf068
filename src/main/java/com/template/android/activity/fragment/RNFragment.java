/*
 * Shows one React Native component, named by the arguments written in newInstance, inside this
 * fragment's container. onInit reads the name and launch options and calls loadRNBundle, which
 * needs the shared host from RNInstanceManager. Without that host, or without a name outside
 * developer mode, it returns to the splash screen. Otherwise the name must pass RouterUtil's route
 * check before loadRNView builds the root view through the base class delegate. A failed check
 * shows an error status whose retry runs loadRNBundle again.
 */
package com.template.android.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.template.android.base.BaseRNFragment;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.L;
import com.template.android.util.router.RouterUtil;
import com.template.android.widget.StatusLayout;
import com.template.android.widget.TitleBar;
import com.ynjkeji.box.mhnn.R;

/**
 * RN Fragment
 */
public class RNFragment extends BaseRNFragment {

    private ReactNativeHost curReactNativeHost;
    private String componentName;
    private Bundle launchOptions;
    private FrameLayout rnView;
    private TitleBar titleBar;
    private StatusLayout statusLayout;

    /**
     * The keys written here must match those read back in onInit.
     */
    public static RNFragment newInstance(String componentName, Bundle launchOptions) {
        RNFragment fragment = new RNFragment();
        Bundle args = new Bundle();
        args.putString("rn_module_name", componentName);
        args.putBundle("rn_launch_options", launchOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rn;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        rnView = mRootView.findViewById(R.id.rnView);
        titleBar = mRootView.findViewById(R.id.titleBar);
        // The title bar stays hidden while React Native draws the whole screen; only loadError
        // brings it back.
        titleBar.setVisibility(View.GONE);
        statusLayout = mRootView.findViewById(R.id.statusLayout);
        statusLayout.setStatus(StatusLayout.Status.None);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        componentName = this.getArguments().getString("rn_module_name");
        launchOptions = this.getArguments().getBundle("rn_launch_options");
        L.v("BaseRNFragment=====> " + componentName);

        loadRNBundle();
    }

    /**
     * 加载RN
     */
    private void loadRNBundle() {
        curReactNativeHost = RNInstanceManager.getCurReactNativeHost();
        if (curReactNativeHost == null) {
            RouterUtil.gotoSplash(mActivity);
            return;
        }

        // In developer mode the component is loaded without the name or route checks.
        if (curReactNativeHost.getUseDeveloperSupport()) {//开发模式下，直接加载
            loadRNView();
            return;
        } else {
            if (TextUtils.isEmpty(componentName)) {
                L.v("BaseRNFragment=====> No Module Name: " + componentName);
                RouterUtil.gotoSplash(mActivity);
                return;
            }
        }

        // Any exception from the route check is treated like a missing route.
        try {
            //检查路由是否存在
            if (RouterUtil.checkRNRouter(componentName)) {
                loadRNView();
            } else {
                loadError(StatusLayout.Status.Error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadError(StatusLayout.Status.Error);
        }
    }

    /**
     * 加载RN页面
     */
    private void loadRNView() {
        titleBar.setVisibility(View.GONE);
        statusLayout.setStatus(StatusLayout.Status.None);
        // A fresh delegate is built on every load, including each retry.
        mDelegate = createReactActivityDelegate(curReactNativeHost, componentName, launchOptions);
        ReactRootView reactRootView = mDelegate.onCreate();
        // With no root view nothing is attached, and the container keeps its current content.
        if (reactRootView == null) return;

        // Clearing first keeps repeated loads from stacking root views.
        rnView.removeAllViews();
        rnView.addView(reactRootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // If the fragment was already resumed before this load finished, the delegate is resumed
        // here once; hasRNOnResume stops a second call.
        if (hasOnResume && !hasRNOnResume) {
            mDelegate.onResume();
            hasRNOnResume = true;
        }
    }

    /**
     * 加载失败
     *
     * @param status 要显示的状态，为空时按 None 处理
     */
    private void loadError(StatusLayout.Status status) {
        if (status == null) status = StatusLayout.Status.None;
        // Only the None status hides the title bar, so error screens keep it and its back button
        // visible.
        titleBar.setVisibility(status == StatusLayout.Status.None ? View.GONE : View.VISIBLE);
        changeStatusBarTextColor(true);

        statusLayout.setStatus(status);
        if (status == StatusLayout.Status.Error) {
            statusLayout.setErrorText("当前页面不存在！");
            // Retry repeats the full loadRNBundle, including the host lookup that may send the
            // user to the splash screen.
            statusLayout.setOnErrorClick(v -> loadRNBundle());
        }
    }
}
