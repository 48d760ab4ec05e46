package com.talrabex.task;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import mobi.selnoto.anay.lite.log.LocalLog;

/**
 * Uploads each event at once as a one-item batch. When the upload fails, it falls back to the
 * EventSyncTask queue.
 */
public class ImmediateEventTask extends BaseTask {

    Gson gson = new Gson();
    StringBuilder buffer = new StringBuilder();

    public ImmediateEventTask(Context context, String taskName) {
        super(taskName);
        this.context = context;
    }

    private boolean saveImmediateEvent(String eventJson) {
        if (eventJson != null && eventJson.length() > 0) {
            try {
                EventBatch batch = new EventBatch();
                batch.events = new ArrayList<EventItem>();
                try {
                    EventItem item = gson.fromJson(eventJson, EventItem.class);
                    // If parsing fails, an empty batch is still uploaded, and on failure the raw
                    // JSON is persisted anyway.
                    batch.events.add(item);
                } catch (Exception e) {
                }
                String result = gson.toJson(batch);
                LocalLog.d("syncEvent event data:" + result);
                if (!upload("anay_event_task_events_immediately",
                        result.getBytes("utf-8"))) {
                    // keep the event locally so it is sent with the next batch
                    persistEvent(eventJson);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean persistEvent(String eventJson) {
        if (eventJson != null && eventJson.length() > 0) {
            try {
                StatDatabase.Session session = StatDatabase.open(context);
                session.saveEvent(eventJson, "db_event_task_event_key");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onSyncEvent() {

    }

    @Override
    public void onSaveEvent(String action, String data) {
        if ("anay_event_task_events_immediately".equals(action)) {
            saveImmediateEvent(data);
        }
    }

    @Override
    protected String getUrl(String action) {
        ServerConfig config = ConfigManager.getInstance(context).getConfig();
        if (config != null) {
            return config.getServerUrl() + "/nw/ne";
        }
        return null;
    }
}
