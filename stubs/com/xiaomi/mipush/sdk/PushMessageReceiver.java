// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): written from this project's callers only.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's receiver (action {@link MiPushClient#ACTION_RECEIVE_MESSAGE} in the manifest). A command
 * result arrives as a serializable MiPushCommandMessage in extra {@link MiPushClient#EXTRA_COMMAND};
 * a "register" result goes to onReceiveRegisterResult, then every result to onCommandResult.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Object extra = intent.getSerializableExtra(MiPushClient.EXTRA_COMMAND);
        if (!(extra instanceof MiPushCommandMessage)) return;
        MiPushCommandMessage message = (MiPushCommandMessage) extra;
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) onReceiveRegisterResult(context, message);
        onCommandResult(context, message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
