/*
 * Picks one push channel at startup and tracks the current push client identity. init tries the
 * Xiaomi, Oppo, Vivo and Huawei SDKs in that order and stops at the first whose init returns true.
 * If none does, it falls back to UMPushSDK. Vendor callbacks report tokens through
 * setPushClientInfo, which updates the shared ClientInfo and sends an event with no payload. A
 * tapped notification is routed through RouterUtil using the message's router field.
 */
package com.template.android.third.push;

import android.content.Context;
import android.text.TextUtils;

import com.template.android.bean.PushMessage;
import com.template.android.rnbase.RNEventManager;
import com.template.android.third.push.huawei.HuaWeiSDK;
import com.template.android.third.push.oppo.OppoSDK;
import com.template.android.third.push.umeng.UMPushSDK;
import com.template.android.third.push.vivo.VivoSDK;
import com.template.android.third.push.xiaomi.XiaoMiSDK;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.template.android.util.router.RouterUtil;

/**
 * 推送管理类 选择性初始化设备品牌的推送
 */
public class MyPushManager {

    public static void init(Context context) {
        L.v("MyPushManager=====>init");
        // Order matters: once an earlier SDK accepts the device, the later vendors and the Umeng
        // fallback are never initialized.
        if (XiaoMiSDK.init(context)) {
            //小米设备初始化
            return;
        }
        if (OppoSDK.init(context)) {
            //oppo设备初始化
            return;
        }
        if (VivoSDK.init(context)) {
            //vivo设备初始化
            return;
        }

        if (HuaWeiSDK.init(context)) {
            //华为设备初始化
            return;
        }
        //其他设备初始化
        UMPushSDK.initPush(context);
    }

    /**
     * 设置角标
     *
     * @param context
     * @param num     角标数字
     */
    public static void setBadgeNum(Context context, int num) {
        UMPushSDK.setBadgeNum(context, num);
    }

    /**
     * 渠道设备唯一标识更新回调
     *
     * @param channel  安卓渠道
     * @param clientId 渠道设备唯一标识
     */
    public static void setPushClientInfo(String channel, String clientId) {
        L.v("MyPushManager=====>setPushClientInfo: " + channel + "\t" + clientId);
        // Both values must be non-empty. Otherwise the previous channel and id stay as they were
        // and no event is sent.
        if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(clientId)) {
            clientInfo.channel = channel;
            clientInfo.clientId = clientId;
            // The event carries null data, so receivers must read the new values through
            // getClientInfo.
            RNEventManager.sendEvent("pushClientIdChangeEvent", null);
        }
    }

    /**
     * A single mutable instance that getClientInfo returns directly, so holders see later updates.
     * Its fields are null until the first valid setPushClientInfo call.
     */
    private static ClientInfo clientInfo = new ClientInfo();

    /**
     * 获取渠道信息
     *
     * @return
     */
    public static ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * 渠道类型
     */
    public enum Channel {
        UMENG("mhnn_umeng"),//友盟
        XIAOMI("mhnn_xiaomi"),//小米
        HUAWEI("mhnn_huawei"),//华为
        OPPO("mhnn_oppo"),//oppo
        VIVO("mhnn_vivo");//vivo

        private Channel(String value) {
            this.value = value;
        }

        private String value;

        @Override
        public String toString() {
            return value;
        }
    }

    public static class ClientInfo {
        public String channel;
        public String clientId;
    }

    /**
     * 接收到通知时,点击后触发路由
     * @param context
     * @param message 通知payload参数
     */
    public static void onNotificationClicked(Context context, PushMessage message) {
        L.v("MyPushManager=====>onNotificationClicked: " + JsonUtil.toJson(message));
        // A null message gives a null router, which is still passed on to routerDeepLink.
        String router = message == null ? null : message.router;
        RouterUtil.routerDeepLink(context, router);
    }
}
