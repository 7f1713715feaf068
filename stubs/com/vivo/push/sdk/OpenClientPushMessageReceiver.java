// Stand-in for Vivo push (com.vivo.push): written from this project's callers only.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

/**
 * The app's receiver (action {@link PushClient#ACTION_RECEIVE} in the manifest): a broadcast with a
 * regId in extra {@link PushClient#EXTRA_REG_ID} goes to onReceiveRegId.
 */
public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent.getStringExtra(PushClient.EXTRA_REG_ID);
        if (regId != null) onReceiveRegId(context, regId);
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
