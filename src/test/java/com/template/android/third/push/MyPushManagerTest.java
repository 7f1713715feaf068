/*
 * Checks how MyPushManager picks a push channel from Build.MANUFACTURER and the
 * ro.build.version.emui property, which registration callbacks it keeps in its static ClientInfo,
 * and where a notification click sends the user. Each test starts RN and swaps in an empty
 * ClientInfo with cleared JS events, and tearDown also restores the real maker string, so no case
 * inherits a channel, id or event from another. initOn sets the maker and the property, calls
 * init, then waits for the first pushClientIdChangeEvent.
 */
package com.template.android.third.push;

import static com.template.android.TestSupport.events;
import static com.template.android.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.facebook.react.bridge.JSBridge;
import com.template.android.TestSupport;
import com.template.android.activity.MainActivity;
import com.template.android.activity.SplashActivity;
import com.template.android.rnbase.RNInstanceManager;
import com.template.android.third.push.umeng.MfrMessageActivity;
import com.template.android.third.push.vivo.VivoPushReceiver;
import com.template.android.third.push.xiaomi.XiaoMiPushMessageReceiver;
import com.template.android.util.AppFrontBackHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyPushManagerTest {
    private static final String ROUTE = "goods/detail?id=1";
    /**
     * Read when the test instance is built, before any case overwrites the static field, so
     * tearDown can put the real value back.
     */
    private final String maker = Build.MANUFACTURER;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startRN();
        resetClient();
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        resetClient();
    }

    private static void resetClient() {
        // A new ClientInfo starts with a null clientId, which onlySuccessfulRegistrationsAreKept
        // relies on when it expects nothing to have been stored.
        ReflectionHelpers.setStaticField(MyPushManager.class, "clientInfo", new MyPushManager.ClientInfo());
        JSBridge.clearEvents();
    }

    private void initOn(String manufacturer, String emui) throws InterruptedException {
        // Both values must be in place before init, which reads them to choose the channel.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        ShadowSystemProperties.override("ro.build.version.emui", emui);
        MyPushManager.init(app);
        // Huawei's token comes on a thread of its own
        for (int i = 0; i < 50 && events("pushClientIdChangeEvent").isEmpty(); i++) {
            // Polls at most 50 times with 100 ms sleeps, about five seconds, idling the main
            // looper each round so posted callbacks can emit the event; it stops as soon as one
            // event is recorded, and skips the wait entirely if init already emitted it.
            Thread.sleep(100);
            idle();
        }
    }

    @Test
    public void initPicksTheMakersPushAndKeepsItsId() throws Exception {
        // Each row is maker, emui property, expected channel; the two HUAWEI rows differ only in
        // the property, and only the 11.0.0 value yields mhnn_huawei while 10.1.0 falls back to
        // mhnn_umeng like samsung.
        String[][] cases = {{"Xiaomi", "", "mhnn_xiaomi"}, {"OPPO", "", "mhnn_oppo"}, {"vivo", "", "mhnn_vivo"},
                {"HUAWEI", "EmotionUI_11.0.0", "mhnn_huawei"}, {"HUAWEI", "EmotionUI_10.1.0", "mhnn_umeng"}, {"samsung", "", "mhnn_umeng"}};
        for (int i = 0; i < cases.length; i++) {
            // Without clearing per row, the previous row's event would end initOn's wait at once
            // and satisfy the event assertion.
            resetClient();
            initOn(cases[i][0], cases[i][1]);
            assertEquals(cases[i][0], cases[i][2], MyPushManager.getClientInfo().channel);
            assertFalse(MyPushManager.getClientInfo().clientId.isEmpty());
            assertFalse(events("pushClientIdChangeEvent").isEmpty());
            // Badge counts run 1 to 6, one per row, so a count left from an earlier row cannot
            // pass.
            MyPushManager.setBadgeNum(app, i + 1);
            assertEquals(i + 1, PushAgent.getInstance(app).getBadgeNum());
        }
    }

    @Test
    public void onlySuccessfulRegistrationsAreKept() {
        XiaoMiPushMessageReceiver mi = new XiaoMiPushMessageReceiver();
        // A register command with a nonzero result code is not kept.
        mi.onCommandResult(app, new MiPushCommandMessage("register", Collections.singletonList("a"), 70000001));
        // A successful command other than register is not kept either.
        mi.onCommandResult(app, new MiPushCommandMessage("set-alias", Collections.singletonList("b"), 0));
        // Success with no arguments gives no id to keep.
        mi.onCommandResult(app, new MiPushCommandMessage("register", Collections.emptyList(), 0));
        // An empty registration id from this receiver is ignored.
        new VivoPushReceiver().onReceiveRegId(app, "");
        // An empty channel name is refused even with an id.
        MyPushManager.setPushClientInfo("", "c");
        assertNull(MyPushManager.getClientInfo().clientId);
        assertTrue(events("pushClientIdChangeEvent").isEmpty());
        // With two arguments only the first, d, becomes the id.
        mi.onCommandResult(app, new MiPushCommandMessage("register", Arrays.asList("d", "e"), 0));
        // A null id does not replace the stored one, so the channel stays mhnn_xiaomi and exactly
        // one change event exists.
        MyPushManager.setPushClientInfo("mhnn_oppo", null);
        assertEquals("mhnn_xiaomi", MyPushManager.getClientInfo().channel);
        assertEquals("d", MyPushManager.getClientInfo().clientId);
        assertEquals(1, events("pushClientIdChangeEvent").size());
    }

    private static String message() throws Exception {
        // The custom field holds the router object as a JSON string inside the message, not as a
        // nested object.
        return new JSONObject().put("custom", new JSONObject().put("router", ROUTE).toString()).toString();
    }

    private static Intent clickInMfrActivity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class)
                .putExtra(UmengNotifyClick.EXTRA_MESSAGE, message());
        // Only create is run; the screen it starts is then read from the application's
        // started-activity queue.
        Robolectric.buildActivity(MfrMessageActivity.class, intent).create();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void notificationClickRoutesByAppState() throws Exception {
        // A maker that maps to mhnn_umeng in the first test, so the PushAgent click handler below
        // is reached after a normal init.
        initOn("samsung", "");
        // Drops init's client id event so the router event count below starts at zero.
        JSBridge.clearEvents();
        // RN ready, app in front: JS opens the route
        AppFrontBackHelper.isAppFront = true;
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, new UMessage(new JSONObject(message())));
        assertEquals(Collections.singletonList(ROUTE), events("RouterWillOpenEvent"));
        // RN ready, app in the background: main screen with the route
        AppFrontBackHelper.isAppFront = false;
        Intent main = clickInMfrActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ROUTE, main.getStringExtra("key_router"));
        assertEquals("main/home", main.getStringExtra("id"));
        // RN not ready: the splash, with the route
        RNInstanceManager.init(result -> { });
        Intent splash = clickInMfrActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(ROUTE, splash.getStringExtra("key_router"));
        // Still one RouterWillOpenEvent: the background and not-ready clicks went through activity
        // intents, not through JS.
        assertEquals(1, events("RouterWillOpenEvent").size());
    }
}
