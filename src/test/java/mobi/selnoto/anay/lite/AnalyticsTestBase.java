/*
 * Gives each analytics test a fresh start: it resets the static singletons the SDK keeps between
 * tests, starts a MockWebServer that records every request and answers with the current
 * responseCode, and offers helpers to run captured job work and to read what the server got.
 * Requests move from the server's thread into received, then into seen when a test reads them, so
 * seen keeps every request read so far in arrival order.
 */
package mobi.selnoto.anay.lite;

import android.app.Application;

import com.talrabex.task.ConfigManager;
import com.talrabex.task.DeviceUtils;
import com.talrabex.task.FilterConfig;
import com.talrabex.task.SendLimiter;
import com.talrabex.task.StatDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A MockWebServer as the analytics server, and StatService's queued work run on demand. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkCaptureShadow.class)
public abstract class AnalyticsTestBase {
    protected MockWebServer server;
    protected Application app;
    /**
     * volatile because the dispatcher reads it on the server's thread while the test thread
     * changes it.
     */
    protected volatile int responseCode = 200;
    /**
     * A blocking queue, so the server thread can add while the test thread drains or polls.
     */
    private final LinkedBlockingQueue<RecordedRequest> received = new LinkedBlockingQueue<>();
    protected final List<RecordedRequest> seen = new ArrayList<>();

    @Before
    public void setUpBase() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WorkCaptureShadow.WORK.clear();
        // The database singleton is closed and dropped so each test opens a new one instead of
        // reusing a handle left by the previous test.
        Field db = StatDatabase.class.getDeclaredField("sInstance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            ((StatDatabase) db.get(null)).close();
            db.set(null, null);
        }
        ConfigManager.getInstance(app).setConfig(null);
        // A zero count and a windowStart before the epoch reset the send limiter, so each test
        // starts with its full quota.
        setField(SendLimiter.getInstance(), "count", 0);
        setField(SendLimiter.getInstance(), "windowStart", -60000L);
        DeviceUtils.userId = null;
        FilterConfig.ignoreActivities = null;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                return new MockResponse().setResponseCode(responseCode);
            }
        });
        server.start();
    }

    @After
    public void tearDownBase() throws Exception {
        server.shutdown();
    }

    protected AnalyticsBuilder builder() {
        AnalyticsBuilder builder = new AnalyticsBuilder();
        String url = server.url("/").toString();
        // server.url("/") ends in a slash, which is cut so paths such as /nw/ne join the base
        // without a double slash.
        builder.analyticsUrl = url.substring(0, url.length() - 1);
        builder.userId = "u1";
        return builder;
    }

    /** Runs every queued work item, also those queued meanwhile. */
    protected void runWork() {
        WorkCaptureShadow.runQueuedWork();
    }

    /** The bodies that reached the path so far. */
    protected List<String> bodies(String path) {
        // New requests are drained into seen before filtering, so each call returns every matching
        // body so far, not only the new ones.
        received.drainTo(seen);
        List<String> result = new ArrayList<>();
        for (RecordedRequest r : seen) {
            if (r.getPath().equals(path)) {
                // The body buffer is cloned before reading, so the same request can be read again
                // by a later call.
                result.add(r.getBody().clone().readUtf8());
            }
        }
        return result;
    }

    /** The next request to the path within the wait, or null. */
    protected RecordedRequest await(String path, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        RecordedRequest r;
        // Each poll waits only for the time left; once it runs out, poll returns null and the loop
        // ends.
        while ((r = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (r.getPath().equals(path)) {
                return r;
            }
            // Requests to other paths go into seen so bodies still finds them; the matching
            // request is returned and not added.
            seen.add(r);
        }
        return null;
    }

    static void setField(Object target, String name, Object value) throws Exception {
        // getDeclaredField looks only at the target's own class, not its superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
