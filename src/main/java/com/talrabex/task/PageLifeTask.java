package com.talrabex.task;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mobi.selnoto.anay.lite.StatService;
import mobi.selnoto.anay.lite.log.LocalLog;

/**
 * Records page start and end rows and uploads them in batches of 50, skipping pages whose names
 * contain any excluded fragment.
 */
public class PageLifeTask extends BaseTask {
    private Gson gson = new Gson();

    public PageLifeTask(Context context, String taskName) {
        super(taskName);
        this.context = context;
    }

    private boolean savePageLife(String eventJson, PageLifeEvent pageLifeEvent) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            // Type 0 inserts a row with its start time. Any other type updates the existing row
            // for that page name with type 1 and the end time, and needs a matching earlier insert
            // to have any effect.
            if (pageLifeEvent.getType() == 0) {
                LocalLog.d("saveEvent pageLife data:" + eventJson);
                session.insertPageLife(pageLifeEvent.getPageName(), pageLifeEvent.getType(), pageLifeEvent.getStartTime());
            } else {
                session.updatePageLife(pageLifeEvent.getPageName(), 1, pageLifeEvent.getEndTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean syncPageTime(String action) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            int index = 0;
            do {
                PageLifeBatch batch = new PageLifeBatch();
                ArrayList<Long> ids = new ArrayList<Long>();
                List<PageLifeEvent> events = session.queryPageLives(50, ids);
                batch.pages = new ArrayList<PageLifeEvent>();
                for (PageLifeEvent event : events) {
                    // The user id is stamped at sync time, not save time, so a page is attributed
                    // to whoever is the current user when it is uploaded.
                    event.setUserId(DeviceUtils.userId);
                    batch.pages.add(event);
                }
                if (batch.pages != null && batch.pages.size() > 0) {
                    String eventsJson = gson.toJson(batch);
                    LocalLog.d("syncEvent pageTime data:" + eventsJson);
                    if (upload(action, eventsJson.getBytes("utf-8"))) {
                        session.deletePages("page", ids);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
                index++;
                // Caps a run at about 101 batches, then reschedules so the remainder is sent in a
                // later job.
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
        syncPageTime("action_event_task_page_life");
    }

    @Override
    public void onSaveEvent(String action, String data) {
        if ("action_event_task_page_life".equals(action)
                && data != null && data.length() > 0) {
            // Invalid JSON throws here without a catch. A null page name makes the filter loop
            // throw.
            PageLifeEvent pageLifeEvent = gson.fromJson(data, PageLifeEvent.class);
            boolean filter = false;
            if (FilterConfig.ignoreActivities != null && FilterConfig.ignoreActivities.length > 0) {
                for (String ignored : FilterConfig.ignoreActivities) {
                    // Matching is by substring, so an excluded entry also drops every page whose
                    // name merely contains it.
                    if (pageLifeEvent.getPageName().contains(ignored)) {
                        filter = true;
                        break;
                    }
                }
            }
            if (filter) {
                return;
            }
            savePageLife(data, pageLifeEvent);
        }
    }

    @Override
    protected String getUrl(String action) {
        ServerConfig config = ConfigManager.getInstance(context).getConfig();
        if (config != null) {
            return config.getServerUrl() + "/ac/rt";
        }
        return null;
    }

    public void scheduleResync() {
        TaskScheduler.schedule(context, StatService.class, taskId);
    }
}
