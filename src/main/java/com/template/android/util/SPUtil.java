/*
 * Stores booleans and JSON-serialized objects in one private preferences file named by SP_NAME,
 * using JsonUtil for the object conversion.
 */
package com.template.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.template.android.base.BaseApplication;

/**
 * SharedPreferences 存取工具
 */
public class SPUtil {

    private static final String SP_NAME = "sp_config";

    private static SharedPreferences getSP() {
        // Preferences are fetched on each call through the application singleton, so
        // BaseApplication must exist before any access.
        return BaseApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to memory at once and to disk in the background, so a following read in the
        // same process already sees the value.
        getSP().edit().putBoolean(key, value).apply();
    }

    /**
     * 以 json 保存对象，null 时删除
     */
    public static void putObject(String key, Object obj) {
        if (obj == null) {
            getSP().edit().remove(key).apply();
        } else {
            // If serialization fails, JsonUtil returns "", which is stored and later reads back as
            // null.
            getSP().edit().putString(key, JsonUtil.toJson(obj)).apply();
        }
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        // A missing key reads as null, which parseJson turns into a null result without trying to
        // parse.
        return JsonUtil.parseJson(getSP().getString(key, null), clazz);
    }
}
