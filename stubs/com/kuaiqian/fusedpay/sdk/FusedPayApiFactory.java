// Stand-in for Kuaiqian fused pay (com.kuaiqian.fusedpay): written from this project's callers only.
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;

/**
 * Billing stand-in: no payment can be made, so pay at once starts the activity named by the
 * request's callback scheme id with status {@link FusedPayResult#STATUS_UNPAID} in extra
 * {@link #EXTRA_RESULT_STATUS}; handleIntent turns that intent into the FusedPayResult it hands
 * the handler (status null when the intent carries none).
 */
public class FusedPayApiFactory {
    public static final String EXTRA_RESULT_STATUS = "fusedpay_result_status";

    public static IFusedPayApi createPayApi(Activity activity) {
        return new IFusedPayApi() {
            @Override
            public void pay(FusedPayRequest request) {
                Intent intent = new Intent().setClassName(activity, request.getCallbackSchemeId());
                activity.startActivity(intent.putExtra(EXTRA_RESULT_STATUS, FusedPayResult.STATUS_UNPAID));
            }

            @Override
            public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
                handler.onResponse(new FusedPayResult(intent == null ? null : intent.getStringExtra(EXTRA_RESULT_STATUS)));
            }
        };
    }
}
