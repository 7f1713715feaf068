/*
 * WeChat login, sharing and fused pay through a lazily created IWXAPI, with results reported
 * through one pending static callback. Each entry point stores its callback first, and
 * handleResult takes and clears it. So each callback runs at most once, and a new request replaces
 * one still waiting. Immediate failures are reported here with code "-1"; any later result must be
 * delivered by calling handleResult.
 */
package com.template.android.third.wx;

import android.app.Activity;

import com.template.android.base.BaseApplication;
import com.template.android.bean.ShareInfo;
import com.template.android.third.fused.FusedUtil;
import com.template.android.util.L;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享、支付
 * code: 1 成功   -1 无法调起（如未安装微信）   -2 取消   -9 异常或者未知错误
 */
public class WxSDK {

    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static IWXAPI api;
    // 等待结果的回调，只回调一次
    private static WxCallback mCallback;

    public interface WxCallback {
        void onResult(String code, String msg);
    }

    public static IWXAPI getApi() {
        if (api == null) {
            // Created on first use from the application context and registered with APP_ID before
            // it is returned.
            api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), APP_ID, true);
            api.registerApp(APP_ID);
        }
        return api;
    }

    public static void login(WxCallback callback) {
        mCallback = callback;
        // Checked before the request is built, so a missing app fails at once with "-1".
        if (!getApi().isWXAppInstalled()) {
            handleResult("-1", "未安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // false means WeChat could not be opened; otherwise the answer arrives later through
        // handleResult.
        if (!getApi().sendReq(req)) {
            handleResult("-1", "微信调起失败");
        }
    }

    public static void share(ShareInfo shareInfo, WxCallback callback) {
        mCallback = callback;
        if (!getApi().isWXAppInstalled()) {
            handleResult("-1", "未安装微信");
            return;
        }
        int scene;
        // Only chat (TYPE_WX) and timeline (TYPE_WX_TIMELINE) are supported; any other type fails
        // with "-1" before anything is sent.
        if (ShareInfo.TYPE_WX.equals(shareInfo.type)) {
            scene = SendMessageToWX.Req.WXSceneSession;
        } else if (ShareInfo.TYPE_WX_TIMELINE.equals(shareInfo.type)) {
            scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            handleResult("-1", "不支持的分享类型: " + shareInfo.type);
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareInfo.url));
        message.title = shareInfo.title;
        message.description = shareInfo.desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        if (!getApi().sendReq(req)) {
            handleResult("-1", "微信调起失败");
        }
    }

    /**
     * 经快钱聚合支付调起微信支付，结果由 FusedPayResultActivity 回传
     */
    public static void doFusedPay(Activity activity, String payInfo, WxCallback callback) {
        mCallback = callback;
        // No install check happens here, so any failure has to be reported through FusedUtil's
        // path.
        FusedUtil.doPay(activity, "wx", payInfo);
    }

    public static void handleResult(String code, String msg) {
        L.v("WxSDK=====>handleResult: " + "\tcode: " + code + "\tmsg: " + msg);
        // The field is cleared before the call, so a callback that starts a new request keeps its
        // new callback.
        WxCallback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onResult(code, msg);
        }
    }
}
