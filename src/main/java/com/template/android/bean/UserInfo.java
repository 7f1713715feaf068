/*
 * Data holder for the signed-in user: a login token plus a map of arbitrary fields passed from RN.
 */
package com.template.android.bean;

import java.util.Map;

public class UserInfo extends BaseObject {

    /**
     * 登录凭证
     */
    private String token;

    /**
     * 用户信息（RN 传来的任意字段）
     */
    private Map<String, Object> info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, Object> getInfo() {
        // Returns the stored map itself, so changes made by the caller change this object.
        return info;
    }

    public void setInfo(Map<String, Object> info) {
        this.info = info;
    }
}
