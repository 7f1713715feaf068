// Stand-in for Kuaiqian fused pay (com.kuaiqian.fusedpay): written from this project's callers only.
package com.kuaiqian.fusedpay.sdk;

import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;

public interface IFusedPayApi {
    void pay(FusedPayRequest request);

    void handleIntent(Intent intent, IFusedPayEventHandler handler);
}
