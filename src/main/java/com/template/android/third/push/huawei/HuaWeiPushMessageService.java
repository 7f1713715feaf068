/*
 * Receives Huawei HMS push callbacks: a non-empty new token is recorded as the Huawei channel id
 * through MyPushManager. Token errors and received messages go only to L.v.
 */
package com.template.android.third.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;

/**
 * 华为推送服务
 */
public class HuaWeiPushMessageService extends HmsMessageService {
    @Override
    public void onNewToken(String token) {
        L.v("HuaWeiPushMessageService=====>onNewToken: " + token);
        // Empty tokens are dropped here; setPushClientInfo would also ignore them.
        if (!TextUtils.isEmpty(token)) {
            MyPushManager.setPushClientInfo(MyPushManager.Channel.HUAWEI.toString(), token);
        }
    }

    @Override
    public void onTokenError(Exception e) {
        L.v("HuaWeiPushMessageService=====>onTokenError: " + e.toString());
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        L.v("HuaWeiPushMessageService=====>onMessageReceived: " + JsonUtil.toJson(message));
    }
}
