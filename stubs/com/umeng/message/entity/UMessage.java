// Stand-in for UMeng push (com.umeng.message): written from this project's callers only.
package com.umeng.message.entity;

import org.json.JSONObject;

/** A push message: its raw JSON and, from its "custom" key, the app's own payload. */
public class UMessage {
    public String custom;
    private final transient JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        this.custom = raw.optString("custom", null);
    }

    public JSONObject getRaw() {
        return raw;
    }
}
