package com.template.android.rnbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.template.android.api.HttpTest;
import com.template.android.bean.RNBundleInfo;
import com.template.android.util.FileUtil;
import com.template.android.util.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class RNBundleManagerTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    @Before
    public void forgetCachedInfo() throws Exception {
        Field cached = RNBundleManager.class.getDeclaredField("curBundleInfo");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private static RNBundleInfo saved() {
        return SPUtil.getObject("sp_rnBundleInfo", RNBundleInfo.class);
    }

    private RNBundleInfo install(int id, String js) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.android.bundle"));
            zip.write(js.getBytes("UTF-8"));
            zip.putNextEntry(new ZipEntry("assets/img/a.txt"));
            zip.write('a');
        }
        server.enqueue(new MockResponse().setBody(new Buffer().write(bytes.toByteArray())));
        assertTrue(RNBundleManager.download(id, server.url("/b.zip").toString()));
        HttpTest.await(() -> saved() != null);
        return saved();
    }

    @Test
    public void downloadedBundleIsLoadedByNextRNInstance() throws Exception {
        RNBundleInfo info = install(7, "js-v7");
        File dir = new File(info.getLocalPath());
        assertTrue(new File(dir, "flag-7").exists());
        assertTrue(new File(dir, "assets/img/a.txt").exists());
        assertFalse(new File(dir, "bundle.zip").exists());
        assertEquals("1.0.0", info.getAppVersion());

        RNInstanceManager.init(result -> { });
        String file = RNInstanceManager.getCurReactNativeHost().getReactInstanceManager().getJSBundleFile();
        assertEquals(info.getLocalPath() + "index.android.bundle", file);
        assertEquals("js-v7", FileUtil.readFile(new File(file)));
        assertEquals(7, RNBundleManager.getBundleId());
    }

    private void assertFails(MockResponse response) throws Exception {
        server.enqueue(response);
        RNBundleInfo info = new RNBundleInfo();
        info.setId(3);
        info.setUrl(server.url("/x.zip").toString());
        boolean[] failed = {false};
        RNBundleManager.download(info, new RNBundleManager.OnDownloadListener() {
            public void onSuccess() { }
            public void onFailure() { failed[0] = true; }
            public void onProgressUpdate(int bytesWritten, int totalSize) { }
        });
        HttpTest.await(() -> failed[0]);
        assertFalse(new File(info.getLocalPath()).exists());
        assertNull(saved());
    }

    @Test
    public void httpErrorOrBadZipRemovesFolderAndFails() throws Exception {
        assertFails(new MockResponse().setResponseCode(404).setBody("none"));
        assertFails(new MockResponse().setBody("not a zip"));
        assertFalse(RNBundleManager.download(0, "http://localhost/b.zip"));
        assertFalse(RNBundleManager.download(1, ""));
    }

    @Test
    public void newAppVersionOrMissingFlagDropsSavedBundle() throws Exception {
        RNBundleInfo info = install(5, "js");
        info.setAppVersion("0.9.0");
        RNBundleManager.saveBundleInfo(info);
        assertNull(RNBundleManager.getBundleFile());
        assertFalse(new File(info.getLocalPath()).exists());
        assertNull(saved());

        info = install(6, "js");
        assertTrue(new File(info.getLocalPath(), "flag-6").delete());
        assertNull(RNBundleManager.getBundleFile());
        assertEquals(-1, RNBundleManager.getBundleId());
        assertFalse(new File(info.getLocalPath()).exists());
    }
}
