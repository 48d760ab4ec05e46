package com.talrabex.task;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import mobi.selnoto.anay.lite.log.LocalLog;
import mobi.selnoto.anay.lite.log.LocalLogTag;

@LocalLogTag("InstallTask")
public class InstallTask extends BaseTask {
    public InstallTask(Context context, String taskName) {
        super(taskName);
        this.context = context;
    }

    private void doTransfer(final String action,
            final String key, final StatDatabase.Session session, final long currentTime) {
        LocalLog.d("doTransfer");
        AsyncRunner.GaidCallback callback = new AsyncRunner.GaidCallback() {
            @Override
            public void onResult(String gaId) {
                // The uploaded body is the string given to the callback, encoded with the platform
                // default charset. The send time is recorded only after a successful upload, so
                // failures retry on the next sync.
                if (upload(action, gaId.getBytes())) {
                    // currentTime was taken before the async lookup, so the stored day is the day
                    // the check ran, not the day the upload finished.
                    session.putValue(key, String.valueOf(currentTime));
                    LocalLog.d("syncEvent install data:" + gaId);
                }
            }

            @Override
            public void onFailure() {
            }
        };
        AsyncRunner.run(context, callback);
    }

    /**
     * Tests whether the timestamp falls between local midnight and the next midnight. Milliseconds
     * are not cleared, so the start can sit up to 999 ms past midnight.
     */
    private boolean isToday(long lastDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long todayStartTime = calendar.getTimeInMillis();
        // A fixed 86,400,000 ms day, so on a daylight-saving change the window is off by an hour.
        long todayEndTime = todayStartTime + 24 * 60 * 60 * 1000;
        if (lastDate >= todayStartTime && lastDate < todayEndTime) {
            return true;
        }
        return false;
    }

    private void checkInstallDate(String action, String key) {
        StatDatabase.Session session = StatDatabase.open(context);
        String value = session.getValue(key);
        long currentTime = System.currentTimeMillis();
        boolean should = value == null;
        if (!should) {
            // A non-numeric stored value throws NumberFormatException out of onSyncEvent, because
            // there is no catch here.
            long lastDate = Long.valueOf(value);
            should = !isToday(lastDate);
        }
        if (should) {
            doTransfer(action, key, session, currentTime);
        }
    }

    @Override
    public void onSyncEvent() {
        LocalLog.d("onSyncEvent");
        checkInstallDate("anay_install_task_events",
                "db_install_task_install_date");
    }

    @Override
    public void onSaveEvent(String action, String data) {

    }

    @Override
    protected String getUrl(String action) {
        ServerConfig config = ConfigManager.getInstance(context).getConfig();
        if (config != null) {
            return config.getServerUrl() + "/ap/ct";
        }
        return null;
    }
}
