/*
 * Feeds a JobIntentService its queued work on API 26 and later through the JobParameters of the
 * running job. onStartJob stores the parameters and asks the service to start its processor.
 * dequeueWork then hands out one item per call, each wrapped so that complete reports it back to
 * the job. mLock guards mParams, which onStopJob clears, so dequeueWork and complete do nothing
 * once the job has stopped.
 */
package androidx.core.app;

import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

/**
 * The job engine of AnalyticsSafeJobIntentService (API 26+). It works like JobIntentService's own
 * engine, except that a SecurityException while dequeuing means there is no more work.
 */
@RequiresApi(26)
final class AnalyticsSafeJobServiceEngineImpl extends JobServiceEngine
        implements JobIntentService.CompatJobEngine {

    private final JobIntentService mService;
    /**
     * Guards mParams between the threads that dequeue or complete work and onStopJob, which clears
     * it.
     */
    private final Object mLock = new Object();
    private JobParameters mParams;

    AnalyticsSafeJobServiceEngineImpl(JobIntentService service) {
        super(service);
        mService = service;
    }

    @Override
    public IBinder compatGetBinder() {
        return getBinder();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        mParams = params;
        mService.ensureProcessorRunningLocked(false);
        // Returning true keeps the job running after this call returns, while the queued work is
        // processed.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // The service's answer is returned as is; for a JobService that answer says whether the
        // job should be rescheduled.
        boolean result = mService.doStopCurrentWork();
        synchronized (mLock) {
            mParams = null;
        }
        return result;
    }

    @Override
    public JobIntentService.GenericWorkItem dequeueWork() {
        final JobWorkItem work;
        synchronized (mLock) {
            if (mParams == null) {
                return null;
            }
            try {
                work = mParams.dequeueWork();
            } catch (SecurityException e) {
                return null;
            }
        }
        if (work == null) {
            return null;
        }
        // Setting the service's class loader lets extras that hold the app's own Parcelable types
        // be unparcelled.
        work.getIntent().setExtrasClassLoader(mService.getClassLoader());
        return new JobIntentService.GenericWorkItem() {
            @Override
            public Intent getIntent() {
                return work.getIntent();
            }

            @Override
            public void complete() {
                synchronized (mLock) {
                    // Once onStopJob has cleared mParams, completing is skipped, because the job's
                    // parameters are no longer valid.
                    if (mParams != null) {
                        mParams.completeWork(work);
                    }
                }
            }
        };
    }
}
