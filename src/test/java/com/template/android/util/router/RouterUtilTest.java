/*
 * Checks RouterUtil.router's mapping from URL to screen, launched from a LogListActivity and read
 * back with getNextStartedActivity. http(s) URLs open WebActivity, main opens MainActivity, other
 * paths open RNActivity, method/ paths run a function, and query parameters become extras;
 * openStyle selects the transition animation.
 */
package com.template.android.util.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.template.android.activity.DebugActivity;
import com.template.android.activity.MainActivity;
import com.template.android.activity.RNActivity;
import com.template.android.activity.WebActivity;
import com.template.android.activity.log.LogListActivity;
import com.ynjkeji.box.mhnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouterUtilTest {
    private Activity from;

    @Before
    public void setUp() {
        from = Robolectric.buildActivity(LogListActivity.class).setup().get();
    }

    /**
     * Passing null skips the component check, as the method routes below do since they only check
     * action and data.
     */
    private Intent go(String url, Class<?> screen) {
        RouterUtil.router(from, url);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (screen != null) assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertAnim(int enter, int exit) {
        assertEquals(enter, shadowOf(from).getPendingTransitionEnterAnimationResourceId());
        assertEquals(exit, shadowOf(from).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void routesEachKindOfUrlWithQueryAsExtras() {
        // The full URL, query included, goes to url, and each query parameter also becomes its own
        // extra.
        Intent web = go("https://h5.example/p?a=1", WebActivity.class);
        assertEquals("https://h5.example/p?a=1", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("a"));
        assertEquals("https://h5.example", go("https://h5.example", WebActivity.class).getStringExtra("url"));

        Intent main = go("main?id=main/mine&k=v", MainActivity.class);
        assertEquals("main/mine", main.getStringExtra("id"));
        assertEquals("v", main.getStringExtra("k"));

        // For RN routes the path goes to rn_router_path and the query lands in the rn_bundle
        // Bundle instead of top-level extras.
        Intent rn = go("goods/detail?gid=9", RNActivity.class);
        assertEquals("goods/detail", rn.getStringExtra("rn_router_path"));
        assertEquals("9", rn.getBundleExtra("rn_bundle").getString("gid"));

        go("debug", DebugActivity.class);
        go("logList", LogListActivity.class);
    }

    @Test
    public void methodsRunRouterFun() {
        Intent tel = go("method/openTel?tel=10086", null);
        assertEquals(Intent.ACTION_DIAL, tel.getAction());
        assertEquals("tel:10086", tel.getDataString());

        // The link is encoded so its own ?y=1 stays inside the link parameter; the decoded value
        // becomes the intent data.
        Intent app = go("method/openApp?link=" + Uri.encode("weixin://dl/x?y=1"), null);
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("weixin://dl/x?y=1", app.getDataString());
    }

    @Test
    public void openStylePicksTransition() {
        // openStyle 1 gives bottom_in with fade_out, 3 gives fade_in with fade_out, and 2 on a web
        // URL leaves both ids 0.
        go("goods/detail?openStyle=1", RNActivity.class);
        assertAnim(R.anim.bottom_in, R.anim.fade_out);
        go("logList?openStyle=3", LogListActivity.class);
        assertAnim(R.anim.fade_in, R.anim.fade_out);
        go("https://h5.example/p?openStyle=2", WebActivity.class);
        assertAnim(0, 0);

        // openStyle given as an int in an extras Bundle has the same effect as the query value.
        Bundle extras = new Bundle();
        extras.putInt("openStyle", 1);
        RouterUtil.router(from, "goods/detail", extras);
        assertAnim(R.anim.bottom_in, R.anim.fade_out);
    }
}
