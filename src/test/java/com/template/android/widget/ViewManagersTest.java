/*
 * Exercises React Native view managers found by name in UIManagerModule: the horizontal and
 * vertical SmartRefreshLayout managers, the refresh header, WheelView, RNWebView,
 * AndroidBreathView and AndroidModal. setUp starts RN, opens MainActivity, wraps the RN context
 * with that activity in a ThemedReactContext for createView, and clears recorded JS events. Tests
 * drive each view through updateProperty, receiveCommand or real input, advance the main looper so
 * animations and posted work run, then read events back from JSBridge by name and view tag.
 */
package com.template.android.widget;

import static com.template.android.TestSupport.idle;
import static com.template.android.TestSupport.rn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.facebook.react.bridge.JSBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.template.android.TestSupport;
import com.template.android.activity.MainActivity;
import com.ynjkeji.box.mhnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class ViewManagersTest {
    private Activity activity;
    private ThemedReactContext ctx;

    @Before
    public void setUp() {
        TestSupport.startRN();
        TestSupport.js("router", "registerRouter", "main/home");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ctx = new ThemedReactContext((ReactApplicationContext) rn(), activity);
        JSBridge.clearEvents();
    }

    private ViewGroupManager mgr(String name) {
        return (ViewGroupManager) any(name);
    }

    private ViewManager any(String name) {
        // Linear search by manager name; a missing manager fails the test with its name as the
        // message.
        for (ViewManager m : rn().getNativeModule(UIManagerModule.class).getViewManagers()) {
            if (m.getName().equals(name)) return m;
        }
        throw new AssertionError(name);
    }

    private SmartRefreshLayout layout(ViewGroupManager m, int id) {
        SmartRefreshLayout v = (SmartRefreshLayout) m.createView(ctx);
        // The id set here is the view tag that events report.
        v.setId(id);
        // A plain View child at index 0 serves as the layout's content.
        m.addView(v, new View(activity), 0);
        return v;
    }

    /** Tags of the view events of that name. */
    private static List<Integer> tags(String name) {
        List<Integer> found = new ArrayList<>();
        for (JSBridge.Event e : JSBridge.getEvents()) if (e.name.equals(name)) found.add(e.viewTag);
        return found;
    }

    private void attach(View v) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(v, new ViewGroup.LayoutParams(300, 500));
        // Idling runs the layout pass for the 300 by 500 params, so drags and header sizes act on
        // real dimensions.
        idle();
    }

    // These names are the keys of the exported direct event constants, mapped to onRefresh and
    // onLoadMore for JS.
    private static final String H_REFRESH = "HorizontalRefreshLayout.PullToRefreshEvent", H_MORE = "HorizontalRefreshLayout.PullToLoadMoreEvent",
            V_REFRESH = "SmartRefreshLayout.PullToRefreshEvent", V_MORE = "SmartRefreshLayout.PullToLoadMoreEvent";

    @Test
    public void horizontalRefreshLayout() {
        ViewGroupManager m = mgr("HorizontalRefreshLayout");
        SmartRefreshLayout v = layout(m, 7);
        attach(v);
        assertEquals("{registrationName=onRefresh}", m.getExportedCustomDirectEventTypeConstants().get(H_REFRESH).toString());
        assertEquals("{registrationName=onLoadMore}", m.getExportedCustomDirectEventTypeConstants().get(H_MORE).toString());
        // refresh is off until enableRefresh turns it on
        m.receiveCommand(v, 1, null);
        // Command 1 produced no event while refresh was off.
        assertTrue(tags(H_REFRESH).isEmpty());
        m.updateProperty(v, "enableRefresh", true);
        m.updateProperty(v, "enableLoadMore", true);
        // Command 1 now starts a header refresh and sends one event tagged 7; command 2 below ends
        // it.
        m.receiveCommand(v, 1, null);
        assertEquals(RefreshState.Refreshing, v.getState());
        assertEquals(Arrays.asList(7), tags(H_REFRESH));
        m.receiveCommand(v, 2, null);
        // The finishing animation needs looper time before the state returns to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, v.getState());
        // the footer never stays loading: the event goes out and the layout is back at rest
        m.receiveCommand(v, "beginFooterRefreshing", null);
        assertEquals(Arrays.asList(7), tags(H_MORE));
        assertEquals(RefreshState.None, v.getState());
        // Commands 4 and 9 are only required not to throw.
        m.receiveCommand(v, 4, null);
        m.receiveCommand(v, 9, null);
        // Setting enableRefresh to null turns refresh off again, so the next command 1 adds no
        // event.
        m.updateProperty(v, "enableRefresh", null);
        m.receiveCommand(v, 1, null);
        assertEquals(1, tags(H_REFRESH).size());
    }

    // Drags from y 400 by dy in five moves over 80 ms, releases at 100 ms, then gives the layout a
    // second to settle; negative dy pulls upward toward the footer.
    private void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 400, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 150, 400 + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 150, 400 + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void smartRefreshLayoutLoadsMoreOnReleaseWithinTheFooter() {
        ViewGroupManager m = mgr("SmartRefreshLayout");
        SmartRefreshLayout v = layout(m, 8);
        attach(v);
        // Footer height of 60 dp in pixels; each drag is a fraction of it.
        int footer = SmartUtil.dp2px(60);
        // Load more is off at first, so even 0.8 of the footer sends nothing.
        drag(v, -0.8f * footer);
        assertTrue(tags(V_MORE).isEmpty());
        m.updateProperty(v, "enableLoadMore", true);
        // Half the footer is not enough to trigger once load more is on.
        drag(v, -0.5f * footer);
        assertTrue(tags(V_MORE).isEmpty());
        // 0.8 of the footer triggers one event tagged 8.
        drag(v, -0.8f * footer);
        assertEquals(Arrays.asList(8), tags(V_MORE));
        // Pulling past the footer, 1.5 times its height, still triggers.
        drag(v, -1.5f * footer);
        assertEquals(2, tags(V_MORE).size());
        // The layout is back at rest, and upward drags never sent a refresh event.
        assertEquals(RefreshState.None, v.getState());
        assertTrue(tags(V_REFRESH).isEmpty());
    }

    @Test
    public void refreshHeaderViewBecomesTheHeader() {
        ViewGroupManager m = mgr("SmartRefreshLayout");
        SmartRefreshLayout v = layout(m, 9);
        ViewGroup header = (ViewGroup) any("RNRefreshHeader").createView(ctx);
        // Added at index 1, the RNRefreshHeader view takes the header role; its second child is
        // the status text checked below.
        m.addView(v, header, 1);
        attach(v);
        m.receiveCommand(v, "beginRefreshing", null);
        assertEquals("正在刷新...", ((TextView) header.getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList(9), tags(V_REFRESH));
        m.receiveCommand(v, 2, null);
        assertEquals("刷新完成", ((TextView) header.getChildAt(1)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RefreshState.None, v.getState());
        // Command 3 sends no load-more event here, where enableLoadMore was never set.
        m.receiveCommand(v, 3, null);
        assertTrue(tags(V_MORE).isEmpty());
    }

    @Test
    public void wheelView() {
        ViewManager m = any("WheelView");
        NumberPicker p = (NumberPicker) m.createView(ctx);
        p.setId(10);
        m.updateProperty(p, "items", Arrays.asList("a", "b"));
        // Items are replaced by a longer list before the index is set; index 3 is valid only once
        // there are four items.
        m.updateProperty(p, "items", Arrays.asList("a", "b", "c", "d"));
        m.updateProperty(p, "selectedIndex", 3);
        assertEquals(3, p.getValue());
        // The final index 1 is set before attaching.
        m.updateProperty(p, "selectedIndex", 1);
        attach(p);
        JSBridge.clearEvents();
        // One step down from index 1 lands on index 2, value c.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // Twenty 50 ms steps, one second in all, with computeScroll each time, let the scroll
        // finish and report the change.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            p.computeScroll();
        }
        // The first event after clearing is the change event.
        JSBridge.Event e = JSBridge.getEvents().get(0);
        assertEquals("WheelView.ChangeEvent", e.name);
        assertEquals(10, e.viewTag);
        assertEquals(2, ((ReadableMap) e.data).getInt("index"));
        assertEquals("c", ((ReadableMap) e.data).getString("value"));
        // Null items reset the range to 0 and clear the displayed values.
        m.updateProperty(p, "items", null);
        assertEquals(0, p.getMaxValue());
        assertNull(p.getDisplayedValues());
    }

    @Test
    public void webView() {
        ViewManager m = any("RNWebView");
        WebView w = (WebView) m.createView(ctx);
        // Setting url loads the page; the checks after it cover settings and clients present once
        // the view is created and given a url.
        m.updateProperty(w, "url", "https://example.com/page");
        assertEquals("https://example.com/page", shadowOf(w).getLastLoadedUrl());
        assertTrue(w.getSettings().getJavaScriptEnabled());
        assertTrue(w.getSettings().getDomStorageEnabled());
        assertNotNull(shadowOf(w).getJavascriptInterface("FJavaScriptBridge"));
        assertNotNull(shadowOf(w).getWebChromeClient());
    }

    @Test
    public void breathViewSweepsItsImageAcross() {
        ViewGroup b = (ViewGroup) mgr("AndroidBreathView").createView(ctx);
        View image = b.findViewById(R.id.breathImageView);
        // Measured at 300 by 100, the image starts one image width left of the view.
        b.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertTrue(image.getMeasuredWidth() > 0);
        assertEquals(-image.getMeasuredWidth(), image.getTranslationX(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the image has moved to x 300, the view's right edge.
        assertEquals(300, image.getTranslationX(), 0);
    }

    @Test
    public void breathViewRunsOneSweepAndItsLayoutLoopOnlyOnTheWindow() {
        // Baseline count, since other animators may already be running.
        int animators = AnimationHandler.getAnimationCount();
        ViewGroupManager m = mgr("AndroidBreathView");
        ViewGroup b = (ViewGroup) m.createView(ctx), content = activity.findViewById(android.R.id.content);
        m.addView(b, new View(activity), 0);
        m.addView(b, new View(activity), 1);
        // frames only as the clock moves: the layout loop runs every frame while the view is on the window
        ShadowChoreographer.setPaused(true);
        content.addView(b, new ViewGroup.LayoutParams(300, 500));
        for (int i = 0; i < 3; i++) {
            // Measuring three times while attached still leaves just one sweep animator.
            b.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(animators + 1, AnimationHandler.getAnimationCount());

        // Detaching stops the sweep, bringing the count back to the baseline.
        content.removeView(b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(animators, AnimationHandler.getAnimationCount());
        int[] loops = {0};
        // Counts global layouts; none arrive during a second off the window.
        b.getViewTreeObserver().addOnGlobalLayoutListener(() -> loops[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, loops[0]);
        content.addView(b, new ViewGroup.LayoutParams(300, 500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The count is reset after the first 100 ms so only layouts from the loop in the next 100
        // ms are counted.
        loops[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(loops[0] > 0);
        // Re-attaching restarts exactly one sweep.
        assertEquals(animators + 1, AnimationHandler.getAnimationCount());
    }

    @Test
    public void modalShowsItsChildrenInADialog() {
        ViewGroupManager m = mgr("AndroidModal");
        ViewGroup modal = (ViewGroup) m.createView(ctx);
        TextView child = new TextView(activity);
        m.addView(modal, child, 0);
        // Making the modal visible shows a dialog whose decor view becomes the child's root.
        m.updateProperty(modal, "visible", true);
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertSame(d.getWindow().getDecorView(), child.getRootView());
        assertEquals(Color.TRANSPARENT, d.getWindow().getStatusBarColor());
        // Setting visible again reuses the same dialog.
        m.updateProperty(modal, "visible", true);
        assertSame(d, ShadowDialog.getLatestDialog());
        // Dropping the view dismisses the dialog.
        m.onDropViewInstance(modal);
        assertFalse(d.isShowing());
    }
}
