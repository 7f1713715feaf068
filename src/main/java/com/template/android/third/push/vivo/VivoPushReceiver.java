/*
 * Receives vivo push callbacks. A non-empty registration id is stored under the VIVO channel
 * through MyPushManager, which the turnOnPush callback in VivoSDK also does with the client's id.
 * Notification clicks are only logged and are not forwarded to MyPushManager.
 */
package com.template.android.third.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.template.android.third.push.MyPushManager;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        L.v("VivoPushSDK=====>onReceiveRegId: " + regId);
        if (!TextUtils.isEmpty(regId)) {
            MyPushManager.setPushClientInfo(MyPushManager.Channel.VIVO.toString(), regId);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        L.v("VivoPushSDK=====>onNotificationMessageClicked: " + JsonUtil.toJson(msg));
    }
}
