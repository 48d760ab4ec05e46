/*
 * Checks the SDK's lifecycle reports against the mock server: visited pages on /ac/rt, foreground
 * process time on /ap/rt, and the install report with the advertising ID on /ap/ct. visit drives
 * an activity through its whole Robolectric lifecycle, after which runWork posts what the
 * callbacks queued. The install tests wait for /ap/ct with await, which blocks up to a timeout for
 * the matching request.
 */
package mobi.selnoto.anay.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrabex.task.ProcessIdProvider;
import com.talrabex.task.StatDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;

/** Page life, process time and install. */
public class LifecycleJobsTest extends AnalyticsTestBase {

    /**
     * A named subclass whose class name contains Splash, so the ignore filter drops it while the
     * plain Activity is kept.
     */
    public static class SplashActivity extends Activity {
    }

    private static void visit(Class<? extends Activity> cls) {
        // setup runs create, start and resume; pause, stop and destroy then close the page so it
        // has an end time.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls).setup();
        c.pause().stop().destroy();
    }

    @Test
    public void activityPagesPostedAndIgnoredOnesDropped() {
        AnalyticsBuilder b = builder();
        b.ignoreActs = new String[]{"Splash"};
        AnalyticsSdk.init(app, b);
        visit(SplashActivity.class);
        visit(Activity.class);
        runWork();
        List<String> sent = bodies("/ac/rt");
        assertEquals(1, sent.size());
        JsonArray pages = JsonParser.parseString(sent.get(0)).getAsJsonObject().getAsJsonArray("pages");
        assertEquals(1, pages.size());
        JsonObject page = pages.get(0).getAsJsonObject();
        assertEquals("android.app.Activity", page.get("pageName").getAsString());
        assertEquals(1, page.get("type").getAsInt());
        assertEquals("u1", page.get("userId").getAsString());
        assertTrue(page.get("endTime").getAsLong() >= page.get("startTime").getAsLong());
    }

    @Test
    public void leavingForegroundPostsProcessTime() {
        AnalyticsSdk.init(app, builder());
        visit(Activity.class);
        runWork();
        List<String> sent = bodies("/ap/rt");
        assertEquals(1, sent.size());
        JsonArray records = JsonParser.parseString(sent.get(0)).getAsJsonObject().getAsJsonArray("records");
        assertEquals(1, records.size());
        // The one record carries the process ID given by ProcessIdProvider.
        assertEquals(ProcessIdProvider.getProcessId(), records.get(0).getAsJsonObject().get("processId").getAsString());
    }

    @Test
    public void performInstallPostsAdvertisingId() throws Exception {
        AnalyticsBuilder b = builder();
        b.googleAdId = "gaid-1";
        AnalyticsSdk.init(app, b);
        AnalyticsSdk.performInstall(app);
        runWork();
        RecordedRequest r = await("/ap/ct", 5000);
        assertNotNull(r);
        assertEquals("POST", r.getMethod());
        // The body is the raw advertising ID string, not JSON.
        assertEquals("gaid-1", r.getBody().readUtf8());
    }

    @Test
    public void installPostedOnlyOnceADay() throws Exception {
        AnalyticsBuilder b = builder();
        b.googleAdId = "gaid-1";
        AnalyticsSdk.init(app, b);
        long yesterday = System.currentTimeMillis() - 24 * 3600 * 1000L;
        // A stored install date a day old makes init's install check post again; await then waits
        // for that post.
        StatDatabase.open(app).putValue("db_install_task_install_date", String.valueOf(yesterday));
        runWork();
        assertNotNull(await("/ap/ct", 5000));
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds until the stored date no longer equals yesterday, which shows
        // the install run has recorded the new date.
        while (String.valueOf(yesterday).equals(StatDatabase.open(app).getValue("db_install_task_install_date"))
                && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        AnalyticsSdk.performInstall(app);
        runWork();
        // With today's date stored, a further performInstall posts nothing within half a second.
        assertNull(await("/ap/ct", 500));
    }
}
