// Stand-in for Oppo push (com.heytap.msp.push): written from this project's callers only.
package com.heytap.msp.push.callback;

/** Answers of HeytapPushManager; code 0 is success. */
public interface ICallBackResultService {
    void onRegister(int code, String regId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);

    void onError(int code, String msg);
}
