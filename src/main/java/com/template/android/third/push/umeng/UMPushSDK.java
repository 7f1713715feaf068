/*
 * Starts Umeng push. initPush fetches the PushAgent, installs a message handler whose arrival
 * callbacks only defer to the SDK defaults and log, installs a click handler, and then registers
 * the device. Of the click callbacks, only the custom action reaches app code: it parses the
 * message's custom JSON into a PushMessage for MyPushManager.onNotificationClicked, the same route
 * MfrMessageActivity takes. The device token from a successful registration is stored under the
 * UMENG channel name. setBadgeNum sets a badge count through PushAgent.getInstance.
 */
package com.template.android.third.push.umeng;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;

import com.template.android.bean.PushMessage;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送SDK
 */
public class UMPushSDK {

    /**
     * 初始化友盟推送：设置消息处理、通知点击处理并注册推送服务
     * @param context
     */
    public static void initPush(Context context) {

        // initPush and setBadgeNum both obtain the agent through getInstance, so the badge call
        // goes to the agent that is configured here.
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("com.template.android");

        //设置通知栏上显示通知数目
        mPushAgent.setDisplayNotificationNumber(0);

        // 消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                L.v("UMPushSDK=====>dealWithNotificationMessage: " + msg.getRaw().toString());
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                L.v("UMPushSDK=====>dealWithCustomMessage: " + msg.getRaw().toString());
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Delegates entirely to the SDK, so notifications keep its default form.
                return super.getNotification(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        // 通知处理
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // 自定义行为的回调，解析消息并交给推送管理处理
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // The SDK's default handling runs first, and the payload is parsed and forwarded
                // only after it.
                super.dealWithCustomAction(context, msg);
                L.v("UMPushSDK=====>dealWithCustomAction: " + JsonUtil.toJson(msg));
                String strMsg = msg == null ? null : msg.custom;
                PushMessage message = JsonUtil.parseJson(strMsg, PushMessage.class);
                MyPushManager.onNotificationClicked(context, message);
            }

            // 点击通知栏的回调
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                L.v("UMPushSDK=====>launchApp: " + msg.getRaw().toString());
            }

            // 调用SDK打开页面
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                L.v("UMPushSDK=====>openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                L.v("UMPushSDK=====>dismissNotification: " + msg.getRaw().toString());
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        // 注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                L.v("UMPushSDK=====>deviceToken: " + deviceToken);
                // An empty or null token is skipped, so this callback never overwrites stored
                // client info with a blank value.
                if (!TextUtils.isEmpty(deviceToken)) {
                    MyPushManager.setPushClientInfo(MyPushManager.Channel.UMENG.toString(), deviceToken);
                }
            }
            @Override
            public void onFailure(String errCode, String errDesc) {
                // Failure is only logged: nothing is retried and nothing is stored.
                L.v("UMPushSDK=====>", "register   onFailure: " + errCode + "   " + errDesc);
            }
        });

        // Logged as soon as register has been called, before its callback reports success or
        // failure.
        L.v("UMPushSDK=====>init  success");
    }

    public static void setBadgeNum(Context context, int badge) {
        PushAgent.getInstance(context).setBadgeNum(badge);
    }
}
