/*
 * Runs StatService as the job system would, through JobIntentService's job engine with a fake
 * IJobCallback, and directly through onHandleWork. One test makes dequeueWork throw
 * SecurityException and checks that the processor ends without being cancelled and that a later
 * job still delivers its work. The other fills the event table past the batch cap and checks that
 * one run posts 101 batches and queues one follow-up work item for the rest.
 */
package mobi.selnoto.anay.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;

import com.talrabex.task.ConfigManager;

import androidx.core.app.JobIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

/** StatService as a job, through AnalyticsSafeJobIntentService's engine. */
public class StatServiceTest extends AnalyticsTestBase {

    /** The job system's side: hands out the given work, or throws SecurityException. */
    static class FakeJobCallback extends IJobCallback.Default {
        /**
         * The binder carries this callback under IJobCallback's descriptor, so the engine's
         * asInterface call gets this object back in-process.
         */
        final Binder binder = new Binder();
        final List<JobWorkItem> work;
        /**
         * Counted down once the engine asks for work and none is left, or when dequeueWork throws.
         */
        final CountDownLatch drained = new CountDownLatch(1);

        FakeJobCallback(List<JobWorkItem> work) {
            this.work = work;
            binder.attachInterface(this, IJobCallback.Stub.DESCRIPTOR);
        }

        @Override
        public JobWorkItem dequeueWork(int jobId) {
            if (work == null) {
                drained.countDown();
                throw new SecurityException("caller no longer running");
            }
            if (work.isEmpty()) {
                drained.countDown();
                return null;
            }
            // Items are handed out in list order and removed as they go.
            return work.remove(0);
        }

        @Override
        public boolean completeWork(int jobId, int workId) {
            return true;
        }
    }

    /** Runs one job on a new service; returns once its processor has finished on the main thread. */
    private void runJob(FakeJobCallback callback) throws Exception {
        // A new service for each job, since the processor field is read from this instance below.
        StatService service = Robolectric.buildService(StatService.class).create().get();
        JobParameters params = new JobParameters(callback.binder, null, StatService.JOB_ID,
                new PersistableBundle(), Bundle.EMPTY, null, 0, false, false, false, null, null, null);
        // startJob on the binder from onBind is the system's entry point; the engine then starts
        // its AsyncTask processor, which takes work through the callback.
        IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(params);
        // Idling the main looper lets the posted job start run before the test waits on drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(callback.drained.await(5, TimeUnit.SECONDS));
        Field field = JobIntentService.class.getDeclaredField("mCurProcessor");
        field.setAccessible(true);
        AsyncTask<?, ?, ?> processor = (AsyncTask<?, ?, ?>) field.get(service);
        // Waits up to 500 × 10 ms = 5 s, idling the main looper each round because the AsyncTask's
        // finishing step is posted there.
        for (int i = 0; i < 500 && processor.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AsyncTask.Status.FINISHED, processor.getStatus());
        // AsyncTask marks a processor whose background work threw as cancelled (a crash on a device)
        assertFalse(processor.isCancelled());
    }

    @Test
    public void securityExceptionOnDequeueMeansNoWorkThenJobsGoOn() throws Exception {
        AnalyticsSdk.init(app, builder());
        AnalyticsSdk.sendEvent("cat", "act", null, null, null, null);
        // A copy of the captured work, since the first job hands out none of it and the second
        // hands it out.
        List<JobWorkItem> queued = new ArrayList<>(WorkCaptureShadow.WORK);

        runJob(new FakeJobCallback(null));
        // With dequeue throwing, no work ran, so the config that init's work would set is still
        // null.
        assertEquals(null, ConfigManager.getInstance(app).getConfig());

        runJob(new FakeJobCallback(queued));
        // The second job ran init's work, so the config now points at the mock server.
        assertEquals(builder().analyticsUrl, ConfigManager.getInstance(app).getConfig().getServerUrl());
        RecordedRequest r = await("/nw/ne", 5000);
        assertNotNull(r);
        assertTrue(r.getBody().readUtf8().contains("\"category\":\"cat\""));
    }

    @Test
    public void syncPastTheBatchCapIsRescheduled() {
        AnalyticsSdk.init(app, builder());
        runWork();
        // Rows are written straight into the SDK's database file to fill the event table quickly.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("anay_stat.db").getPath(), null, 0);
        db.beginTransaction();
        // 101 × 50 + 7 = 5057 rows, a0 to a5056; with 50 rows per batch and 101 batches per run,
        // as the counts below show, 5050 go in the first run and 7 remain.
        for (int i = 0; i < 101 * 50 + 7; i++) {
            ContentValues values = new ContentValues();
            values.put("event_key", "db_event_task_event_key");
            values.put("data", "{\"action\":\"a" + i + "\"}");
            db.insert("event", null, values);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        AnalyticsSdk.sendRealActiveEvent();
        StatService service = Robolectric.buildService(StatService.class).create().get();
        // Only the first work item is run directly, so the follow-up it queues stays in WORK to be
        // counted.
        service.onHandleWork(WorkCaptureShadow.WORK.remove(0).getIntent());
        assertEquals(101, bodies("/nw/ne").size());
        assertEquals(1, WorkCaptureShadow.WORK.size());
        runWork();
        List<String> sent = bodies("/nw/ne");
        assertEquals(102, sent.size());
        // The 102nd post is the rescheduled run and holds the last row, a5056.
        assertTrue(sent.get(101).contains("\"a5056\""));
    }
}
