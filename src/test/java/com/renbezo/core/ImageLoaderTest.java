/*
 * Tests image loading against a MockWebServer that serves PNGs of solid red bitmaps. ImageLoader
 * puts a downloaded image into an ImageView and into MemoryCache. ImageFetcher sends decoded
 * bitmaps to a main-looper Handler, whose messages the test collects in delivered. Waits
 * repeatedly sleep and idle the main looper, so that background work can finish and its posts can
 * run. The server is started before each test and shut down after it.
 */
package com.renbezo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * Native graphics mode lets PNG encoding and decoding and getPixel work with real pixel data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Buffer png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The PNG bytes go into an okio Buffer, which serves both as a MockResponse body and as a
        // file to write.
        return new Buffer().write(out.toByteArray());
    }

    @Test
    public void loadImageDeliversDownloadToViewAndCache() throws Exception {
        server.enqueue(new MockResponse().setBody(png(4, 3)));
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        String url = server.url("/a.png").toString();
        ImageLoader.getInstance().loadImage(view, url);
        // The loop polls up to 500 times at 10 ms, about 5 s, and idles the main looper each time
        // so that the posted result is applied to the view.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(4, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(1, 1));
        // assertSame shows that the view shows the very bitmap cached under the URL.
        assertSame(bitmap, MemoryCache.getInstance().get(url));
        assertEquals("/a.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    private final List<Bitmap> delivered = new ArrayList<>();
    /**
     * The handler takes message.obj as the delivered Bitmap, so each ImageFetcher delivery has to
     * carry the bitmap there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), (Message message) -> delivered.add((Bitmap) message.obj));

    private void awaitDelivered(int count) throws InterruptedException {
        for (int i = 0; i < 500 && delivered.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The exact count is asserted after the wait, so extra deliveries also fail the test.
        assertEquals(count, delivered.size());
    }

    @Test
    public void pendingUrlIsFetchedOnceThenLoadsFromCacheFile() throws Exception {
        // The 200 ms body delay keeps the first download pending while the second load of the same
        // URL is made.
        server.enqueue(new MockResponse().setBody(png(2, 2)).setBodyDelay(200, TimeUnit.MILLISECONDS));
        ImageFetcher loader = new ImageFetcher(handler);
        String url = server.url("/b.png").toString();
        loader.load(RuntimeEnvironment.getApplication(), url);
        loader.load(RuntimeEnvironment.getApplication(), url);
        // Two loads of the same pending URL produce a single delivery.
        awaitDelivered(1);

        // Once downloaded, the image is stored locally, and UrlResolver now sees the URL as a
        // local image.
        assertTrue(UrlResolver.isLocalImage(RuntimeEnvironment.getApplication(), url));
        loader.load(RuntimeEnvironment.getApplication(), url);
        awaitDelivered(2);
        // The third load is served from the stored file, so the server has still seen only one
        // request.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void fileUrlWithCircleIsCroppedToCircle() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            png(60, 40).writeTo(out);
        }
        // A file URL with ?circle=true asks for a circular crop of the local PNG.
        new ImageFetcher(handler).load(RuntimeEnvironment.getApplication(), "file://" + file.getPath() + "?circle=true");
        awaitDelivered(1);

        Bitmap bitmap = delivered.get(0);
        // The 60 by 40 source is cropped to a 40 by 40 square, the size of its shorter side.
        assertEquals(40, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        // Pixel (2,2) lies outside the circle and is transparent, while the centre (20,20) keeps
        // the red.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
    }
}
