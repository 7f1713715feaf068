/*
 * Covers app-wide plumbing shared by BaseActivity and BaseFragment. It checks that front and
 * background changes reach JS only after JS reports its app page loaded, and that memory trims at
 * moderate level and destroyed screens empty the Fresco bitmap cache. It also checks that
 * finishing a screen closes its and its fragment's loading dialogs, and that EventBus message
 * events reach every live screen and fragment except the one whose TAG sent them. Probe,
 * OtherProbe and Part record the events they receive.
 */
package com.template.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.react.bridge.ReadableMap;
import com.template.android.TestSupport;
import com.template.android.activity.log.LogListActivity;
import com.template.android.bean.MessageEvent;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.util.AppFrontBackHelper;
import com.template.android.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppPlumbingTest {

    public static class Probe extends BaseActivity {
        final List<MessageEvent> got = new ArrayList<>();

        @Override
        protected void onReceiveMessageEvent(MessageEvent event) {
            got.add(event);
        }
    }

    /**
     * A separate subclass, so the second screen is of a different class from the sender.
     */
    public static class OtherProbe extends Probe {
    }

    public static class Part extends BaseFragment {
        final List<MessageEvent> got = new ArrayList<>();

        @Override
        protected void onReceiveMessageEvent(MessageEvent event) {
            got.add(event);
        }
    }

    /**
     * Lists the state value of each appStateChanged event sent to JS, in order.
     */
    private static List<String> states() {
        List<String> states = new ArrayList<>();
        for (Object data : TestSupport.events("appStateChanged")) states.add(((ReadableMap) data).getString("state"));
        return states;
    }

    @Test
    public void frontBackReachesJsOnceRNIsReady() throws Exception {
        // The activity count is static and reset to 0 so screens from earlier tests do not skew
        // front and background.
        Field count = AppFrontBackHelper.class.getDeclaredField("activityCount");
        count.setAccessible(true);
        count.set(null, 0);
        TestSupport.startRN();
        RNInstanceManager.init(result -> { });

        ActivityController<LogListActivity> screen = Robolectric.buildActivity(LogListActivity.class).setup();
        assertTrue(AppFrontBackHelper.isAppFront);
        screen.pause().stop();
        assertFalse(AppFrontBackHelper.isAppFront);
        // The app goes to background here, but JS has not loaded its page yet, so nothing is sent.
        assertTrue(states().isEmpty());

        TestSupport.js("configure", "loadAppPage");
        screen = Robolectric.buildActivity(LogListActivity.class).setup();
        ActivityController<LogListActivity> next = Robolectric.buildActivity(LogListActivity.class).setup();
        screen.pause().stop();
        // One screen is still started, so stopping the other keeps the app in front.
        assertTrue(AppFrontBackHelper.isAppFront);
        next.pause().stop();
        // Two screens started but only one active was sent, since going front happens once, when
        // the count leaves 0.
        assertEquals(Arrays.asList("active", "background"), states());
    }

    private static CountingMemoryCache<CacheKey, CloseableImage> cached() {
        CountingMemoryCache<CacheKey, CloseableImage> cache = Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache();
        // Caches a 4x4 bitmap under key "k" and closes the returned reference, leaving one entry
        // held only by the cache.
        CloseableImage image = new CloseableStaticBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), b -> { }, ImmutableQualityInfo.FULL_QUALITY, 0);
        cache.cache(new SimpleCacheKey("k"), CloseableReference.of(image)).close();
        assertEquals(1, cache.getCount());
        return cache;
    }

    @Test
    public void memoryTrimAtModerateAndDestroyedScreenClearFrescoCaches() {
        CountingMemoryCache<CacheKey, CloseableImage> cache = cached();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        // Background-level trim keeps the entry; moderate-level trim empties the cache.
        assertEquals(1, cache.getCount());
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertEquals(0, cache.getCount());

        ActivityController<LogListActivity> screen = Robolectric.buildActivity(LogListActivity.class).setup();
        cached();
        // Destroying a screen empties the cache as well.
        screen.pause().stop().destroy();
        assertEquals(0, cache.getCount());
    }

    @Test
    public void finishedScreenAndItsFragmentCloseTheirLoadingDialogs() {
        ActivityController<Probe> screen = Robolectric.buildActivity(Probe.class).setup();
        Part part = new Part();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();
        // Dialogs are assigned directly to both fields so both can be checked after destroy.
        screen.get().loadingDialog = new LoadingDialog(screen.get());
        part.loadingDialog = new LoadingDialog(screen.get());
        screen.get().loadingDialog.show();
        part.loadingDialog.show();
        screen.get().finish();
        screen.pause().stop().destroy();
        assertFalse(screen.get().loadingDialog.isShowing());
        assertFalse(part.loadingDialog.isShowing());
    }

    @Test
    public void messageEventsReachEveryScreenAndFragmentButTheSender() {
        Probe sender = Robolectric.buildActivity(Probe.class).setup().get();
        ActivityController<OtherProbe> other = Robolectric.buildActivity(OtherProbe.class).setup();
        Part part = new Part();
        other.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, part).commitNow();

        // An event sent with the sender's TAG skips the sender but reaches the other screen and
        // its fragment.
        EventBus.getDefault().post(new MessageEvent(sender.TAG, 1));
        assertEquals(0, sender.got.size());
        assertEquals(1, other.get().got.size());
        assertEquals(1, part.got.size());

        // The fragment's own event skips it but reaches the sender.
        EventBus.getDefault().post(new MessageEvent(part.TAG, 2));
        assertEquals(2, sender.got.get(0).getEventType());
        assertEquals(1, part.got.size());

        other.pause().stop().destroy();
        EventBus.getDefault().post(new MessageEvent("x", 3));
        // After destroy the other screen no longer receives, so event 3 reaches only the sender.
        assertEquals(2, other.get().got.size());
        assertEquals(2, sender.got.size());
    }
}
