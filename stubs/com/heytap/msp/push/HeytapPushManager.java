// Stand-in for Oppo push (com.heytap.msp.push): written from this project's callers only.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Works on Oppo devices only (Build.MANUFACTURER "oppo", any case). register makes a regId (kept for
 * the process) and answers onRegister(0, regId) on the main looper.
 */
public class HeytapPushManager {
    private static String regId;

    public static boolean isSupportPush(Context context) {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!isSupportPush(context)) return;
        if (regId == null) regId = UUID.randomUUID().toString().replace("-", "") + "oppo";
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, regId));
    }
}
