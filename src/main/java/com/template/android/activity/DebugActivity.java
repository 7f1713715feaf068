/*
 * Shows a read-only debug screen: the title bar's back button closes it, and onInit gathers
 * version, channel, device, API and web base URLs, push, OAID and RN bundle details into one
 * multi-line string for a single TextView. onInit writes into the textView that onInitView looks
 * up, so it relies on onInitView having run first.
 */
package com.template.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.template.android.api.base.ApiUrlUtil;
import com.template.android.base.BaseActivity;
import com.template.android.rnbase.RNBundleManager;
import com.template.android.third.oaid.OaidSDK;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.AppUtil;
import com.template.android.util.SystemUtil;
import com.template.android.widget.TitleBar;
import com.ynjkeji.box.mhnn.R;

/**
 * 调试信息页 路由"debug"
 */
public class DebugActivity extends BaseActivity {

    private TitleBar titleBar;
    private TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("Debug");
        titleBar.setBackOnClickListener(v -> finish());
        textView = findViewById(R.id.textView);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        MyPushManager.ClientInfo clientInfo = MyPushManager.getClientInfo();
        OaidSDK.OaidInfo oaidInfo = OaidSDK.getOaidInfo();
        // Each value sits on its own line as "label: value". A missing OAID result prints as
        // "null" instead of throwing.
        String info = "版本: " + AppUtil.getAppVersionName()
                + "\n渠道: " + AppUtil.getChannel()
                + "\n设备ID: " + SystemUtil.getDeviceID()
                + "\nAPI: " + ApiUrlUtil.getApiBaseUrl()
                + "\nWeb: " + ApiUrlUtil.getWebBaseUrl()
                + "\n推送渠道: " + clientInfo.channel
                + "\n推送ID: " + clientInfo.clientId
                + "\nOAID: " + (oaidInfo == null ? null : oaidInfo.oaid)
                + "\nRN包ID: " + RNBundleManager.getBundleId();
        textView.setText(info);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume, so the setting holds again after returning from another
        // screen.
        changeStatusBarTextColor(true);
    }
}
