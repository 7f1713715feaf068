/*
 * Simulates swipe-back gestures on the test screen's decor view and checks whether the screen
 * finishes. A drag from the left edge far enough closes it; a drag from the middle, a short edge
 * drag, a drag while JS has disabled swipe-back, and any drag on the splash screen, which has no
 * swipe layout, do not.
 */
package com.template.android.base;

import static com.template.android.TestSupport.js;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.template.android.TestSupport;
import com.template.android.activity.SplashActivity;
import com.template.android.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeBackTest {

    /**
     * Sends down, moves in 30 px steps to toX, then up, all at y 300; for 5 to 250 the moves land
     * at 35, 65, ... 245 and 250.
     */
    private static boolean swipe(Activity activity, float fromX, float toX) {
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        for (float x = fromX; x < toX; x = Math.min(toX, x + 30)) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, Math.min(toX, x + 30), 300, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 300, 0));
        // Lets the settle animation run for 500 ms before checking whether the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity.isFinishing();
    }

    private static TestActivity screen() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Runs posted main-looper work so the swipe layout is ready before touches.
        TestSupport.idle();
        return activity;
    }

    @Test
    public void dragFromLeftEdgeClosesTheScreen() {
        assertTrue(swipe(screen(), 5, 250));
    }

    @Test
    public void middleStartShortDragJsDisableAndSplashDoNotClose() {
        TestSupport.startRN();
        TestActivity activity = screen();
        assertFalse(swipe(activity, 100, 300));
        assertFalse(swipe(activity, 5, 60));
        // After a failed drag the content slides back to its start.
        assertEquals(0f, activity.getSwipeBackLayout().getChildAt(0).getTranslationX(), 0f);
        js("router", "setSwipeBackEnable", false);
        assertFalse(swipe(activity, 5, 250));
        js("router", "setSwipeBackEnable", true);
        assertTrue(swipe(activity, 5, 250));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen has no swipe layout, so nothing can close it by dragging.
        assertNull(splash.getSwipeBackLayout());
        assertFalse(swipe(splash, 5, 250));
    }
}
