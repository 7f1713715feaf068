package com.template.android.third;

import static com.template.android.TestSupport.events;
import static com.template.android.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.facebook.react.bridge.JSBridge;
import com.facebook.react.bridge.ReadableMap;
import com.template.android.TestSupport;
import com.template.android.activity.TestActivity;
import com.template.android.base.Config;
import com.template.android.third.bytedance.BytedanceAD;
import com.template.android.third.fused.FusedPayResultActivity;
import com.template.android.third.oaid.OaidSDK;
import com.template.android.third.umeng.UMSDKUtil;
import com.template.android.third.wx.WxSDK;
import com.template.android.util.LogCatHelper;
import com.template.android.util.SPUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.ynjkeji.box.mhnn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = VendorTest.ShadowCrashReport.class)
public class VendorTest {

    /** Records what reaches Bugly's API (no crash server here). */
    @Implements(value = CrashReport.class, isInAndroidSdk = false)
    public static class ShadowCrashReport {
        static final List<Object> calls = new ArrayList<>();

        @Implementation
        protected static void initCrashReport(Context context, String appId, boolean isDebug) {
            calls.add(appId);
        }

        @Implementation
        protected static void postCatchedException(Throwable t) {
            calls.add(t);
        }
    }

    private Application app;
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.startRN();
    }

    private Activity activity() {
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    private static ReadableMap last(String event) {
        List<Object> all = events(event);
        return (ReadableMap) all.get(all.size() - 1);
    }

    @Test
    public void oneKeyLogin() {
        Activity activity = activity();
        UMSDKUtil.isShowWX = false;
        UMSDKUtil.getInstance().startAuth(activity);
        idle();
        assertEquals(1, events("oneKeyLoginConfirmEvent").size());
        assertEquals("-9", last("oneKeyLoginConfirmEvent").getString("code"));
        assertTrue(last("oneKeyLoginConfirmEvent").getString("result").contains(UMVerifyHelper.CODE_NO_CARRIER_NETWORK));
        View other = UMVerifyHelper.getInstance(activity, null).getAuthRegisterViewConfig("switch_msg").getView();
        assertEquals(View.GONE, other.findViewById(R.id.loginWXLayout).getVisibility());
        other.findViewById(R.id.loginSMSLayout).performClick();
        assertEquals("sms", last("oneKeyLoginOpenOtherEvent").getString("loginKey"));
        UMSDKUtil.isShowWX = true;
        UMSDKUtil.getInstance().startAuth(activity);
        idle();
        other = UMVerifyHelper.getInstance(activity, null).getAuthRegisterViewConfig("switch_msg").getView();
        assertEquals(View.VISIBLE, other.findViewById(R.id.loginWXLayout).getVisibility());
        other.findViewById(R.id.loginWXLayout).performClick();
        assertEquals("wx", last("oneKeyLoginOpenOtherEvent").getString("loginKey"));
    }

    @Test
    public void oneKeyLoginMapsTheSdkAnswers() throws Exception {
        UMTokenResultListener sdk = ReflectionHelpers.getField(UMSDKUtil.getInstance(), "mUMTokenResultListener");
        sdk.onTokenSuccess("{\"code\":\"600001\"}");
        sdk.onTokenSuccess("{\"code\":\"600000\",\"token\":\"tok-123\"}");
        idle();
        assertEquals(1, events("oneKeyLoginOpenedEvent").size());
        assertEquals("1", last("oneKeyLoginConfirmEvent").getString("code"));
        assertEquals("tok-123", last("oneKeyLoginConfirmEvent").getString("result"));
        String[][] answers = {{"{\"code\":\"700000\"}", "-2"}, {"{\"code\":\"700001\"}", "-2"}, {"{\"code\":\"600011\"}", "-9"}, {"not json", "-9"}};
        for (String[] a : answers) {
            sdk.onTokenSuccess(a[0]);
            sdk.onTokenFailed(a[0]);
            idle();
            List<Object> all = events("oneKeyLoginConfirmEvent");
            assertEquals(a[0], a[1], ((ReadableMap) all.get(all.size() - 2)).getString("code"));
            assertEquals(a[0], a[1], last("oneKeyLoginConfirmEvent").getString("code"));
        }
        // the token is never written to the log file
        String log = new String(Files.readAllBytes(new File(LogCatHelper.getFileDir(null), "UMSDKUtil").toPath()));
        assertTrue(log.contains("***"));
        assertFalse(log.contains("tok-123"));
    }

    @Test
    public void oaidAnswersAndReplaysAResult() {
        ReflectionHelpers.setStaticField(OaidSDK.class, "oaidInfo", null);
        OaidSDK.initOaid(app, got::add);
        idle();
        assertEquals(Arrays.asList((Object) null), got);
        IIdentifierListener sdk = ReflectionHelpers.getStaticField(OaidSDK.class, "sIIdentifierListener");
        sdk.onSupport(new IdSupplier() {
            public boolean isSupported() { return true; }
            public boolean isLimited() { return false; }
            public String getOAID() { return "oaid-1"; }
            public String getVAID() { return null; }
            public String getAAID() { return null; }
        });
        idle();
        assertEquals(1, got.size());
        OaidSDK.initOaid(app, got::add);
        idle();
        assertEquals("oaid-1", ((OaidSDK.OaidInfo) got.get(1)).oaid);
        assertSame(got.get(1), OaidSDK.getOaidInfo());
        ReflectionHelpers.setStaticField(OaidSDK.class, "oaidInfo", null);
    }

    @Test
    public void bytedanceStartsOnceAndSwapsTheListener() {
        ReflectionHelpers.setStaticField(BytedanceAD.class, "hasInit", false);
        ReflectionHelpers.setStaticField(BytedanceAD.class, "adInfo", null);
        List<IDataObserver> observers = ReflectionHelpers.getField(AppLog.getInstance(), "dataObservers");
        int before = observers.size();
        List<Object> first = new ArrayList<>();
        BytedanceAD.init(app, first::add);
        int started = observers.size();
        assertTrue(started > before);
        BytedanceAD.init(app, got::add);
        assertEquals(started, observers.size());
        observers.get(started - 1).onRemoteIdGet(true, null, "d", null, "i", null, "s");
        assertTrue(first.isEmpty());
        assertEquals(1, got.size());
        BytedanceAD.init(app, got::add);
        assertEquals(2, got.size());
        assertSame(got.get(0), got.get(1));
        assertEquals(started, observers.size());
        ReflectionHelpers.setStaticField(BytedanceAD.class, "adInfo", null);
    }

    @Test
    public void fusedPayAnswersUnpaidOnce() {
        Activity activity = activity();
        WxSDK.doFusedPay(activity, "{\"order\":1}", (code, msg) -> got.add(code + " " + msg));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FusedPayResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(FusedPayResultActivity.class, next).setup().get();
        assertEquals(Arrays.asList("-9 UNPAID"), got);
        assertTrue(result.isFinishing());
        WxSDK.handleResult("1", "late");
        assertEquals(1, got.size());
    }

    @Test
    public void buglyStartsAfterConsentAndGetsRNModuleExceptions() {
        ShadowCrashReport.calls.clear();
        Config.initInApplication(app);
        assertTrue(ShadowCrashReport.calls.isEmpty());
        SPUtil.putBoolean("sp_hasConsentAgreement_v5", true);
        Config.initInApplication(app);
        Config.initAfterAgreement();
        assertEquals(Arrays.asList("YOUR_BUGLY_APP_ID"), ShadowCrashReport.calls);
        JSBridge.call(TestSupport.rn(), "appEventEmitter", "startTimer", (Object) null);
        assertEquals(2, ShadowCrashReport.calls.size());
        Throwable posted = (Throwable) ShadowCrashReport.calls.get(1);
        assertEquals("RN-error", posted.getMessage());
        assertTrue(posted.getCause() instanceof NullPointerException);
    }
}
