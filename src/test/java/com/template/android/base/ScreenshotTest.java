/*
 * Checks that JS can block screenshots by setting FLAG_SECURE on windows. A route registered from
 * JS opens an RNActivity; setting the flag off from JS marks that open page and screens made later
 * as secure, and setting it on again leaves new screens unmarked. The static Config flag is
 * restored after each test so other tests start with screenshots allowed.
 */
package com.template.android.base;

import static com.template.android.TestSupport.js;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.WindowManager;

import com.template.android.TestSupport;
import com.template.android.activity.RNActivity;
import com.template.android.activity.TestActivity;
import com.template.android.util.router.RouterUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

    @After
    public void reset() {
        Config.isCanScreenshot = true;
    }

    private static boolean secure(Activity activity) {
        // Reads FLAG_SECURE from the window's current layout attributes.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void jsBlocksScreenshotsOnCurrentAndLaterScreensAndTrueLiftsItForNewOnes() {
        TestSupport.startRN();
        // Registering the route makes the router open it in an RNActivity.
        js("router", "registerRouter", "some/page");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtil.router(from, "some/page");
        RNActivity page = Robolectric.buildActivity(RNActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertFalse(secure(page));

        js("businessConfigure", "setCanScreenshot", false);
        // The already-open page is marked at once, not just later ones.
        assertTrue(secure(page));
        assertTrue(secure(Robolectric.buildActivity(TestActivity.class).setup().get()));

        js("businessConfigure", "setCanScreenshot", true);
        assertFalse(secure(Robolectric.buildActivity(TestActivity.class).setup().get()));
    }
}
