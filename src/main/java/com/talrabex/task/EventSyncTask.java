package com.talrabex.task;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mobi.selnoto.anay.lite.StatService;
import mobi.selnoto.anay.lite.log.LocalLog;
import mobi.selnoto.anay.lite.log.LocalLogTag;

@LocalLogTag("EventTask")
public class EventSyncTask extends BaseTask {

    private Gson gson = new Gson();

    public EventSyncTask(Context context, String taskName) {
        super(taskName);
        this.context = context;
    }

    /**
     * Returns true when the queue drains or the batch cap is reached. Returns false on an upload
     * failure or any exception, leaving the undeleted rows for the next sync.
     */
    private boolean syncEvent(String action, String key) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            int index = 0;
            do {
                EventBatch batch = new EventBatch();
                ArrayList<Long> ids = new ArrayList<Long>();
                // queryEvents fills ids with the row ids of the returned events. That list is the
                // only thing deleteEvents uses to remove exactly what was uploaded.
                List<String> jsons = session.queryEvents(50, ids, key);
                batch.events = new ArrayList<EventItem>();
                for (String json : jsons) {
                    batch.events.add(gson.fromJson(json, EventItem.class));
                }
                if (batch.events != null && batch.events.size() > 0) {
                    String eventsJson = gson.toJson(batch);
                    LocalLog.d("syncEvent event data:" + eventsJson + " key:" + key);
                    if (upload(action, eventsJson.getBytes("utf-8"))) {
                        // Rows are deleted only after a successful upload, so a failure keeps them
                        // for a retry. A crash between the upload and the delete can send them
                        // twice.
                        session.deleteEvents("event", ids);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
                index++;
                // The cap is about 101 batches, roughly 5050 events per run. After that the
                // remainder is left to a rescheduled job so one run cannot loop indefinitely.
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

    /**
     * Any JSON with a positive count and non-null data is merged into the counter table.
     * Everything else, including unparsable JSON, is stored as a plain event. Always returns
     * false.
     */
    private boolean saveEvent(String eventJson) {
         if (eventJson != null && eventJson.length() > 0) {
            try {
                StatDatabase.Session session = StatDatabase.open(context);
                CountableEvent countableEvent = null;
                try {
                    countableEvent = gson.fromJson(eventJson, CountableEvent.class);
                } catch (Exception ignore) {
                }
                if (countableEvent == null || countableEvent.count <= 0
                        || countableEvent.data == null) {
                    LocalLog.d("saveEvent event data:" + eventJson);
                    session.saveEvent(eventJson, "db_event_task_event_key");
                } else {
                    LocalLog.d("saveEvent countable data:" + eventJson);
                    session.increaseEventCount(countableEvent.data, countableEvent.count);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Unlike syncEvent, this loop has no batch cap and runs until the counter table is empty or an
     * upload fails.
     */
    private boolean syncCountEvent(String action) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            do {
                EventBatch batch = new EventBatch();
                ArrayList<Long> ids = new ArrayList<Long>();
                List<CountableEvent> countableEvents = session.queryCountableEvents(50, ids);
                batch.events = new ArrayList<EventItem>();
                for (CountableEvent countableEvent : countableEvents) {
                    // Data that does not parse to an EventItem is skipped, and its row is deleted
                    // with the batch.
                    EventItem event = null;
                    try {
                        event = gson.fromJson(countableEvent.data, EventItem.class);
                    } catch (Exception ignore) {
                    }
                    if (event == null) {
                        continue;
                    }
                    event.setCount(countableEvent.count);
                    event.setTime(countableEvent.time);
                    batch.events.add(event);
                }
                if (batch.events != null && batch.events.size() > 0) {
                    String eventsJson = gson.toJson(batch);
                    LocalLog.d("syncCountEvent event data:" + eventsJson);
                    if (upload(action, eventsJson.getBytes("utf-8"))) {
                        session.deleteEvents("event_count", ids);
                    } else {
                        return false;
                    }
                } else {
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
        LocalLog.d("onSyncEvent");
        // Plain events are sent before counted ones. Both use the same action and endpoint, and
        // each runs whatever the other returns.
        syncEvent("anay_event_task_events",
                "db_event_task_event_key");
        syncCountEvent("anay_event_task_events");
    }

    @Override
    public void onSaveEvent(String action, String data) {
        LocalLog.d("onSaveEvent action:" + action + " data:" + data);
        if ("anay_event_task_events".equals(action)) {
            saveEvent(data);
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

    public void scheduleResync() {
        TaskScheduler.schedule(context, StatService.class, taskId);
    }
}
