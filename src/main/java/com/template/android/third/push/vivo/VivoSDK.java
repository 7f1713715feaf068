/*
 * Turns on vivo push when possible and reports whether it did. init returns false when either
 * credential constant is empty, when the device is not supported, or when an exception is thrown.
 * It returns true once turnOnPush has been requested.
 */
package com.template.android.third.push.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.template.android.third.push.MyPushManager;
import com.template.android.util.L;
import com.vivo.push.PushClient;

/**
 * vivo PUSH
 */
public class VivoSDK {
    private static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";
    private static final String VIVO_API_KEY = "YOUR_VIVO_API_KEY";

    public static boolean init(Context context) {
        try {
            if (TextUtils.isEmpty(VIVO_APP_ID) || TextUtils.isEmpty(VIVO_API_KEY)) {
                L.v("VivoSDK=====>init  没有vivo账号，不支持推送");
                return false;
            }
            // 判断设备厂商，只在VIVO手机上开启第三方推送，其他手机会返回false
            final PushClient pushClient = PushClient.getInstance(context);
            boolean isSupport = pushClient.isSupport();
            if (!isSupport) {
                L.v("VivoSDK=====>init  不是vivo设备，不支持推送");
                return false;
            }
            // initialize runs before turnOnPush, so the client has been set up by the time the
            // switch is turned on.
            pushClient.initialize();
            // 打开推送开关，关闭时可以使用turnOffPush方法
            pushClient.turnOnPush(state -> {
                L.v("VivoSDK=====>onStateChanged: " + state);
                // The id is read back on every state change, whatever the state value, and is
                // stored only if non-empty. VivoPushReceiver.onReceiveRegId may store the same id
                // again.
                String regId = pushClient.getRegId();
                if (!TextUtils.isEmpty(regId)) {
                    MyPushManager.setPushClientInfo(MyPushManager.Channel.VIVO.toString(), regId);
                }
            });
            L.v("VivoSDK=====>init  success");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            L.v("VivoSDK=====>init  " + e.toString());
        }
        return false;
    }
}
