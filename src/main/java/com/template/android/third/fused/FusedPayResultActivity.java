/*
 * Receives the fused-payment SDK's reply. FusedUtil.doPay names this activity as the callback
 * target, so the SDK's result arrives here as an intent. handleIntent passes that intent to the
 * SDK's pay API with this activity as the handler. onResponse then hands the result status to
 * WxSDK.handleResult and closes the activity.
 */
package com.template.android.third.fused;

import android.content.Intent;
import android.os.Bundle;

import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler;
import com.template.android.base.BaseActivity;
import com.template.android.third.wx.WxSDK;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;

public class FusedPayResultActivity extends BaseActivity implements IFusedPayEventHandler {
    @Override
    protected boolean isScreenOrientationPortrait() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The launching intent carries the payment reply, so it is handled on first creation.
        // onNewIntent covers an instance that is already running.
        handleIntent(getIntent());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        FusedPayApiFactory.createPayApi(this).handleIntent(intent, this);
    }

    @Override
    public void onResponse(FusedPayResult result) {
        L.v("FusedUtil======>onResponse: " + JsonUtil.toJson(result));
        // The fixed code "-9" is sent along with the SDK's status. The activity then finishes
        // without animation, so it never stays on screen.
        WxSDK.handleResult("-9", result.getResultStatus());
        finishNoAnim();
    }
}
