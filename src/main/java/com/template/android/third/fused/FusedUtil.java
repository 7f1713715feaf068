/*
 * Starts a fused payment: doPay builds a request from the platform and payment-info strings and
 * sends it through the SDK's pay API for the given activity.
 */
package com.template.android.third.fused;

import android.app.Activity;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.template.android.util.L;

public class FusedUtil {
    public static void doPay(Activity activity, String platform, String mpayInfo) {
        L.v("FusedUtil======>doPay: " + platform + "\t" + mpayInfo);
        FusedPayRequest payRequest = new FusedPayRequest();
        payRequest.setPlatform(platform);
        payRequest.setMpayInfo(mpayInfo);
        // Names FusedPayResultActivity as the callback target, so the SDK's reply comes back
        // through that activity's handleIntent.
        payRequest.setCallbackSchemeId(FusedPayResultActivity.class.getName());
        FusedPayApiFactory.createPayApi(activity).pay(payRequest);
    }
}
