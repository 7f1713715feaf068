/*
 * Lazily created singleton that runs Alipay payments. doPay calls the blocking SDK payment on a
 * new thread, then posts the status, memo and result fields to the listener on the UI thread.
 */
package com.template.android.third.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.template.android.util.L;
import com.template.android.util.task.UIThread;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AliPayApi {

    private static AliPayApi instance;

    public static AliPayApi getInstance() {
        if (instance == null) {
            synchronized (AliPayApi.class) {
                if (instance == null) {
                    instance = new AliPayApi();
                }
            }
        }
        return instance;
    }

    public interface IPayListener {
        void onResult(String resultStatus, String resultMemo, String resultData);
    }

    /**
     * payV2 会阻塞，放在子线程执行；结果回到主线程
     */
    public void doPay(Activity activity, String orderInfo, IPayListener listener) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            L.v("AliPayApi=====>doPay: " + result);
            // Reads the keys "resultStatus", "memo" and "result"; a key that is missing yields
            // null.
            UIThread.runOnUiThread(() -> listener.onResult(result.get("resultStatus"), result.get("memo"), result.get("result")));
        }).start();
    }
}
