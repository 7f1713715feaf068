/*
 * Checks the debug entry button that debug builds add to the resumed screen. The button is the
 * last child of the content view and opens DebugActivity, which lists version, channel, URLs, push
 * data and bundle data. The button moves to whichever screen resumed last and is absent when the
 * debug flag is off.
 */
package com.template.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.template.android.api.base.ApiUrlUtil;
import com.template.android.base.Config;
import com.template.android.rnbase.RNBundleManager;
import com.template.android.third.push.MyPushManager;
import com.template.android.util.AppUtil;
import com.template.android.widget.floatView.FloatingViewManager;
import com.ynjkeji.box.mhnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Before
    public void debugBuild() {
        Config.isDebug = true;
        // The static FloatingViewManager instance is cleared so each test starts without a button
        // left over from an earlier test's activity.
        ReflectionHelpers.setStaticField(FloatingViewManager.class, "instance", null);
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void debugButtonOnResumedScreenOpensDebugValues() {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        ViewGroup content = content(screen);
        // The debug button is expected to be the last child added to the content view.
        TextView button = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Debug", button.getText().toString());
        button.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());

        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        String text = ((TextView) debug.findViewById(R.id.textView)).getText().toString();
        MyPushManager.ClientInfo push = MyPushManager.getClientInfo();
        // Each expected line is built from the same sources DebugActivity is expected to read, so
        // the check holds whatever those values are.
        for (String line : new String[]{"版本: " + AppUtil.getAppVersionName(), "渠道: " + AppUtil.getChannel(),
                "API: " + ApiUrlUtil.getApiBaseUrl(), "Web: " + ApiUrlUtil.getWebBaseUrl(), "推送渠道: " + push.channel,
                "推送ID: " + push.clientId, "RN包ID: " + RNBundleManager.getBundleId()}) {
            assertTrue(text, text.contains(line));
        }
    }

    @Test
    public void buttonFollowsTheResumedScreenAndIsAbsentInRelease() {
        ActivityController<TestActivity> first = Robolectric.buildActivity(TestActivity.class).setup();
        // Two children means the screen's content plus the button; once the first screen pauses
        // and a second resumes, the button moves over.
        assertEquals(2, content(first.get()).getChildCount());
        first.pause();
        TestActivity second = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(1, content(first.get()).getChildCount());
        assertEquals(2, content(second).getChildCount());

        // With the debug flag off, a new screen holds only its own content.
        Config.isDebug = false;
        assertEquals(1, content(Robolectric.buildActivity(TestActivity.class).setup().get()).getChildCount());
    }
}
