/*
 * Tests MainActivity's four bottom tabs over a started RN instance. setUp registers each tab's
 * page with the JS router, and MainActivity.startActivity itself builds the intents. assertShown
 * checks fragment visibility, selected state and label color together. The tests cover switching
 * tabs by tap, choosing the first tab by id, and passing key_router routes to JS on create and on
 * new intents.
 */
package com.template.android.activity;

import static com.template.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.template.android.widget.navigation.MainNavigation;
import com.template.android.widget.navigation.NavigationItemLayout;
import com.ynjkeji.box.mhnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] TABS = {"首页", "商城", "盒柜", "我的"};
    /**
     * Paired by index with TABS: tab k shows the RN module PAGES[k].
     */
    private static final String[] PAGES = {"main/home", "main/goodsList", "main/boxList", "main/mine"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        startRN();
        // Each page must be registered with the JS router before MainActivity is built.
        for (String p : PAGES) js("router", "registerRouter", p);
    }

    private Intent intent(String id, Bundle extras) {
        MainActivity.startActivity(app, id, extras);
        // Builds the intent through the real start method and reads it back from the shadow
        // application.
        return shadowOf(app).getNextStartedActivity();
    }

    private static List<NavigationItemLayout> tabs(MainActivity main) {
        return ((MainNavigation) main.findViewById(R.id.mainNavigation)).getNavigationLayout().getItemLayoutList();
    }

    private static ReactRootView root(View v) {
        // Depth-first search that returns the first ReactRootView found, or null.
        if (v instanceof ReactRootView) return (ReactRootView) v;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            ReactRootView r = root(((ViewGroup) v).getChildAt(k));
            if (r != null) return r;
        }
        return null;
    }

    /** Checks that only tab i is shown and highlighted. */
    private void assertShown(MainActivity main, int i) {
        List<String> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each visible fragment's page is identified by the JS module name of the React root
            // it holds.
            if (!f.isHidden()) shown.add(root(f.getView()).getJSModuleName());
        }
        assertEquals(Arrays.asList(PAGES[i]), shown);
        for (int k = 0; k < 4; k++) {
            NavigationItemLayout tab = tabs(main).get(k);
            assertEquals(k == i, tab.isSelected());
            int color = ContextCompat.getColor(main, k == i ? R.color.tabColor : R.color.textColor);
            assertEquals(color, ((TextView) tab.findViewById(R.id.textView)).getCurrentTextColor());
        }
    }

    @Test
    public void fourTabsShowTheirPagesAndTapSwitches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent(null, null)).setup().get();
        for (int k = 0; k < 4; k++) {
            assertEquals(TABS[k], ((TextView) tabs(main).get(k).findViewById(R.id.textView)).getText().toString());
        }
        assertShown(main, 0);
        // The order 1, 3, 2, 0 visits every tab once, jumps both forward and back, and ends on the
        // start tab.
        for (int k : new int[]{1, 3, 2, 0}) {
            tabs(main).get(k).performClick();
            idle();
            assertShown(main, k);
        }
        // Guards the color checks, which would pass for any tab if both colors were equal.
        assertNotEquals(ContextCompat.getColor(main, R.color.tabColor), ContextCompat.getColor(main, R.color.textColor));
    }

    @Test
    public void idPicksTheFirstTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent("main/boxList", null)).setup().get();
        assertShown(main, 2);
        // Opening on tab 2 must not create the home tab's fragment.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("main/home"));
        // An unknown id falls back to the first tab.
        main = Robolectric.buildActivity(MainActivity.class, intent("nope", null)).setup().get();
        assertShown(main, 0);
    }

    @Test
    public void keyRouterReachesJs() {
        Bundle b = new Bundle();
        b.putString("key_router", "rn/detail?x=1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent(null, b)).setup();
        assertEquals(Arrays.asList("rn/detail?x=1"), events("RouterWillOpenEvent"));
        b.putString("key_router", "rn/other");
        // The same bundle is reused, with putString replacing the route, and the new intent's id
        // also selects tab 3.
        c.newIntent(intent("main/mine", b));
        idle();
        assertEquals(Arrays.asList("rn/detail?x=1", "rn/other"), events("RouterWillOpenEvent"));
        assertShown(c.get(), 3);
    }
}
