package com.template.android.module;

import static com.template.android.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReadableMap;
import com.template.android.activity.RNActivity;
import com.template.android.util.LogCatHelper;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RNPageLifecycleTest.ShadowCrashReport.class)
public class RNPageLifecycleTest {

    @Implements(CrashReport.class)
    public static class ShadowCrashReport {
        static Throwable posted;

        @Implementation
        protected static void postCatchedException(Throwable e) {
            posted = e;
        }
    }

    @Test
    public void lifeCycleEventsAndBack() {
        startRN();
        js("router", "registerRouter", "page/life");
        ActivityController<RNActivity> page = Robolectric.buildActivity(RNActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RNActivity.class).putExtra("rn_router_path", "page/life")).setup();
        page.pause().resume();
        page.get().onBackPressed();
        assertEquals(1, events("hardwareBackPress").size());
        assertFalse(page.get().isFinishing());
        idle();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        List<String> methods = new ArrayList<>();
        for (Object e : events("LifeCycleEvent")) {
            assertEquals(page.get().getModuleId(), ((ReadableMap) e).getString("moduleId"));
            methods.add(((ReadableMap) e).getString("method"));
        }
        assertEquals(asList("viewWillAppear", "viewWillDisappear", "viewWillAppear", "viewWillDisappear", "dealloc"), methods);
    }

    @Test
    public void moduleExceptionIsLoggedAndReported() throws Exception {
        startRN();
        ShadowCrashReport.posted = null;
        js("appEventEmitter", "startTimer", (Object) null);
        assertEquals("RN-error", ShadowCrashReport.posted.getMessage());
        assertTrue(ShadowCrashReport.posted.getCause() instanceof NullPointerException);
        String log = new String(Files.readAllBytes(new File(LogCatHelper.getFileDir(null), Uri.encode("RN-error")).toPath()), "UTF-8");
        assertTrue(log.contains("java.lang.NullPointerException"));
    }
}
