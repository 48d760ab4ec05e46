/*
 * Runs VolleyHttps against a local MockWebServer. GET bodies come back unchanged, and POST bodies
 * go out AES/CBC encrypted with the key and IV given to ZYTSDK.init. Error statuses become
 * formatted failure strings. Video downloads are written to the path from Androids.getVideoPath
 * through a .tmp file while that path sits in runningList. setUp clears the static instance, so
 * each test gets a new one built after its own SDK init.
 */
package mobi.melvono.dsp.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mobi.melvono.ZYTSDK;
import mobi.melvono.dsp.config.AdConfigOption;
import mobi.melvono.dsp.utils.Androids;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class VolleyHttpsTest {
    /**
     * Both are 16 ASCII bytes, the AES-128 key and CBC IV length; the POST test decrypts the sent
     * body with them.
     */
    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    private MockWebServer server;
    private IHttps https;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ZYTSDK.init(app, new AdConfigOption.Builder().setAppId("app-1").setPubKey(KEY).setPubIv(IV).build());
        // getInstance keeps a static instance, and clearing it makes this test build a fresh one.
        VolleyHttps.instance = null;
        https = VolleyHttps.getInstance(app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Collects what one callback hears. */
    static class Result extends VolleyHttps.ResultCallback<Object> implements IHttps.Callback {
        final CountDownLatch latch = new CountDownLatch(1);
        Object response;
        String failure;

        @Override
        public void onResponse(String response) {
            this.response = response;
            latch.countDown();
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
            latch.countDown();
        }

        @Override
        public void onError(String msg) {
            // onError is routed to onFailure, so tests read every error from failure.
            onFailure(msg);
        }

        @Override
        public void onResponse(Object response) {
            this.response = response;
            latch.countDown();
        }

        @Override
        public void onProgress(double total, double current) {
        }

        /**
         * Polls for up to 5 s, idling the main looper between 10 ms waits, because work posted to
         * the main looper runs only when Robolectric idles it. It fails with "no callback" if
         * nothing arrived.
         */
        Result await() throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                latch.await(10, TimeUnit.MILLISECONDS);
            }
            assertEquals("no callback", 0, latch.getCount());
            return this;
        }
    }

    @Test
    public void getDeliversTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ads\":[]}"));
        Result result = new Result();
        // The recorded path shows that the query string is sent as given.
        https.get(server.url("/dsp/get?id=7").toString(), result);

        assertEquals("{\"ads\":[]}", result.await().response);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("/dsp/get?id=7", request.getPath());
    }

    @Test
    public void postSendsTheEncryptedBodyAndReadsErrors() throws Exception {
        String json = "{\"id\":\"req-1\",\"tmax\":380}";
        server.enqueue(new MockResponse().setBody("bid"));
        Result ok = new Result();
        https.post(server.url("/dsp/bid").toString(), json, ok);
        assertEquals("bid", ok.await().response);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/dsp/bid", request.getPath());
        // Decrypts the Base64 request body with the same key and IV, showing that the encrypted
        // plaintext is exactly the JSON passed to post.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        byte[] plain = cipher.doFinal(Base64.getDecoder().decode(request.getBody().readUtf8()));
        assertEquals(json, new String(plain, StandardCharsets.UTF_8));

        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":\"1002\",\"msg\":\"bad app\"}"));
        Result bad = new Result();
        https.post(server.url("/dsp/bid").toString(), json, bad);
        // For status 400, the JSON body's code and msg are added after the status, and each
        // bracketed part is followed by a space.
        assertEquals("StatusCode[400] code[1002] msg[bad app] ", bad.await().failure);

        // Other statuses carry only the status part.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"code\":\"1\",\"msg\":\"x\"}"));
        Result notFound = new Result();
        https.post(server.url("/dsp/bid").toString(), json, notFound);
        assertEquals("StatusCode[404] ", notFound.await().failure);
    }

    @Test
    public void downloadFileWritesTheFileOnceAndMarksItRunning() throws Exception {
        byte[] video = "mp4-bytes-0123456789".getBytes(StandardCharsets.UTF_8);
        server.enqueue(new MockResponse().setBody(new Buffer().write(video)));
        String url = server.url("/v/a.mp4").toString();
        // The target path is derived from the URL alone, so the test can check the file on disk
        // directly.
        File file = new File(Androids.getVideoPath(url));

        Result result = new Result();
        https.downloadFile(url, result);
        // The URL counts as running as soon as downloadFile returns, before the response arrives.
        assertTrue(https.isRunningDownload(url));
        // Success delivers the absolute File. Afterwards the .tmp file is gone and the URL is no
        // longer marked running.
        assertEquals(file.getAbsoluteFile(), result.await().response);
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        assertFalse(new File(file.getPath() + ".tmp").exists());
        assertFalse(https.isRunningDownload(url));

        // An existing final file is the complete download: it is answered without a request.
        Result again = new Result();
        https.downloadFile(url, again);
        assertEquals(file.getAbsoluteFile(), again.await().response);
        // The request count stays at 1, so the second call was answered from the existing file.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void tmpFileOfRunningDownloadBlocksAndLeftoverIsReplaced() throws Exception {
        String url = server.url("/v/b.mp4").toString();
        String path = Androids.getVideoPath(url);
        File tmp = new File(path + ".tmp");
        // A stale .tmp file plus the path placed in runningList reproduce a download still in
        // progress.
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write("partial-leftover-data".getBytes(StandardCharsets.UTF_8));
        }
        ((VolleyHttps) https).runningList.add(path);
        Result blocked = new Result();
        https.downloadFile(url, blocked);
        // While the path is in runningList, the call fails at once with "downloading" and sends no
        // request.
        assertEquals("downloading", blocked.await().failure);
        assertEquals(0, server.getRequestCount());

        ((VolleyHttps) https).runningList.remove(path);
        server.enqueue(new MockResponse().setBody("new"));
        Result result = new Result();
        // Once the path leaves runningList, the leftover .tmp no longer blocks. It is replaced, so
        // the final file holds only the new body.
        https.downloadFile(url, result);
        result.await();
        assertEquals("new", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        assertFalse(tmp.exists());
    }

    @Test
    public void failedDownloadReportsAndCanBeRetried() throws Exception {
        String url = server.url("/v/c.mp4").toString();
        server.enqueue(new MockResponse().setResponseCode(404));
        Result failed = new Result();
        https.downloadFile(url, failed);
        // A 404 reports through a failure callback with no response, clears the running mark and
        // writes no final file, so the same URL can be downloaded again.
        failed.await();
        assertNull(failed.response);
        assertFalse(https.isRunningDownload(url));
        assertFalse(new File(Androids.getVideoPath(url)).exists());

        server.enqueue(new MockResponse().setBody("ok"));
        Result retried = new Result();
        https.downloadFile(url, retried);
        assertEquals(new File(Androids.getVideoPath(url)).getAbsoluteFile(), retried.await().response);
    }
}
