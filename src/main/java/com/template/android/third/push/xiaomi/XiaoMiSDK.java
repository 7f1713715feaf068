/*
 * Requests Xiaomi push registration when both credentials are set and the SDK says this device
 * should use it. It returns true once registerPush has been called, while the id itself arrives
 * later in XiaoMiPushMessageReceiver.onCommandResult.
 */
package com.template.android.third.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.template.android.util.L;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 小米PUSH
 */
public class XiaoMiSDK {
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    public static boolean init(Context context) {
        try {
            if (TextUtils.isEmpty(XIAOMI_APP_ID) || TextUtils.isEmpty(XIAOMI_APP_KEY)) {
                L.v("XiaoMiSDK=====>init  没有xiaomi账号，不支持推送");
                return false;
            }
            // 判断设备是否应使用小米推送，不支持时返回false
            boolean isSupport = MiPushClient.shouldUseMIUIPush(context);
            if (!isSupport) {
                L.v("XiaoMiSDK=====>init  不是xiaomi设备，不支持推送");
                return false;
            }
            MiPushClient.registerPush(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
            L.v("XiaoMiSDK=====>init  success");
            return true;
        } catch (Exception e) {
            // Any exception during the checks or the registration is logged and reported as false,
            // so callers see false instead of an exception.
            e.printStackTrace();
            L.v("XiaoMiSDK=====>init  " + e.toString());
        }
        return false;
    }
}
