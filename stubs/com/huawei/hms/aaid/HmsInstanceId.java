// Stand-in for Huawei push (com.huawei.hms): written from this project's callers only.
package com.huawei.hms.aaid;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * getToken works on Huawei or Honor devices only (Build.MANUFACTURER, any case): it returns a token
 * it makes (kept for the process); elsewhere it throws ApiException (HMS Core missing).
 */
public class HmsInstanceId {
    private static String token;

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            throw new ApiException(-1, "HMS Core not available");
        }
        synchronized (HmsInstanceId.class) {
            if (token == null) token = UUID.randomUUID().toString().replace("-", "") + "hms";
            return token;
        }
    }
}
