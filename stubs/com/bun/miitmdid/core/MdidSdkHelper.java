// Stand-in for the MSA OAID SDK (com.bun.miitmdid): written from this project's callers only.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * The ids need a certificate issued for the app, which the stand-in cannot check and no build here
 * has: InitCert answers false and InitSdk returns {@link #INIT_ERROR_CERT_ERROR} without calling the
 * listener.
 */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20240726;
    public static final int INIT_ERROR_CERT_ERROR = 1008616;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeout) {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_CERT_ERROR;
    }
}
