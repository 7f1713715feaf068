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
            // An unsupported device returns false, so MyPushManager moves on to VivoSDK.
            if (!HeytapPushManager.isSupportPush(context)) {
                L.v("OppoSDK=====>init  不是oppo设备，不支持推送");
                return false;
            }
            HeytapPushManager.init(context, Config.isDebug);
            HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", iCallBackResultService);

            L.v("OppoSDK=====>init  success");
            // True means registration was requested, not completed. The regId arrives later in
            // onRegister.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            L.v("OppoSDK=====>init  " + e.toString());
            return false;
        }

    }

    /**
     * One shared callback for register results. Only onRegister changes app state; the other
     * methods log or do nothing.
     */
    private static ICallBackResultService iCallBackResultService = new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s) {
            L.v("OppoSDK=====>onRegister \tcode: " + i + "\tregId: " + s);
            // Only code 0 with a non-empty regId updates the client info. Other results are just
            // logged.
            if (i == 0 && !TextUtils.isEmpty(s)) {
                MyPushManager.setPushClientInfo(MyPushManager.Channel.OPPO.toString(), s);
            }
        }

        @Override
        public void onUnRegister(int i) {
            L.v("OppoSDK=====>onUnRegister \tcode: " + i);
        }

        @Override
        public void onGetPushStatus(int i, int i1) {

        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {
            L.v("OppoSDK=====>onGetNotificationStatus \tcode: " + i + "\tstatus: " + i1);
        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        @Override
        public void onError(int i, String s) {
            L.v("OppoSDK=====>onError \tcode: " + i + "\tmsg: " + s);
        }
    };
}
