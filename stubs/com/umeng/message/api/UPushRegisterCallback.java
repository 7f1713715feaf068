// Stand-in for UMeng push (com.umeng.message): written from this project's callers only.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
