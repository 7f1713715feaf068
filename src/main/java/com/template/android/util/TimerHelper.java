/*
 * Runs one shared main-thread timer that calls each registered listener with the current
 * wall-clock time every interval. startTimer sets the interval and schedules the first tick, and
 * each tick reschedules itself while listeners remain. Removing the last listener cancels the
 * pending tick, and an empty list also stops the chain at the next tick.
 */
package com.template.android.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主线程定时器：有监听时按间隔回调当前时间（毫秒）
 */
public class TimerHelper {

    /**
     * Lazily created singleton; getInstance is synchronized so that only one instance is ever
     * made.
     */
    private static TimerHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TimerLister> listeners = new ArrayList<>();
    /**
     * Zero until startTimer runs; tick reads it on each reschedule, so a new interval applies from
     * the next tick onward.
     */
    private long intervalMs;

    public interface TimerLister {
        void onResult(long serverTime);
    }

    public static synchronized TimerHelper getInstance() {
        if (instance == null) {
            instance = new TimerHelper();
        }
        return instance;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With no listeners the tick returns without rescheduling, which ends the chain until
            // startTimer is called again.
            if (listeners.isEmpty()) {
                return;
            }
            long serverTime = System.currentTimeMillis();
            // Iterates over a copy, so listeners may add or remove themselves inside onResult
            // without a ConcurrentModificationException.
            for (TimerLister listener : new ArrayList<>(listeners)) {
                listener.onResult(serverTime);
            }
            handler.postDelayed(this, intervalMs);
        }
    };

    public void addTimerListener(TimerLister listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // tick.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTimerListener(TimerLister listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }

    /**
     * 开始（或以新间隔重新开始）计时
     */
    public void startTimer(long intervalMs) {
        if (intervalMs <= 0) {
            return;
        }
        this.intervalMs = intervalMs;
        // Removing first keeps a single tick chain; without it, each call would start another loop
        // at its own interval.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, intervalMs);
    }
}
