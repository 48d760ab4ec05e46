package com.talrabex.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import mobi.selnoto.anay.lite.log.LocalLog;
import mobi.selnoto.anay.lite.log.LocalLogTag;

@LocalLogTag("StatusTask")
public class StatusTask extends BaseTask {

    private Gson gson = new Gson();

    public StatusTask(Context context, String taskName) {
        super(taskName);
        this.context = context;
    }

    private boolean syncNewUser(String action) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            // The user id is appended to the flag key, so each user id gets its own report, and an
            // empty id shares one key.
            String key = "db_status_new_user_key" + (TextUtils.isEmpty(DeviceUtils.userId) ? "" : DeviceUtils.userId);
            String state = session.getValue(key);
            if ("1".equals(state)) {
                return true;
            }
            EventItem event = new EventItem();
            event.setTime(DeviceUtils.getFirstInstallTime(context));
            event.setVersionCode(DeviceUtils.getVersionCode(context));
            NewUserRequest request = new NewUserRequest();
            request.setDeviceInfo(DeviceInfoCollector.collect(context));
            ArrayList<EventItem> events = new ArrayList<EventItem>();
            events.add(event);
            request.setEvents(events);
            String eventJson = gson.toJson(request);
            LocalLog.d("syncNewUser data:" + eventJson);
            if (upload(action, eventJson.getBytes("utf-8"))) {
                // The flag is set only after a successful upload, so a failed report is retried on
                // every sync until it succeeds.
                session.putValue(key, "1");
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean syncInfo(String action) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            String key = "db_status_new_info_key" + (TextUtils.isEmpty(DeviceUtils.userId) ? "" : DeviceUtils.userId);
            String state = session.getValue(key);
            if ("1".equals(state)) {
                return true;
            }
            DeviceInfo info = DeviceInfoCollector.collect(context);
            String infoJson = gson.toJson(info);
            LocalLog.d("syncInfo data:" + infoJson);
            if (upload(action, infoJson.getBytes("utf-8"))) {
                session.putValue(key,"1");
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private boolean saveProperties(String eventJson) {
        if (eventJson != null && eventJson.length() > 0) {
            try {
                StatDatabase.Session session = StatDatabase.open(context);
                String dbJson = session.getValue("db_status_new_properties_value");
                // An identical payload is ignored, so the pending-upload flag is not reset and
                // nothing is resent.
                if (eventJson.equals(dbJson)) {
                    return true;
                }
                PropertiesData requestData = gson.fromJson(eventJson, PropertiesData.class);
                // A missing stored value parses to null here, which takes the first-save branch.
                PropertiesData localData = gson.fromJson(dbJson, PropertiesData.class);
                String result = null;
                if (requestData != null) {
                    if (localData == null || localData.getProperties() == null) {
                        result = gson.toJson(requestData);
                    } else {
                        // New keys override stored ones. The null key is removed after the merge,
                        // so it never reaches the saved JSON.
                        localData.getProperties().putAll(requestData.getProperties());
                        localData.getProperties().remove(null);
                        result = gson.toJson(localData);
                    }
                }
                if (result != null) {
                    LocalLog.d("saveProperties data:" + result);
                    session.putValue("db_status_new_properties_value",
                            result);
                    // Resetting the flag to "0" marks the merged snapshot as unsent, and
                    // syncProperties uploads it next time. Only the current user's flag is reset,
                    // while the value key is shared by all users.
                    session.putValue("db_status_new_properties_key" + (TextUtils.isEmpty(DeviceUtils.userId) ? "" : DeviceUtils.userId),
                            "0");
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean syncProperties(String action) {
        try {
            StatDatabase.Session session = StatDatabase.open(context);
            String key = "db_status_new_properties_key" + (TextUtils.isEmpty(DeviceUtils.userId) ? "" : DeviceUtils.userId);
            String state = session.getValue(key);
            if ("1".equals(state)) {
                return true;
            }
            String infoJson = session.getValue("db_status_new_properties_value");
            // With nothing saved yet, the sync reports success without uploading or setting the
            // flag.
            if (infoJson == null || infoJson.length() <= 0) {
                return true;
            }
            LocalLog.d("syncProperties data:" + infoJson);
            if (upload(action, infoJson.getBytes("utf-8"))) {
                session.putValue(key,"1");
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onSyncEvent() {
        LocalLog.d("onSyncEvent");
        // The three reports are independent. One failing does not stop the others, and each
        // retries on its own.
        syncNewUser("anay_status_task_new_user");
        syncInfo("anay_status_task_new_info");
        syncProperties("anay_status_task_properties");
    }

    @Override
    public void onSaveEvent(String action, String data) {
        LocalLog.d("onSaveEvent action:" + action + " data:" + data);
        if ("anay_status_task_properties".equals(action)) {
            saveProperties(data);
        }
    }

    @Override
    protected String getUrl(String action) {
        // An unknown action leaves the postfix empty and posts to the bare server URL.
        String postfix = "";
        if ("anay_status_task_new_user".equals(action)) {
            postfix = "/nw/nn";
        } else if ("anay_status_task_properties".equals(action)) {
            postfix = "/nw/np";
        } else if ("anay_status_task_new_info".equals(action)) {
            postfix = "/nw/nu";
        }
        ServerConfig config = ConfigManager.getInstance(context).getConfig();
        if (config != null) {
            return config.getServerUrl() + postfix;
        }
        return null;
    }
}
