/*
 * Manual test screen for third-party integrations. Each button id in onClick starts one call:
 * Umeng authorisation, WeChat login, a WeChat share with fixed sample content, or a WeChat fused
 * payment whose result is only logged. The login and share callbacks ignore their results.
 */
package com.template.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.template.android.base.BaseActivity;
import com.template.android.bean.ShareInfo;
import com.template.android.third.umeng.UMSDKUtil;
import com.template.android.third.wx.WxSDK;
import com.template.android.util.L;
import com.template.android.widget.TitleBar;
import com.ynjkeji.box.mhnn.R;

public class TestActivity extends BaseActivity {

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so the context passed in needs to be an activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activtity_test;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("Test");
        titleBar.setBackOnClickListener(v -> finish());

    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume so this screen's status bar text setting is restored after
        // returning from another screen.
        changeStatusBarTextColor(true);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base handling still applies; ids not listed fall through
        // with no action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnLayout0://友盟
                UMSDKUtil.getInstance().startAuth(this);
                break;

            case R.id.btnLayout1://微信登录
                WxSDK.login((isOk, json) -> {

                });
                break;
            case R.id.btnLayout2://微信分享
                // Type "wx" plus a title, a description and a link are the fields filled in for a
                // share.
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.type = "wx";
                shareInfo.title = "分享的标题";
                shareInfo.desc = "分享的内容";
                shareInfo.url = "https://www.baidu.com";
                WxSDK.share(shareInfo, (isOk, json) -> {

                });
                break;

            case R.id.btnLayout3:
                WxSDK.doFusedPay(this, "123", (isOk, json) -> {
                    L.v("WxSDK.doFusedPay=====> " + isOk + "\t" + json);
                });
                break;
        }
    }
}
