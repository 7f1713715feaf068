/*
 * Exposes a JavaScript module named "appEventEmitter" with two calls that attach or detach one
 * listener on the shared TimerHelper timer. On each tick the listener converts the server time
 * from milliseconds to whole seconds and emits it as "AZTimerSecondChangeEvent" through
 * RNEventManager. Starting and stopping both run on the UI thread.
 */
package com.template.android.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.template.android.rnbase.RNEventManager;
import com.template.android.util.TimerHelper;

import java.util.HashMap;
import java.util.Map;

public class RNAppEventModule extends ReactContextBaseJavaModule {

    private final static String REACT_NAME = "appEventEmitter";

    public RNAppEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * One listener instance per module, so the add in startTimer and the remove in stopTimer refer
     * to the same object.
     */
    private final TimerHelper.TimerLister timerLister = new TimerHelper.TimerLister() {
        @Override
        public void onResult(long serverTime) {
            Map<String, Object> map = new HashMap<>();
            // Integer division truncates, e.g. 1699 ms becomes 1.
            map.put("serverTime", serverTime / 1000);
            RNEventManager.sendEvent("AZTimerSecondChangeEvent", map);

        }
    };

    @ReactMethod
    public void startTimer(final Integer timerIntervalSecond) {
        // Zero or negative intervals start nothing; a null Integer throws on unboxing here.
        if (timerIntervalSecond <= 0) {
            return;
        }
        UiThreadUtil.runOnUiThread(() -> {
            TimerHelper.getInstance().addTimerListener(timerLister);
            // Seconds to milliseconds as a long, e.g. 5 becomes 5000.
            TimerHelper.getInstance().startTimer(timerIntervalSecond *
                1000L);
        });
    }

    @ReactMethod
    public void stopTimer() {
        if (timerLister != null) {
            // Only detaches this module's listener; the TimerHelper timer itself is not stopped
            // here.
            UiThreadUtil.runOnUiThread(() -> TimerHelper.getInstance().removeTimerListener (timerLister));
        }
    }

    @Override
    public String getName() {
        return REACT_NAME;
    }
}
