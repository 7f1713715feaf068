// Stand-in for UMeng verify one-key login (com.umeng.umverify): written from this project's callers only.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One-key login through the carrier's network, which no device here has: getLoginToken and
 * accelerateLoginPage answer failure code {@link #CODE_NO_CARRIER_NETWORK} on the main looper. The
 * page's config, the registered views and the click listener are kept (getters).
 */
public class UMVerifyHelper {
    public static final String CODE_NO_CARRIER_NETWORK = "600008";
    private static final String NO_CARRIER_NETWORK = "{\"code\":\"" + CODE_NO_CARRIER_NETWORK + "\",\"msg\":\"蜂窝网络未开启或不稳定\"}";
    private static UMVerifyHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UMTokenResultListener tokenListener;
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private UMAuthUIConfig uiConfig;
    private UMAuthUIControlClickListener uiClickListener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper(listener);
        return instance;
    }

    /**
     * The secret is ignored here, so nothing is checked or stored.
     */
    public void setAuthSDKInfo(String secret) {
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        // The timeout is ignored and the answer is always this failure, posted to the main looper,
        // with no carrier network tried, unlike the SDK, which attempts the pre-login.
        handler.post(() -> listener.onTokenFailed("", NO_CARRIER_NETWORK));
    }

    public void getLoginToken(Context context, int timeout) {
        // The token listener always gets the same failure; no login page is shown.
        handler.post(() -> tokenListener.onTokenFailed(NO_CARRIER_NETWORK));
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        uiConfig = config;
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public UMAuthRegisterViewConfig getAuthRegisterViewConfig(String id) {
        return registerViews.get(id);
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

}
