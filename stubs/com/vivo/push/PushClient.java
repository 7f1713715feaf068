// Stand-in for Vivo push (com.vivo.push): written from this project's callers only.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Works on Vivo devices only (Build.MANUFACTURER "vivo", any case). turnOnPush makes a regId (kept
 * for the process), answers the listener with state 0 on the main looper (getRegId then returns the
 * id) and broadcasts the id to the app's own receiver.
 */
public class PushClient {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "client_reg_id";
    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!isSupport()) {
            listener.onStateChanged(101);
            return;
        }
        if (regId == null) regId = UUID.randomUUID().toString().replace("-", "") + "vivo";
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStateChanged(0);
            context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName()).putExtra(EXTRA_REG_ID, regId));
        });
    }

    public String getRegId() {
        return regId;
    }
}
