/*
 * Tests the HTTP layer against a local MockWebServer. Downloads go through HttpUtil with a
 * DownloadResponseHandler subclass that records each callback and releases a latch from onFinish,
 * so one helper can wait for both success and failure. The API client tests check which headers
 * the interceptors add, that the token goes only with a user that has one, and that the logged
 * lines never hold it. The last test checks how request paths are joined to the API base URL.
 */
package com.template.android.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.template.android.TestSupport;
import com.template.android.api.base.ApiUrlUtil;
import com.template.android.api.base.HttpClient;
import com.template.android.api.base.HttpUtil;
import com.template.android.bean.UserInfo;
import com.template.android.util.L;
import com.template.android.util.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    @Rule
    public MockWebServer server = new MockWebServer();

    /** Bounded wait for work that OkHttp's worker threads post to the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most 100 rounds of 50 ms, about 5 s, running main-looper work between checks.
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
            TestSupport.idle();
        }
        fail("timed out");
    }

    /**
     * Saves to d.bin in the cache directory; progress totals are checked against the 10000-byte
     * body served by the success test.
     */
    static class Handler extends DownloadResponseHandler {
        final CountDownLatch done = new CountDownLatch(1);
        final List<Integer> progress = new ArrayList<>();
        int status;
        File file;
        String body;
        Throwable error;

        Handler() {
            super(new File(RuntimeEnvironment.getApplication().getCacheDir(), "d.bin").getPath());
        }

        @Override
        public void onProgressUpdate(int written, int total) {
            progress.add(written);
            assertEquals(10000, total);
        }

        @Override
        public void onSuccess(int statusCode, File file, Map<String, List<String>> headers) {
            status = statusCode;
            this.file = file;
        }

        @Override
        public void onFailure(int statusCode, String result, Throwable t) {
            status = statusCode;
            body = result;
            error = t;
        }

        @Override
        public void onFinish() {
            // The latch is released here, so onFinish must be called after both onSuccess and
            // onFailure.
            done.countDown();
        }
    }

    private Handler download(String url, Map<String, String> header) throws InterruptedException {
        Handler handler = new Handler();
        HttpUtil.getInstance().download(url, header, handler);
        // Fails the test if onFinish does not come within 5 seconds.
        assertTrue(handler.done.await(5, TimeUnit.SECONDS));
        return handler;
    }

    @Test
    public void downloadWritesFileWithProgress() throws Exception {
        byte[] data = new byte[10000];
        // A fixed seed makes the body repeatable, and random bytes would show any text decoding of
        // the body.
        new java.util.Random(1).nextBytes(data);
        server.enqueue(new MockResponse().setBody(new Buffer().write(data)));
        Handler h = download(server.url("/f.bin").toString(), Collections.singletonMap("X-A", "1"));
        assertEquals(200, h.status);
        assertArrayEquals(data, Files.readAllBytes(h.file.toPath()));
        // The last progress report must equal the whole size.
        assertEquals(10000, (int) h.progress.get(h.progress.size() - 1));
        RecordedRequest request = server.takeRequest();
        assertEquals("1", request.getHeader("X-A"));
        // The download request carries both the caller's header and the app header.
        assertEquals("Android", request.getHeader("appType"));
    }

    @Test
    public void downloadFailuresReportStatusAndBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        Handler h = download(server.url("/x").toString(), null);
        assertEquals(500, h.status);
        assertEquals("boom", h.body);
        assertNotNull(h.error);
        // A non-2xx reply goes to onFailure with its status and body, and no file.
        assertNull(h.file);

        String gone = server.url("/y").toString();
        server.shutdown();
        h = download(gone, null);
        // With the server shut down the connection fails, reported as status -1 with an error.
        assertEquals(-1, h.status);
        assertNotNull(h.error);
    }

    @Test
    public void apiClientHeadersCarryTokenOnlyWhenUserHasOneNeverLogged() throws Exception {
        L.setIsDebug(true);
        // One queued reply for each of the three calls below.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse());
        Request request = new Request.Builder().url(server.url("/api")).build();
        OkHttpClient api = HttpClient.initOkHttpClient(true);

        UserUtil.setUserInfo(null);
        api.newCall(request).execute().close();
        RecordedRequest sent = server.takeRequest();
        assertEquals("Android", sent.getHeader("appType"));
        assertEquals("box", sent.getHeader("appId"));
        assertEquals("com.ynjkeji.box.mhnn", sent.getHeader("appIdentifier"));
        assertEquals("1.0.0", sent.getHeader("appVersion"));
        // Without a user there is no token header.
        assertNull(sent.getHeader("token"));

        UserInfo user = new UserInfo();
        user.setToken("tk-secret");
        UserUtil.setUserInfo(user);
        api.newCall(request).execute().close();
        assertEquals("tk-secret", server.takeRequest().getHeader("token"));

        // A client built with false adds no app headers.
        HttpClient.initOkHttpClient(false).newCall(request).execute().close();
        assertNull(server.takeRequest().getHeader("appType"));

        boolean headerLogged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Header logging is on, yet no captured line may contain the token value.
            assertFalse(item.msg.contains("tk-secret"));
            headerLogged |= item.msg.contains("appType");
        }
        assertTrue(headerLogged);
    }

    @Test
    public void requestUrlJoinsPathToApiBase() {
        String base = ApiUrlUtil.getApiBaseUrl();
        // A leading slash or none gives the same single-slash join.
        assertEquals(base + "/user/info", HttpUtil.getRequestUrl("user/info"));
        assertEquals(base + "/user/info", HttpUtil.getRequestUrl("/user/info"));
        // An absolute URL passes through unchanged, and an empty path gives the base itself.
        assertEquals("https://x.example/a", HttpUtil.getRequestUrl("https://x.example/a"));
        assertEquals(base, HttpUtil.getRequestUrl(""));
    }
}
