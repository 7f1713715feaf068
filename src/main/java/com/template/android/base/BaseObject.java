/*
 * Base type for serializable data models, which can render themselves as JSON through JsonUtil.
 */
package com.template.android.base;

import com.template.android.util.JsonUtil;

import java.io.Serializable;

/**
 * 数据模型基础类
 */
public class BaseObject implements Serializable {
    /**
     * 返回json字符串
     *
     * @return json字符串
     */
    public String toJson() {
        return JsonUtil.toJson(this);
    }
}
