/*
 * Sets up Huawei push when the device qualifies. The returned boolean tells MyPushManager whether
 * to stop trying other channels. init returns true as soon as a background thread requesting the
 * HMS token has started, before any token exists. When the token arrives, it goes to
 * setPushClientInfo under the Huawei channel.
 */
package com.template.android.third.push.huawei;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.L;
import com.template.android.util.SystemUtil;

/**
 * 华为推送SDK
 */
public class HuaWeiSDK {
    public static boolean init(Context context) {
        try {
            if (TextUtils.isEmpty("YOUR_HUAWEI_APP_ID")) {
                L.v("HuaWeiSDK=====>init  没有huawei账号，不支持推送");
                return false;
            }
            // A result below 11 returns false, so MyPushManager moves on to the Umeng fallback.
            if (SystemUtil.checkEmuiSystem() < 11) {
                L.v("HuaWeiSDK=====>init  不是huawei设备或huawei设备版本过低，不支持推送");
                return false;
            }
            // The token request runs on a separate thread. An ApiException there is caught inside
            // run and cannot change the true that init has already returned.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String token = HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                        L.v("HuaWeiSDK=====>init  success " + token);
                        if (!TextUtils.isEmpty(token)) {
                            MyPushManager.setPushClientInfo(MyPushManager.Channel.HUAWEI.toString(), token);
                        }
                    } catch (ApiException e) {
                        e.printStackTrace();
                        L.v("HuaWeiSDK=====>init  " + e.toString());
                    }
                }
            }.start();
            L.v("HuaWeiSDK=====>init  success");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            L.v("HuaWeiSDK=====>init  " + e.toString());
            return false;
        }
    }
}
