/*
 * Receives Xiaomi push callbacks. Pass-through messages, notification arrivals and notification
 * clicks are only logged after the SDK's default handling. The registration id requested by
 * XiaoMiSDK comes back through onCommandResult, and only a successful register result stores it
 * under the XIAOMI channel through MyPushManager.
 */
package com.template.android.third.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.template.android.third.push.MyPushManager;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米消息接收类，通过重载相关函数实现消息的接收
 */
public class XiaoMiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage msg) {
        super.onReceivePassThroughMessage(context, msg);
        L.v("MiMessageReceiver=====>接收到透传消息onReceivePassThroughMessage: " + JsonUtil.toJson(msg));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        L.v("MiMessageReceiver=====>onNotificationMessageClicked: " + JsonUtil.toJson(message));
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        L.v("MiMessageReceiver=====>onNotificationMessageArrived: " + JsonUtil.toJson(message));
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        // Commands other than register have no effect beyond the superclass call.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        if ("register".equals(command)) {
            // The register command's first argument is taken as the id. With null or empty
            // arguments the id is null and nothing is stored.
            String regId = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
            long resultCode = message.getResultCode();
            // Only result code 0 counts as success; any other code is neither logged nor stored.
            if (resultCode == 0) {
                L.v("MiMessageReceiver=====>onCommandResult regId: " + regId);
                if (!TextUtils.isEmpty(regId)) {
                    MyPushManager.setPushClientInfo(MyPushManager.Channel.XIAOMI.toString(), regId);
                }
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only defers to the superclass; the id is taken from onCommandResult instead.
        super.onReceiveRegisterResult(context, message);
    }
}
