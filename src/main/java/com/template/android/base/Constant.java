/*
 * Holds shared static values: screen size and device id in Device, and web page URLs in H5Url,
 * which append fixed paths to ApiUrlUtil's web base URL on every call.
 */
package com.template.android.base;

import com.template.android.api.base.ApiUrlUtil;

public class Constant {

    public static class Device {
        public static int sWidth;
        public static int sHeight;
        /**
         * 设备唯一标识
         */
        public static String deviceId = "";

    }

    public static class H5Url {

        public static String agreement_register() {
            return ApiUrlUtil.getWebBaseUrl() + "/agreement-register";
        }

        public static String agreement_privacy() {
            return ApiUrlUtil.getWebBaseUrl() + "/agreement-privacy";
        }

    }
}
