package mobi.selnoto.anay.lite;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/** Keeps the work items enqueued to JobScheduler (Robolectric's own shadow drops them). */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class WorkCaptureShadow extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    static final List<JobWorkItem> WORK = new ArrayList<>();

    /** Plays the system's part: runs every queued work item, also those queued meanwhile. */
    public static void runQueuedWork() {
        StatService service = Robolectric.buildService(StatService.class).create().get();
        while (!WORK.isEmpty()) {
            service.onHandleWork(WORK.remove(0).getIntent());
        }
    }

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            WORK.add(work);
        }
        return super.enqueue(job, work);
    }
}
