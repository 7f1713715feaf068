/*
 * Drives the app-update dialog that JS opens through nativeUtil.showAppUpdate, plus the
 * downloadApk router method, against a MockWebServer. setUp starts RN, registers main/home, builds
 * MainActivity and drains its started-activity queue so later getNextStartedActivity calls see
 * only what an update starts. showUpdate opens a dialog with a given level and apk URL and checks
 * its title and message; storage is granted up front in the download tests and left ungranted
 * where the denial path is wanted.
 */
package com.template.android.util;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.template.android.TestSupport;
import com.template.android.activity.MainActivity;
import com.template.android.api.HttpTest;
import com.template.android.util.router.RouterUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * As a rule the server is started before and shut down after each test.
     */
    @Rule
    public MockWebServer server = new MockWebServer();
    private Activity main;

    @Before
    public void setUp() {
        TestSupport.startRN();
        TestSupport.js("router", "registerRouter", "main/home");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted startup work first, so every activity launched at start is in the queue the
        // loop below empties.
        TestSupport.idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /**
     * Level 1 gives a dismissable dialog and level 2 a forced one, as the tests below check.
     */
    private AlertDialog showUpdate(int level, String apkUrl) {
        Map<String, Object> info = new HashMap<>();
        info.put("level", level);
        info.put("newVersion", "2.0.0");
        info.put("desc", "修复问题");
        info.put("apkUrl", apkUrl);
        TestSupport.js("nativeUtil", "showAppUpdate", info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0.0", shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private static void grantStorage() {
        // With both permissions granted, the positive button goes straight to the download instead
        // of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    @Test
    public void updateDownloadsApkAndStartsInstaller() throws Exception {
        grantStorage();
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        String url = server.url("/app.apk").toString();
        AlertDialog dialog = showUpdate(1, url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());

        Intent[] install = new Intent[1];
        // The download finishes off the test thread, so await polls until an activity start
        // appears; the one-slot array carries it out of the lambda.
        HttpTest.await(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file name is the md5 of the download URL plus .apk under the apk cache dir, so the
        // same URL always maps to the same file.
        File apk = new File(FileUtil.getExternalCacheDir("apk") + CryptoUtil.md5(url) + ".apk");
        assertEquals("apk-bytes", FileUtil.readFile(apk));
    }

    @Test
    public void forceUpdateStaysOpenAndDeniedStorageExplains() {
        // No grant here, so the click goes to an RxPermissions request.
        AlertDialog dialog = showUpdate(2, "http://localhost/app.apk");
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        // The fragment under RxPermissions.TAG holds the pending request; answering it with DENIED
        // for both drives the refusal path, and idle delivers that result.
        RxPermissions.PermissionsFragment asking = (RxPermissions.PermissionsFragment) main.getFragmentManager().findFragmentByTag(RxPermissions.TAG);
        assertNotNull(asking);
        asking.onRequestPermissionsResult(RxPermissions.REQUEST_CODE, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        TestSupport.idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("需要存储权限"));
    }

    @Test
    public void routerDownloadFailureToasts() throws Exception {
        grantStorage();
        server.enqueue(new MockResponse().setResponseCode(404));
        // The URL is encoded so its own slashes and colon stay inside the apkUrl query value.
        RouterUtil.router(main, "method/downloadApk?apkUrl=" + Uri.encode(server.url("/a.apk").toString()));
        HttpTest.await(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // One request: the 404 is reported by the toast without a retry.
        assertEquals(1, server.getRequestCount());
    }
}
