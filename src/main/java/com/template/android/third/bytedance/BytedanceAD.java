/*
 * Starts the ByteDance AppLog and conversion SDKs once and hands the first device-id result to a
 * single waiting listener. init records the listener and replays a cached ADInfo if one exists;
 * otherwise it configures and starts the SDK, but only on its first call. When the SDK reports
 * remote ids, the observer passes a new ADInfo to handleResult, which caches it and calls the
 * pending listener once. All state is static, so every caller shares one cache and one listener
 * slot.
 */
package com.template.android.third.bytedance;

import android.content.Context;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.template.android.base.Config;
import com.template.android.util.AppUtil;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;

import org.json.JSONObject;

public class BytedanceAD {

    /**
     * Set before setup runs, so later init calls only register their listener and wait.
     */
    private static boolean hasInit = false;

    private static ADInfo adInfo;

    private static ResultListener resultListener;

    public static void init(Context context, ResultListener listener) {
        // Stored before any check, so a newer caller replaces a listener that has not yet been
        // notified.
        resultListener = listener;
        if (adInfo != null) {
            handleResult(adInfo);
            return;
        }
        if (hasInit) return;
        hasInit = true;

        boolean isDebug = Config.isDebug;
        InitConfig config = new InitConfig("YOUR_APP_ID", AppUtil.getChannel());
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setMacEnable(false);
        config.setAutoTrackEnabled(false);
        config.setEnablePlay(true);
        // With auto start off, the SDK begins only at AppLog.start() at the end of this method.
        config.setAutoStart(false);
        config.setLogEnable(isDebug);
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {

            }
        });

        // Payloads are encrypted and compressed except in debug builds.
        AppLog.setEncryptAndCompress(!isDebug);
        // The conversion SDK is bound to the AppLog instance before AppLog.init and start.
        BDConvert.getInstance().init(context, AppLog.getInstance());
        AppLog.init(context, config);
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                L.v("BytedanceAD=====>onIdLoaded: " + "\tdid: " + did + "\tiid: " + iid + "\tssid: " + ssid);
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSSid, String newSSid) {
                L.v("BytedanceAD=====>onRemoteIdGet: " +
                        "\tchanged: " + changed +
                        "\toldDid: " + oldDid +
                        "\tnewDid: " + newDid +
                        "\toldIid: " + oldIid +
                        "\tnewIid: " + newIid +
                        "\toldSsid: " + oldSSid +
                        "\tnewSsid: " + newSSid);
                // The arrival of remote ids counts as the result; the ADInfo passed carries no
                // fields.
                handleResult(new ADInfo());
            }

            @Override
            public void onRemoteConfigGet(boolean changed, JSONObject configJson) {
                L.v("BytedanceAD=====>onRemoteConfigGet:" + "\tchanged: " + changed + "\tjsonObject: " + JsonUtil.toJson(configJson));
            }

            @Override
            public void onRemoteAbConfigGet(boolean changed, JSONObject configJson) {

            }

            @Override
            public void onAbVidsChange(String vids, String extra) {
                L.v("BytedanceAD=====>onAbVidsChange:" + "\tvids: " + vids + "\textVids: " + extra);
            }
        });
        AppLog.start();
        L.v("BytedanceAD=====>start: " + "\tsdkVersion: " + AppLog.getSdkVersion());
    }

    public interface ResultListener {
        void onResult(ADInfo adInfo);
    }

    public static void handleResult(ADInfo ad) {
        L.v("BytedanceAD=====>handleResult: " + JsonUtil.toJson(ad));
        // A null result still reaches the listener but leaves the cache unchanged.
        if (ad != null) adInfo = ad;
        if (resultListener != null) {
            resultListener.onResult(ad);
            // Cleared after the call, so each listener is notified at most once.
            resultListener = null;
        }
    }

    public static class ADInfo {
    }

}
