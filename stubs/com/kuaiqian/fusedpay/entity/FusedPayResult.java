// Stand-in for Kuaiqian fused pay (com.kuaiqian.fusedpay): written from this project's callers only.
package com.kuaiqian.fusedpay.entity;

public class FusedPayResult {
    /** The only status the stand-in answers: nothing was paid. */
    public static final String STATUS_UNPAID = "UNPAID";
    private final String resultStatus;

    public FusedPayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
