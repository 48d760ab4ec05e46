package com.talrabex.task;

import android.content.Context;
import android.os.SystemClock;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mobi.selnoto.anay.lite.StatService;
import mobi.selnoto.anay.lite.log.LocalLog;

/**
 * Reports how long this process has been alive between reports, using the monotonic elapsed clock,
 * and uploads the saved records.
 */
public class ProcessTimeTask extends BaseTask {

    Gson gson = new Gson();
    /**
     * The baseline is set when the class loads, so the first record measures from class load, not
     * from process start.
     */
    static long lastElapsedRealtime = SystemClock.elapsedRealtime();
    static long reported = 0;
    static final Object lock = new Object();

    public ProcessTimeTask(Context context, String taskName) {
        super(taskName);
        this.context = context;
    }

    private void reportProcessTime() {
        ProcessTimeRecord record = new ProcessTimeRecord();
        // Reading the clock, building the record and advancing the baseline are done under one
        // lock. This way concurrent reports cannot both claim the same interval or both be marked
        // first.
        synchronized (lock) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            record.setProcessId(ProcessIdProvider.getProcessId());
            record.setDuration(elapsedRealtime - lastElapsedRealtime);
            // Only the first record since class load carries firstLaunch 1. Every later one
            // carries 0.
            record.setFirstLaunch(reported <= 0 ? 1L : 0L);
            reported = 1;
            lastElapsedRealtime = elapsedRealtime;
        }
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            session.saveProcessTime(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean syncProcessTime(String action) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            int index = 0;
            do {
                ProcessTimeBatch batch = new ProcessTimeBatch();
                ArrayList<Long> ids = new ArrayList<Long>();
                batch.records = new ArrayList<ProcessTimeRecord>();
                // Each query is scoped to the current process id, so records saved under another
                // process id are never sent by this process.
                List<ProcessTimeRecord> records = session.queryProcessTimes(ProcessIdProvider.getProcessId(), 50, ids);
                batch.records.addAll(records);
                if (batch.records != null && batch.records.size() > 0) {
                    String eventsJson = gson.toJson(batch);
                    LocalLog.d("syncEvent pageTime data:" + eventsJson);
                    if (upload(action, eventsJson.getBytes("utf-8"))) {
                        session.deleteProcessTimes("process_up_time", ids);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
                index++;
                // Stops after about 101 batches and reschedules the rest.
                if (index > 100) {
                    scheduleResync();
                    LocalLog.d("syncEvent event more than 100");
                    return true;
                }
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSyncEvent() {
        syncProcessTime("anay_progress_task_events");
    }

    @Override
    public void onSaveEvent(String action, String data) {
        if ("anay_progress_task_events".equals(action)) {
            reportProcessTime();
        }
    }

    @Override
    protected String getUrl(String action) {
        ServerConfig config = ConfigManager.getInstance(context).getConfig();
        if (config != null) {
            return config.getServerUrl() + "/ap/rt";
        }
        return null;
    }

    public void scheduleResync() {
        TaskScheduler.schedule(context, StatService.class, taskId);
    }
}
