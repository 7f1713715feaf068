/*
 * Serializable base class whose toJson passes the instance itself, subclass fields included, to
 * JsonUtil.
 */
package com.template.android.bean;

import com.template.android.util.JsonUtil;

import java.io.Serializable;

public class BaseObject implements Serializable {

    public String toJson() {
        return JsonUtil.toJson(this);
    }

}
