/*
 * Newer-style Oppo data-message callback service: the base class processes each DataMessage first,
 * and then the message is passed to L.v as JSON. Nothing else is done with it.
 */
package com.template.android.third.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.template.android.util.JsonUtil;
import com.template.android.util.L;

/**
 * Oppo推送回调接收服务 新版
 */
public class OppoQPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        L.v("OppoQPushMessageService=====>processMessage: " + JsonUtil.toJson(dataMessage));

    }
}
