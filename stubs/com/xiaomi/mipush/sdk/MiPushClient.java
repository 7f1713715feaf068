// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): written from this project's callers only.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Collections;
import java.util.UUID;

/**
 * Works on Xiaomi devices only (Build.MANUFACTURER "xiaomi", any case). registerPush makes a regId
 * (kept for the process) and broadcasts the "register" result (code 0) to the app's own receiver.
 */
public class MiPushClient {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND = "key_command";
    public static final String COMMAND_REGISTER = "register";
    private static String regId;

    public static boolean shouldUseMIUIPush(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (!shouldUseMIUIPush(context)) return;
        if (regId == null) regId = UUID.randomUUID().toString().replace("-", "") + "mi";
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COMMAND, new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0));
        context.sendBroadcast(intent);
    }
}
