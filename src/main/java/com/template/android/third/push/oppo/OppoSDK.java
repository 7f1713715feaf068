/*
 * Sets up Oppo Heytap push when supported. init checks the key and secret, then asks
 * HeytapPushManager whether the device supports push. If it does, init initializes the SDK and
 * registers with iCallBackResultService. Returning true stops MyPushManager from trying Vivo,
 * Huawei or Umeng. The registration outcome arrives later in onRegister, which forwards a
 * successful registration id to setPushClientInfo as the Oppo channel.
 */
package com.template.android.third.push.oppo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.template.android.base.Config;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.L;

/**
 * Oppo推送SDK
 */
public class OppoSDK {
    public static boolean init(Context context) {
        try {
            if (TextUtils.isEmpty("YOUR_OPPO_APP_KEY") || TextUtils.isEmpty("YOUR_OPPO_APP_SECRET")) {
                L.v("OppoSDK=====>init  没有oppo账号，不支持推送");
                return false;
            }
            // Returning false lets MyPushManager go on to the next vendor.
            if (!HeytapPushManager.isSupportPush(context)) {
                L.v("OppoSDK=====>init  不是oppo设备，不支持推送");
                return false;
            }
            // The SDK is initialized with Config.isDebug before registering with the key, secret
            // and callback.
            HeytapPushManager.init(context, Config.isDebug);
            HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", iCallBackResultService);

            L.v("OppoSDK=====>init  success");
            // True means registration was requested, not that it succeeded. The outcome shows up
            // only in onRegister or onError.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            L.v("OppoSDK=====>init  " + e.toString());
            return false;
        }

    }

    /**
     * One static callback instance serves every registration.
     */
    private static ICallBackResultService iCallBackResultService = new ICallBackResultService() {
        @Override
        public void onRegister(int code, String regId) {
            L.v("OppoSDK=====>onRegister \tcode: " + code + "\tregId: " + regId);
            // Only code 0 with a non-empty id counts as success. Any other outcome leaves the
            // client info unchanged.
            if (code == 0 && !TextUtils.isEmpty(regId)) {
                MyPushManager.setPushClientInfo(MyPushManager.Channel.OPPO.toString(), regId);
            }
        }

        @Override
        public void onUnRegister(int code) {
            L.v("OppoSDK=====>onUnRegister \tcode: " + code);
        }

        @Override
        public void onGetPushStatus(int code, int status) {

        }

        @Override
        public void onGetNotificationStatus(int code, int status) {
            L.v("OppoSDK=====>onGetNotificationStatus \tcode: " + code + "\tstatus: " + status);
        }

        @Override
        public void onSetPushTime(int code, String result) {

        }

        @Override
        public void onError(int code, String msg) {
            L.v("OppoSDK=====>onError \tcode: " + code + "\tmsg: " + msg);
        }
    };
}
