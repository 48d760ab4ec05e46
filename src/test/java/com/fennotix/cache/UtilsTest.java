/*
 * Robolectric tests for the SDK's helper classes. They cover daily counters kept in a preferences
 * cache, a countdown timer tied to CountDownManager entries, URL and parameter building, price and
 * emptiness helpers, and bitmap file and corner-rounding utilities. They also cover HTTP image
 * download, current-activity tracking, remote-config parsing and a multi-type RecyclerView
 * adapter. Tests that touch stored keys or built URLs first call TinySdk init with the app id
 * "app1", because those keys and URLs depend on it. Shared singletons are reached through
 * getInstance(), and each test builds its own inputs.
 */
package com.fennotix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.android.tiny.R;
import com.android.tiny.TinySdk;
import com.android.tiny.bean.ListCountDownInfo;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * The Robolectric application is the Context handed to every helper here that needs one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void countsAreKeptPerDay() {
        // Init has to come before the PrefsCache calls, because the stored keys include the app
        // id, as the key "date_1_s_app1" written below shows.
        TinySdk.getInstance().init(app, "app1", "http://base", "http://risk");
        PrefsCache.recordCount(1, "s", 7, 0);
        // Recording with third argument 7 reads back as 1, so that argument is not added to the
        // count; each recordCount raises it by one.
        assertEquals(1, PrefsCache.getCount(1, "s", 0));
        PrefsCache.recordCount(1, "s", 2, 0);
        assertEquals(2, PrefsCache.getCount(1, "s", 0));
        // The day changes: the count starts again, except for dbSync -1.
        PrefsCache.getByName("tinysdk", app).putString("date_1_s_app1", "2000-01-01");
        assertEquals(0, PrefsCache.getCount(1, "s", 0));
        // With dbSync -1 the stale count of 2 is returned instead of being reset.
        assertEquals(2, PrefsCache.getCount(1, "s", -1));
        PrefsCache.recordCount(1, "s", 5, -1);
        // A dbSync 0 read now returns 2 and not 0, so the recordCount with -1 left the count at 2
        // and the stored day no longer reads as a different day.
        assertEquals(2, PrefsCache.getCount(1, "s", 0));
        // A blank name such as " " returns the very same instance as getDefault, so blank names
        // fall back to the default store.
        assertTrue(PrefsCache.getDefault(app) == PrefsCache.getByName(" ", app));
    }

    @Test
    public void timerRunsOnlyForAStartedInfo() {
        // The timer runs for 3000 ms in total and ticks every 1000 ms.
        ClickCountDownTimer timer = new ClickCountDownTimer(3000, 1000);
        ListCountDownInfo info = new ListCountDownInfo();
        CountDownManager.getInstance().putCountDownInfo("9", info);
        timer.startForInfo("9");
        // While the stored info is not started, startForInfo does nothing, and an id that was
        // never started, such as 8, also reads false.
        assertFalse(timer.isRunning() || timer.isStarted(9) || timer.isStarted(8));
        info.setStart(true);
        timer.startForInfo("9");
        // The string key "9" used to start the timer and the int 9 passed to isStarted refer to
        // the same entry.
        assertTrue(timer.isRunning() && timer.isStarted(9));
        // Advancing the main looper by 4 s passes the 3 s total, so the timer finishes and
        // isRunning turns false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(timer.isRunning());
        // 125000 ms is 125 s, which is 2 min 5 s, shown as "02:05" with two-digit minutes and
        // seconds.
        assertEquals("02:05", timer.formatTime(125000));
    }

    @Test
    public void buildUrlJoinsTheParamsInOrder() {
        TinySdk.getInstance().init(app, "app1", "http://base", "http://risk");
        // The "g1" argument ends up as file_ver and "t1" as tid, and those two are appended last
        // in that order, as the endsWith check below shows.
        String url = UrlBuilder.buildUrl(app, "http://d/c", "pub", "mod", 12, "1.2", "g1", "t1");
        assertTrue(url, url.startsWith("http://d/c?pubid=pub&moduleid=mod&gaid="));
        assertTrue(url, url.contains("&pkg_name=" + app.getPackageName() + "&pkg_ver=") && url.contains("&sdk_vercode=12&sdk_vername=1.2&"));
        assertTrue(url, url.contains("&new_user=1&lc=en_US&bid=") && url.endsWith("&tid=t1&file_ver=g1"));
        // A null file version together with an empty tid leaves no tid parameter in the URL.
        assertFalse(UrlBuilder.buildUrl(app, "http://d/c", "p", "m", 1, "1", null, "").contains("tid"));

        Map<String, Object> map = new LinkedHashMap<>();
        // An empty map joins to "", with no stray separators.
        assertEquals("", UrlBuilder.joinParams(map, "&", "="));
        map.put("a", 1);
        // A single entry gets no leading or trailing separator.
        assertEquals("a=1", UrlBuilder.joinParams(map, "&", "="));
        map.put("b", "x");
        // Entries join in insertion order kept by the LinkedHashMap, and both separators come from
        // the arguments.
        assertEquals("a:1;b:x", UrlBuilder.joinParams(map, ";", ":"));
        assertTrue(UrlBuilder.isValidJson("{\"a\":1}".getBytes()));
        // Only a JSON object is accepted; a top-level array is rejected.
        assertFalse(UrlBuilder.isValidJson("[1]".getBytes()));

        List<String> names = new ArrayList<>();
        for (ReportItem item : UrlBuilder.collectReportItems()) {
            names.add(item.name);
        }
        // containsAll only demands these two names, so other report items may also be present.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("using_time", "network")));
    }

    @Test
    public void utilities() {
        // The numeric string is scaled down and shown with two decimals and the 元 unit, and a
        // non-numeric input falls back to "0.00".
        assertEquals("1.24元", PriceFormatter.formatPriceWithUnit("12345"));
        assertEquals("0.00", PriceFormatter.formatPrice("abc"));
        assertTrue(EmptyUtils.isEmpty(new int[0]) && EmptyUtils.isEmpty(Collections.emptyMap()) && EmptyUtils.isEmpty(""));
        // A lone space counts as not empty, so strings are not trimmed, while a null list counts
        // as empty.
        assertTrue(EmptyUtils.isNotEmpty(" ") && CollectionUtils.isListEmpty(null));
        assertTrue(ViewUtils.getStatusBarHeight(app) > 0);

        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Files are addressed by a folder and name pair, and the path returned on saving matches
        // getBitmapFilePath for the same pair.
        String path = BitmapUtils.saveBitmapWithName(bitmap, "tinytest", "pic");
        assertTrue(BitmapUtils.isLocalBitmapExist(path));
        assertEquals(path, BitmapUtils.getBitmapFilePath("tinytest", "pic"));
        assertTrue(BitmapUtils.loadBitmapFromFile("tinytest", "pic") != null);
        BitmapUtils.deleteBitmapFile("tinytest", "pic");
        assertFalse(BitmapUtils.isLocalBitmapExist(path));

        // Glide's BitmapPoolAdapter keeps no pooled bitmaps, so the transformation must allocate
        // its own output; the output keeps the requested 40 by 20 size.
        Bitmap round = new RoundedCornerTransformation(4).transform(new BitmapPoolAdapter(), bitmap, 40, 20);
        assertEquals(40, round.getWidth());
        assertEquals(20, round.getHeight());

        // a missing asset gives "" each time; no empty copy is left to be taken as the asset
        assertEquals("", FileUtils.getAssetFilePath(app, "missing.txt"));
        // The second call repeats the lookup to show that the first one left nothing behind that
        // would now be found.
        assertEquals("", FileUtils.getAssetFilePath(app, "missing.txt"));
    }

    @Test
    public void bigPhotoStopsCompressingAtQualityZero() {
        // noise whose JPEG stays above 100 KB even at quality 0
        int n = 1700;
        // With 1700 by 1700 opaque pixels of random RGB and a fixed seed of 1, the image is the
        // same on every run.
        int[] pixels = new int[n * n];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap photo = Bitmap.createBitmap(pixels, n, n, Bitmap.Config.ARGB_8888);
        // The test passes as long as compressBitmap returns a non-null result for this image.
        assertNotNull(BitmapUtils.compressBitmap(photo));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTransformationKeepsItsRadius() {
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        RoundedCornerTransformation small = new RoundedCornerTransformation(4);
        // A second transformation with radius 40 is built after the first. Had it changed the
        // first one's radius, pixel (3,3) would lie outside a 40-pixel corner arc centred at
        // (40,40) and read as transparent.
        new RoundedCornerTransformation(40);
        Bitmap round = small.transform(new BitmapPoolAdapter(), square, 100, 100);
        // With radius 4 the corner arc is centred at (4,4). Pixel (0,0) lies about 5 px from that
        // centre and is cut away, while (3,3) lies under 1 px away and stays opaque.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(255, Color.alpha(round.getPixel(3, 3)));
    }

    @Test
    public void downloadImageHandsOverTheBytes() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("img"));
        // Callbacks may come on another thread, so they go into a blocking queue that the test
        // polls with a 5 s timeout.
        final ArrayBlockingQueue<String> got = new ArrayBlockingQueue<>(2);
        BitmapUtils.DownloadListener listener = new BitmapUtils.DownloadListener() {
            @Override
            public void onFailure(String message) {
                got.add("fail");
            }

            @Override
            public void onSuccess(byte[] bytes) {
                got.add(new String(bytes));
            }
        };
        BitmapUtils.downloadImage(server.url("/a.png").toString(), listener);
        assertEquals("img", got.poll(5, TimeUnit.SECONDS));
        assertEquals("/a.png", server.takeRequest().getPath());
        // A 404 response goes to onFailure even though it has a body.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        BitmapUtils.downloadImage(server.url("/c.png").toString(), listener);
        assertEquals("fail", got.poll(5, TimeUnit.SECONDS));
        server.shutdown();
        // Once the server is shut down, the connection fails and that failure is also reported
        // through onFailure.
        BitmapUtils.downloadImage(server.url("/b.png").toString(), listener);
        assertEquals("fail", got.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void trackerFollowsTheCurrentActivity() {
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        // Callbacks are registered before the activity is built, so its lifecycle events reach the
        // tracker.
        tracker.registerLifecycleCallbacks(app);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(controller.get(), tracker.getCurrentActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The expected 3 after 2500 ms of main-looper time ties getUserUsingTime to time that
        // passes while the activity is resumed.
        assertEquals(3, tracker.getUserUsingTime());
        // Pausing and stopping the activity clears the current activity and resets the using time
        // to 0.
        controller.pause().stop();
        assertNull(tracker.getCurrentActivity());
        assertEquals(0, tracker.getUserUsingTime());
    }

    @Test
    public void remoteConfigAndItsDefaults() {
        ActiveRemoteConfig config = JsResponse.parse("{\"h5_reward_url\":\"r\",\"fly_box\":{\"function_open\":1,\"fly_box_icon_url\":\"i\"},"
                + "\"new_red_package\":{\"do_task_url\":\"t\"}}", ActiveRemoteConfig.class);
        assertEquals("r", ActiveRemoteConfig.ConfigUrls.getRewardUrl(config));
        // A field missing from the JSON, here the invite URL, reads as "" rather than null.
        assertEquals("", ActiveRemoteConfig.ConfigUrls.getInviteUrl(config));
        assertTrue(ActiveRemoteConfig.FlyBoxConfig.isFlyBoxOpen(config));
        assertEquals("i", ActiveRemoteConfig.FlyBoxConfig.getFlyBoxIconUrl(config));
        assertEquals("t", ActiveRemoteConfig.RedPackageConfig.getDoTaskUrl(config));
        // With no highest reward value in the JSON, the getter falls back to "99".
        assertEquals("99", ActiveRemoteConfig.RedPackageConfig.getHighestRewardValue(config));
        // A null config gives closed and null results instead of throwing.
        assertFalse(ActiveRemoteConfig.FlyBoxConfig.isFlyBoxOpen(null));
        assertNull(ActiveRemoteConfig.FlyBoxConfig.getFlyBoxInfo(null));

        assertEquals("BusinessCode{code=200, desc='ok'}", BusinessCode.OK.toString());
        // The inspector checks below are made after TinySdk init.
        TinySdk.getInstance().init(app, "app1", "http://base", "http://risk");
        assertTrue(InspectorFactory.createNumberInspector("n", 5, 3).check());
        assertFalse(InspectorFactory.createNumberInspector("n", 2, 3).check());
        // Here the first number is the larger one and the check still fails, so being larger alone
        // does not make check() pass.
        assertFalse(InspectorFactory.createNumberInspector("n", -1, -5).check());
    }

    @Test
    public void adapterBindsEachViewType() {
        // The RecyclerView needs a started activity to host it for layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MultiItem> items = new ArrayList<>();
        items.add(new LuckyDrawTicketItem("A1"));
        items.add(new LuckyDrawTicketItem("B2"));
        final LoadMoreView loadMore = new DefaultLoadMoreView();
        // After convert, the assertions at the end expect this state to leave the fail view
        // visible and the loading view gone.
        loadMore.setState(3);
        MultiItemAdapter<MultiItem, BaseViewHolder> adapter = new MultiItemAdapter<MultiItem, BaseViewHolder>(items) {
            {
                // Both rows are bound from this layout, since every holder finds
                // load_more_load_fail_view in it.
                addItemType(1, R.layout.brvah_quick_view_load_more);
            }

            @Override
            protected void convert(BaseViewHolder holder, MultiItem item) {
                // Each row's fail view gets its ticket number, and then loadMore applies its state
                // to the same holder.
                holder.setText(R.id.load_more_load_fail_view, ((LuckyDrawTicketItem) item).getTicketNumber());
                loadMore.convert(holder);
            }
        };
        assertTrue(adapter.isExpandable(items.get(0)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Measuring and laying out at a fixed 480 by 800 creates and binds the view holders
        // without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        BaseViewHolder holder = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);
        TextView fail = holder.getView(R.id.load_more_load_fail_view);
        assertEquals("B2", fail.getText().toString());
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, holder.getView(R.id.load_more_loading_view).getVisibility());
    }
}
