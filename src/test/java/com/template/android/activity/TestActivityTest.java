/*
 * Drives the four buttons of the test screen under Robolectric and checks what each one ends in.
 * Button 0 must emit a oneKeyLoginConfirmEvent to JS. Buttons 1 and 2 must each log the same code
 * -1 message. Button 3 must start the fused-pay result screen, which closes at once and logs an
 * UNPAID outcome. The checks rely on React Native having been started by TestSupport and on the
 * log lines Robolectric captures.
 */
package com.template.android.activity;

import static com.template.android.TestSupport.events;
import static com.template.android.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.template.android.TestSupport;
import com.template.android.third.fused.FusedPayResultActivity;
import com.template.android.util.L;
import com.ynjkeji.box.mhnn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * Counts every captured log line so far whose message contains the text, so repeated messages
     * add up, for example two clicks give 2.
     */
    private static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(text)).collect(Collectors.counting());
    }

    @Test
    public void fourButtonsEndInTheirSdkAnswers() {
        TestSupport.startRN();
        // Debug mode is set before any click because the later assertions count log lines.
        L.setIsDebug(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TestActivity.startActivity(from);
        // The screen is built from the intent that startActivity recorded, so any extras it puts
        // are in place.
        TestActivity page = Robolectric.buildActivity(TestActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        page.findViewById(R.id.btnLayout0).performClick();
        idle();
        ReadableMap login = (ReadableMap) events("oneKeyLoginConfirmEvent").get(0);
        assertEquals("-9", login.getString("code"));
        assertTrue(login.getString("result").contains("600008"));

        page.findViewById(R.id.btnLayout1).performClick();
        page.findViewById(R.id.btnLayout2).performClick();
        // Buttons 1 and 2 each produce this line once, so the count is exactly 2.
        assertEquals(2, logged("code: -1\tmsg: 未安装微信"));

        page.findViewById(R.id.btnLayout3).performClick();
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(FusedPayResultActivity.class.getName(), pay.getComponent().getClassName());
        FusedPayResultActivity result = Robolectric.buildActivity(FusedPayResultActivity.class, pay).setup().get();
        assertTrue(result.isFinishing());
        // The result screen finishes while being set up and logs its outcome exactly once.
        assertEquals(1, logged("WxSDK.doFusedPay=====> -9\tUNPAID"));
    }
}
