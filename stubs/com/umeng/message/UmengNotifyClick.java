// Stand-in for UMeng push (com.umeng.message): written from this project's callers only.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Used by the activity a vendor-channel notification opens: reads the message (the raw JSON string
 * in extra {@link #EXTRA_MESSAGE}) from the intent and hands it to onMessage (null when absent or
 * not JSON).
 */
public abstract class UmengNotifyClick {
    public static final String EXTRA_MESSAGE = "umeng_message";

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        UMessage msg = null;
        try {
            String body = intent == null ? null : intent.getStringExtra(EXTRA_MESSAGE);
            if (body != null) msg = new UMessage(new JSONObject(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
        onMessage(msg);
    }

    protected abstract void onMessage(UMessage msg);
}
