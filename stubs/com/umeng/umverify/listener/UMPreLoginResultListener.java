// Stand-in for UMeng verify one-key login (com.umeng.umverify): written from this project's callers only.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
