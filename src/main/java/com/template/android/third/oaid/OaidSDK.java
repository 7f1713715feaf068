/*
 * Obtains the device OAID through the MdidSdkHelper identifier SDK and caches it. initOaid stores
 * one pending listener and answers at once when a cached value exists. Otherwise it does one-time
 * setup (native library, certificate, timeout) and calls InitSdk. The result arrives either at
 * once as an InitSdk code or later through sIIdentifierListener, and both paths end in
 * handleResult. handleResult caches only code 1 results and calls the listener on the UI thread,
 * then clears it. A second initOaid call before delivery replaces the pending listener.
 */
package com.template.android.third.oaid;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.template.android.base.Config;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.template.android.util.task.UIThread;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OaidSDK {
    /**
     * isInit is set only after the whole setup block finishes, so an exception inside it repeats
     * setup on the next call.
     */
    private static boolean isInit = false;
    /**
     * Stays true after one successful InitCert, so a repeated setup block skips the certificate
     * step.
     */
    private static boolean isCertInit = false;
    /**
     * Holds a single pending listener: each initOaid call overwrites it, and handleResult sets it
     * to null after calling it.
     */
    private static OaidResultListener resultListener;
    /**
     * Assigned only by a code 1 result and null until then, so getOaidInfo returns null before the
     * first success.
     */
    private static OaidInfo oaidInfo;

    public static OaidInfo getOaidInfo() {
        return oaidInfo;
    }


    public static void initOaid(Context context, OaidResultListener listener) {
        resultListener = listener;
        if (oaidInfo != null) {
            // Code 1 re-stores the same cached object and answers the new listener without
            // touching the SDK.
            handleResult(1, oaidInfo);
        } else {
            try {
                if (!isInit) {
                    System.loadLibrary("msaoaidsec");
                    // A version mismatch is only reported through L.v; setup still continues.
                    if (MdidSdkHelper.SDK_VERSION_CODE != 20240726) {
                        L.v("OaidSDK=====>SDK version not match.  " + MdidSdkHelper.SDK_VERSION_CODE);
                    }

                    if (!isCertInit) {
                        isCertInit = MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context.getApplicationContext(), "com.ynjkeji.box.mhnn.cert.pem"));
                        L.v("OaidSDK=====>isCertInit: " + isCertInit);
                    }
                    /*设置全局超时等待时间*/
                    MdidSdkHelper.setGlobalTimeout(5 * 1000);
                    isInit = true;
                }
                // InitSdk runs on every call that finds no cached value, even after setup has
                // completed.
                int code = MdidSdkHelper.InitSdk(context, Config.isDebug, sIIdentifierListener);
                L.v("OaidSDK=====>code: " + code);
                // For these two codes the SDK will answer through sIIdentifierListener. Returning
                // here keeps the listener from first receiving a null result.
                if (code == 1008610 || code == 1008614) {
                    //do nothing,继续等待回调
                    return;
                }
                // Any other code goes through with null info, so the listener receives null and
                // nothing is cached.
                handleResult(code, null);

            } catch (Exception e) {
                e.printStackTrace();
                L.v("OaidSDK=====>error: " + e.toString());
                // Code -1 covers an exception in setup or in InitSdk; the listener receives null.
                handleResult(-1, null);
            }
        }
    }

    private static void handleResult(int code, OaidInfo oaidInfo) {
        L.v("OaidSDK=====>result \tcode: " + code + "\tOaidInfo: " + JsonUtil.toJson(oaidInfo));
        if (code == 1) {
            OaidSDK.oaidInfo = oaidInfo;
        }
        // The listener is read when the runnable runs, so it is whichever listener is pending at
        // that moment.
        UIThread.runOnUiThread(() -> {
            if (resultListener != null) {
                resultListener.onResult(oaidInfo);
                resultListener = null;
            }
        });
    }

    /**
     * A null supplier is reported as -2. Otherwise only getOAID's value is wrapped in a new
     * OaidInfo and reported as code 1, which caches it.
     */
    private static IIdentifierListener sIIdentifierListener = new IIdentifierListener() {
        @Override
        public void onSupport(IdSupplier idSupplier) {
            L.v("OaidSDK=====>onSupport: " + JsonUtil.toJson(idSupplier));
            if (idSupplier == null) {
                handleResult(-2, null);
            } else {
                OaidInfo info = new OaidInfo();
                boolean isSupported = idSupplier.isSupported();
                boolean isLimited = idSupplier.isLimited();
                info.oaid = idSupplier.getOAID();
                idSupplier.getVAID();
                idSupplier.getAAID();
                handleResult(1, info);
            }
        }
    };

    /**
     * Reads an asset line by line and joins the lines with '\n', adding a trailing one. For
     * example, "a\r\nb" becomes "a\nb\n". Returns an empty string on IOException.
     */
    public static String loadPemFromAssetFile(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }

    public interface OaidResultListener {
        void onResult(OaidInfo oaidInfo);
    }

    public static class OaidInfo {
        public String oaid;
    }
}
