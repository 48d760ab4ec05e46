package com.talrabex.task;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Queues another run of a work service, so a sync cut short by its batch cap goes on in a later job.
 */
public class TaskScheduler {

    /**
     * Enqueues a work item with no action: every task skips saving and syncs again.
     */
    public static void schedule(Context context, Class<?> service, int jobId) {
        JobIntentService.enqueueWork(context, service, jobId, new Intent());
    }
}
