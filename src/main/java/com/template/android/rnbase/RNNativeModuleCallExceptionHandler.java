/*
 * Receives exceptions thrown by native module calls, prints them, logs them, reports them through
 * BuglyUtil and writes them to the log file under the tag "RN-error", without rethrowing.
 */
package com.template.android.rnbase;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.template.android.third.BuglyUtil;
import com.template.android.util.L;
import com.template.android.util.LogCatHelper;

public class RNNativeModuleCallExceptionHandler implements NativeModuleCallExceptionHandler {

    @Override
    public void handleException(Exception e) {
        e.printStackTrace();
        L.e("handleException=====>" + e.toString());
        BuglyUtil.postCatchException("RN-error", e);
        LogCatHelper.writeToFile("RN-error", e.toString());
    }
}
