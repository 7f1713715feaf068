/*
 * Handles a tap on a push notification that arrives through a phone maker's channel. The launch
 * intent from onCreate or onNewIntent goes to UmengNotifyClick. Its onMessage callback parses the
 * message's custom JSON into a PushMessage, hands it to MyPushManager.onNotificationClicked, and
 * closes this activity without animation.
 */
package com.template.android.third.push.umeng;

import android.content.Intent;
import android.os.Bundle;

import com.template.android.base.BaseActivity;
import com.template.android.bean.PushMessage;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

public class MfrMessageActivity extends BaseActivity {

    private final UmengNotifyClick mNotifyClick = new UmengNotifyClick() {
        @Override
        protected void onMessage(UMessage msg) {
            L.v("MfrMessageActivity====>onMessage: " + JsonUtil.toJson(msg));
            // A null message yields a null string, so parseJson receives null instead of this line
            // throwing.
            String strMsg = msg == null ? null : msg.custom;
            PushMessage message = JsonUtil.parseJson(strMsg, PushMessage.class);
            MyPushManager.onNotificationClicked(mActivity, message);
            finishNoAnim();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNotifyClick.onCreate(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mNotifyClick.onNewIntent(intent);
    }


    @Override
    protected boolean isScreenOrientationPortrait() {
        return false;
    }
}
