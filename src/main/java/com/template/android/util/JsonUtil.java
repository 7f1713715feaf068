/*
 * Wraps one shared Gson instance for serialization and parsing that never throws, and re-indents
 * valid JSON objects or arrays for display.
 */
package com.template.android.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Json 解析工具（Gson）
 */
public class JsonUtil {

    /**
     * A single Gson instance is shared by all callers, since Gson is thread-safe once built.
     */
    private static final Gson gson = new Gson();

    /**
     * 转为 json 字符串，出错时返回 ""
     */
    public static String toJson(Object obj) {
        try {
            // Throwable is caught, so even an error such as a stack overflow on a cyclic object
            // graph returns "".
            return gson.toJson(obj);
        } catch (Throwable e) {
            L.v("JsonUtil=====>toJson error: " + e);
            return "";
        }
    }

    /**
     * 解析 json，空串或格式错误时返回 null
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            L.v("JsonUtil=====>parseJson error: " + e);
            return null;
        }
    }

    /**
     * 格式化 json（对象或数组），其他文本原样返回
     */
    public static String formatJson(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonObject() || element.isJsonArray()) {
                // A new builder is made per call; HTML escaping is off, so characters such as <
                // and = stay literal in the formatted text.
                return new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(element);
            }
        } catch (Exception e) {
            // 不是 json
        }
        // Reached for primitives such as "123", invalid text, and null, which fails in parsing and
        // is returned as null.
        return json;
    }
}
