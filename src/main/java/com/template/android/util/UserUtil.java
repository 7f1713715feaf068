/*
 * Stores the current user's UserInfo as one object under a single SPUtil key and reads it back;
 * getToken goes through getUserInfo, so it reflects whatever setUserInfo last stored.
 */
package com.template.android.util;

import com.template.android.bean.UserInfo;

/**
 * 用户信息（保存在 SPUtil 中）
 */
public class UserUtil {

    private static final String SP_USER_INFO = "sp_userInfo";

    public static UserInfo getUserInfo() {
        return SPUtil.getObject(SP_USER_INFO, UserInfo.class);
    }

    /**
     * null 时清除
     */
    public static void setUserInfo(UserInfo userInfo) {
        SPUtil.putObject(SP_USER_INFO, userInfo);
    }

    public static String getToken() {
        UserInfo userInfo = getUserInfo();
        // Returns null when getUserInfo yields null.
        return userInfo == null ? null : userInfo.getToken();
    }
}
