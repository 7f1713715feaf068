// Stand-in for Kuaiqian fused pay (com.kuaiqian.fusedpay): written from this project's callers only.
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
