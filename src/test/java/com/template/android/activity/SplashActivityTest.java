/*
 * Tests the consent flow of the launcher screen. launch resolves the launcher activity, adds a
 * key_router route and sets whether it is the task root. It then plays configure.loadAppPage
 * unless the splash has already finished. Agreeing stores consent, starts the third-party SDKs
 * once and opens MainActivity with the route. Refusing finishes and stores nothing, the agreement
 * links open web pages, and a launch that is not the task root finishes at once.
 */
package com.template.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JSBridge;
import com.template.android.api.base.ApiUrlUtil;
import com.template.android.base.BaseApplication;
import com.template.android.base.Config;
import com.template.android.rnbase.RNInstanceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.template.android.TestSupport.*;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Preference key in the sp_config file that records consent; the tests read it there directly.
     */
    private static final String KEY = "sp_hasConsentAgreement_v5";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static state survives between tests in one run, so the SDK init flag and the recorded JS
        // events are reset.
        Config.hasInitThird = false;
        JSBridge.clearEvents();
    }

    private SplashActivity launch(boolean taskRoot) {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(i, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        // The route extra is what MainActivity is later expected to receive.
        i.setClassName(app, info.activityInfo.name).putExtra("key_router", "rn/page");
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, i);
        // The task-root flag is set on the shadow before setup so it is in place when the
        // lifecycle runs.
        shadowOf(c.get()).setIsTaskRoot(taskRoot);
        SplashActivity splash = c.setup().get();
        idle();
        // The JS first-page call is played only when the splash is still running.
        if (!splash.isFinishing()) js("configure", "loadAppPage");
        return splash;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, or contains it
     * when part is set.
     */
    private static TextView find(View v, String text, boolean part) {
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            if (part ? s.contains(text) : s.equals(text)) return (TextView) v;
        }
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            TextView t = find(((ViewGroup) v).getChildAt(k), text, part);
            if (t != null) return t;
        }
        return null;
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed one reads as none.
        return d != null && d.isShowing() ? d : null;
    }

    private View button(String text) {
        View root = dialog().getWindow().getDecorView();
        // Every lookup also checks that the dialog has its title and both buttons.
        for (String t : new String[]{"温馨提示", "不同意", "同意"}) assertNotNull(t, find(root, t, false));
        return find(root, text, false);
    }

    private SharedPreferences sp() {
        return app.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    @Test
    public void agreeStoresConsentStartsSdksOnceAndOpensMain() {
        SplashActivity splash = launch(true);
        assertFalse(Config.hasInitThird);
        button("同意").performClick();
        idle();
        assertNull(dialog());
        assertTrue(sp().getBoolean(KEY, false));
        assertTrue(Config.hasInitThird);
        assertEquals(Arrays.asList("1"), events("splashAgreementEvent"));
        assertEquals(1, events("SplashWillGotoMainEvent").size());
        // Indices of the two events in recorded order; the agreement must be sent before the move
        // to main.
        int agreed = -1, toMain = -1;
        for (int k = 0; k < JSBridge.getEvents().size(); k++) {
            String n = JSBridge.getEvents().get(k).name;
            if (n.equals("splashAgreementEvent")) agreed = k;
            if (n.equals("SplashWillGotoMainEvent")) toMain = k;
        }
        assertTrue(agreed < toMain);
        assertEquals(1, events("pushClientIdChangeEvent").size());
        // A second call to initAfterAgreement must not emit another push id event, so the SDK
        // start runs once.
        Config.initAfterAgreement();
        idle();
        assertEquals(1, events("pushClientIdChangeEvent").size());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("rn/page", main.getStringExtra("key_router"));
        assertTrue(splash.isFinishing());

        // next launch: the application starts the SDKs, the splash goes straight to main
        Config.hasInitThird = false;
        ((BaseApplication) app).onCreate();
        // With consent stored, Application.onCreate starts the SDKs itself, and the next launch
        // skips the dialog.
        assertTrue(Config.hasInitThird);
        splash = launch(true);
        assertNull(dialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refuseClosesAndStoresNothing() {
        ((BaseApplication) app).onCreate();
        // With no stored consent, Application.onCreate leaves the SDKs off.
        assertFalse(Config.hasInitThird);
        SplashActivity splash = launch(true);
        button("不同意").performClick();
        idle();
        assertTrue(splash.isFinishing());
        // Refusing writes no key, so the next launch asks again.
        assertFalse(sp().contains(KEY));
        assertFalse(Config.hasInitThird);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(events("splashAgreementEvent").isEmpty());
        assertTrue(events("SplashWillGotoMainEvent").isEmpty());
        launch(true);
        assertNotNull(button("同意"));
    }

    @Test
    public void agreementLinksOpenWebPages() {
        SplashActivity splash = launch(true);
        Spanned msg = (Spanned) find(dialog().getWindow().getDecorView(), "《用户协议》", true).getText();
        ClickableSpan[] spans = msg.getSpans(0, msg.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        String[][] want = {{"《用户协议》", "/agreement-register"}, {"《隐私政策》", "/agreement-privacy"}};
        for (int k = 0; k < 2; k++) {
            // Spans are looked up over one character inside each title, from index+1 to index+2,
            // so only that title's span comes back.
            ClickableSpan span = msg.getSpans(msg.toString().indexOf(want[k][0]) + 1, msg.toString().indexOf(want[k][0]) + 2, ClickableSpan.class)[0];
            assertEquals(want[k][0], msg.subSequence(msg.getSpanStart(span), msg.getSpanEnd(span)).toString());
            // onClick is called with a null view and must start WebActivity with the web base URL
            // plus the page path.
            span.onClick(null);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(ApiUrlUtil.getWebBaseUrl() + want[k][1], web.getStringExtra("url"));
        }
        // Opening a link leaves the splash and its dialog in place.
        assertFalse(splash.isFinishing());
        assertNotNull(dialog());
    }

    @Test
    public void repeatedLauncherStartFinishesAtOnce() {
        SplashActivity first = launch(true);
        ReactNativeHost host = RNInstanceManager.getCurReactNativeHost();
        // Dialogs are reset so that any dialog seen after the second launch must come from it.
        ShadowDialog.reset();
        SplashActivity again = launch(false);
        assertTrue(again.isFinishing());
        // The repeated start must keep the RN host created by the first launch.
        assertSame(host, RNInstanceManager.getCurReactNativeHost());
        assertNull(dialog());
        assertFalse(first.isFinishing());
    }
}
