/*
 * Bridge module, named "sdkManager", connecting JS to third-party SDK wrappers. It covers Alipay
 * payment, one-key login through UMSDKUtil, and WeChat login and sharing through WxSDK. Results go
 * back through JS callbacks carrying the SDK's own status codes and messages. All calls but
 * quitOneKeyLoginPage require a current activity and return silently without one. One-key login
 * options are passed by writing static fields on UMSDKUtil on the calling thread before startAuth
 * is posted to the UI thread.
 */
package com.template.android.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.template.android.bean.ShareInfo;
import com.template.android.third.ali.AliPayApi;
import com.template.android.third.umeng.UMSDKUtil;
import com.template.android.third.wx.WxSDK;

public class RNSDKManagerModule extends ReactContextBaseJavaModule {
    public static final String REACT_NAME = "sdkManager";

    public RNSDKManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Returns early without a callback, since the payment result could not be delivered.
     * AliPayApi's resultStatus, resultMemo and resultData are passed to JS unchanged.
     */
    @ReactMethod
    public void aliPay(String orderInfo, final Callback callback) {
        if (getCurrentActivity() == null || TextUtils.isEmpty(orderInfo) || callback == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is read again here on the UI thread rather than reusing the one
                // checked above.
                AliPayApi.getInstance().doPay(getCurrentActivity(), orderInfo, new AliPayApi.IPayListener() {
                    @Override
                    public void onResult(String resultStatus, String resultMemo, String resultData) {
                        if (callback != null) {
                            callback.invoke(resultStatus, resultMemo, resultData);
                        }
                    }
                });
            }
        });
    }

    //一键登录 开始调起授权
    @ReactMethod
    public void openOneKeyLoginPage(ReadableMap map) {
        if (getCurrentActivity() == null) {
            return;
        }
        // Absent keys default to isConsentAgreement false and isShowWX true; for example, an empty
        // map means not pre-consented and the WeChat option shown. Because these fields are
        // static, each call that passes the activity check rewrites both values.
        UMSDKUtil.isConsentAgreement = map.hasKey("isConsentAgreement") ? map.getBoolean("isConsentAgreement") : false;
        UMSDKUtil.isShowWX = map.hasKey("isShowWX") ? map.getBoolean("isShowWX") : true;
        UiThreadUtil.runOnUiThread(() -> UMSDKUtil.getInstance().startAuth(getCurrentActivity()));
    }

    //收起一键登录页面
    @ReactMethod
    public void quitOneKeyLoginPage() {
        // Has no activity check, so the quit request is posted even when no screen is current.
        UiThreadUtil.runOnUiThread(() -> {
            UMSDKUtil.getInstance().quitLoginPage();
        });
    }

    //调起微信登录
    @ReactMethod
    public void openWxLogin(Callback callback) {
        if (getCurrentActivity() == null || callback == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(() -> {
            // The callback receives WxSDK's code and message as given.
            WxSDK.login((code, msg) -> {
                if (callback != null) {
                    callback.invoke(code, msg);
                }
            });
        });
    }

    //分享
    @ReactMethod
    public void share(ReadableMap map, Callback callback) {
        if (getCurrentActivity() == null || map == null) {
            return;
        }
        // Only keys present in the map are copied; absent ones keep ShareInfo's defaults.
        ShareInfo shareInfo = new ShareInfo();
        if (map.hasKey("type")) {
            shareInfo.type = map.getString("type");
        }
        if (map.hasKey("title")) {
            shareInfo.title = map.getString("title");
        }
        if (map.hasKey("desc")) {
            shareInfo.desc = map.getString("desc");
        }
        if (map.hasKey("url")) {
            shareInfo.url = map.getString("url");
        }
        if (map.hasKey("image")) {
            shareInfo.image = map.getString("image");
        }

        // type is the only required field. Without it, the callback gets code -10 and the message
        // "参数异常" (parameter error), and nothing is shared.
        if (TextUtils.isEmpty(shareInfo.type)) {
            if (callback != null) {
                callback.invoke(-10, "参数异常");
            }
            return;
        }
        // Unlike the other calls here, WxSDK.share runs on the calling thread, not through
        // UiThreadUtil.
        WxSDK.share(shareInfo, (code, msg) -> {
            if (callback != null) {
                callback.invoke(code, msg);
            }
        });
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
