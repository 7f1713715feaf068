/*
 * Builds web page URLs on demand from ApiUrlUtil's web base URL, so each call follows whatever
 * base is current at that moment.
 */
package com.template.android.common;

import com.template.android.api.base.ApiUrlUtil;

public class Constant {

    public static class H5Url {

        /**
         * 用户注册协议
         */
        public static String agreement_register() {
            return ApiUrlUtil.getWebBaseUrl() + "/agreement-register";
        }

        /**
         * 用户隐私协议
         */
        public static String agreement_privacy() {
            return ApiUrlUtil.getWebBaseUrl() + "/agreement-privacy";
        }

    }
}
