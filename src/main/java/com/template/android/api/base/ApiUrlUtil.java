/*
 * Chooses the API and web base URLs, switching to the debug server addresses whenever
 * Config.isDebug is set.
 */
package com.template.android.api.base;

import com.template.android.base.Config;

public class ApiUrlUtil {

    public static String getApiBaseUrl() {
        // 公共接口
        return Config.isDebug ? "http://203.0.113.10:1001" : "https://api.example/api";
    }

    public static String getWebBaseUrl() {
        // web接口
        return Config.isDebug ? "http://203.0.113.10:83/#" : "https://web.example/#";
    }
}
