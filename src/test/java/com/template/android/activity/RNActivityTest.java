/*
 * Tests RNActivity as opened through RouterUtil from a plain activity. An unregistered route shows
 * an error state and a title bar until JS registers the page and retry is tapped. Then a
 * ReactRootView is mounted for the route's path, with the query as app properties and a unique
 * moduleId. A missing component or a missing RN host sends the user back to the splash.
 */
package com.template.android.activity;

import static com.template.android.TestSupport.idle;
import static com.template.android.TestSupport.js;
import static com.template.android.TestSupport.rn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactRootView;
import com.template.android.TestSupport;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.router.RouterUtil;
import com.ynjkeji.box.mhnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RNActivityTest {
    /**
     * A bare activity used only as the origin of router starts, so its shadow records each intent
     * started.
     */
    private Activity from;

    @Before
    public void setUp() {
        TestSupport.startRN();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RNActivity open(String route) {
        RouterUtil.router(from, route);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), intent.getComponent().getClassName());
        // Asserts the router chose RNActivity before building it with the same intent.
        return Robolectric.buildActivity(RNActivity.class, intent).setup().get();
    }

    @Test
    public void unregisteredPageShowsErrorThenMountsOnceJsRegistersIt() {
        RNActivity page = open("some/page?x=1");
        ViewGroup status = page.findViewById(R.id.statusLayout);
        ViewGroup rnView = page.findViewById(R.id.rnView);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.titleBar).getVisibility());
        assertEquals("当前页面不存在！", ((TextView) status.getChildAt(0)).getText().toString());
        assertEquals(0, rnView.getChildCount());

        js("router", "registerRouter", "some/page");
        // The second child of the status layout is the retry control; tapping it after
        // registration mounts the page.
        status.getChildAt(1).performClick();
        idle();
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.titleBar).getVisibility());
        ReactRootView root = (ReactRootView) rnView.getChildAt(0);
        assertEquals("some/page", root.getJSModuleName());
        // The query of some/page?x=1 becomes the app property x with value 1, while the path alone
        // names the JS module.
        assertEquals("1", root.getAppProperties().getString("x"));
        assertTrue(page.getModuleId().startsWith("some/page_"));
        assertEquals(page.getModuleId(), root.getAppProperties().getString("moduleId"));
        // The mounted page becomes the RN context's current activity.
        assertSame(page, rn().getCurrentActivity());
    }

    @Test
    public void registeredPagesMountAtOnceEachWithItsOwnModuleId() {
        js("router", "registerRouter", "some/page");
        RNActivity first = open("some/page");
        RNActivity second = open("some/page");
        assertEquals(View.GONE, second.findViewById(R.id.statusLayout).getVisibility());
        // Two pages of the same route get distinct module ids, and the later one is current.
        assertNotEquals(first.getModuleId(), second.getModuleId());
        assertSame(second, rn().getCurrentActivity());
    }

    @Test
    public void noComponentOrNoRnHostGoesBackToSplash() {
        // An empty component name makes the page finish at once and start SplashActivity.
        RNActivity.startActivity(from, "", null);
        RNActivity page = Robolectric.buildActivity(RNActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        // Clearing the static RN host also sends the page back to the splash.
        ReflectionHelpers.setStaticField(RNInstanceManager.class, "curReactNativeHost", null);
        page = open("some/page");
        assertTrue(page.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
