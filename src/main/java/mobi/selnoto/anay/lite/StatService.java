/*
 * Routes analytics work items through a fixed list of tasks. Callers queue an action and its JSON
 * params with onStartService. onCreate builds the task list once. onHandleWork applies the init
 * config and the ad-upload switch before passing the item to each task.
 * FilterConfig.uploadInstallAndAds is read on every item, so changing it affects work that is
 * already queued.
 */
package mobi.selnoto.anay.lite;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.AnalyticsSafeJobIntentService;

import com.google.gson.Gson;
import com.talrabex.task.BaseTask;
import com.talrabex.task.ConfigManager;
import com.talrabex.task.EventSyncTask;
import com.talrabex.task.FilterConfig;
import com.talrabex.task.ImmediateEventTask;
import com.talrabex.task.InstallTask;
import com.talrabex.task.PageLifeTask;
import com.talrabex.task.ProcessTimeTask;
import com.talrabex.task.ServerConfig;
import com.talrabex.task.StatusTask;

import java.util.Arrays;
import java.util.List;

import mobi.selnoto.anay.lite.log.LocalLog;
import mobi.selnoto.anay.lite.log.LocalLogTag;

/**
 * Runs the analytics tasks off the main thread: each work item's action and params go to every
 * task's onSaveEvent, then every task syncs.
 */
@LocalLogTag("StatService")
public class StatService extends AnalyticsSafeJobIntentService {

    /**
     * Passed to enqueueWork for every item, so all queued work shares this one job id.
     */
    public static final int JOB_ID = 0x5747;

    /** Turns on the debug and warning lines of LocalLog. */
    public static boolean DebugMode;

    /**
     * Built once in onCreate. Every work item visits the tasks in this fixed order.
     */
    private List<BaseTask> tasks;

    /**
     * Stores the action and params as Intent extras, which onHandleWork reads back under the same
     * keys.
     */
    public static void onStartService(Context context, String action, String params) {
        Intent intent = new Intent();
        intent.putExtra("action", action);
        intent.putExtra("params", params);
        enqueueWork(context, StatService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = getApplicationContext();
        tasks = Arrays.asList(new EventSyncTask(context, "event"),
                new ImmediateEventTask(context, "immediate_event"),
                new StatusTask(context, "status"),
                new InstallTask(context, "install"),
                new PageLifeTask(context, "page_life"),
                new ProcessTimeTask(context, "process_time"));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getStringExtra("action");
        String params = intent.getStringExtra("params");
        LocalLog.d("onHandleWork action:" + action);
        // The config is stored before the loop, so tasks that receive the init action already see
        // the new server config.
        if ("anay_action_stat_init".equals(action)) {
            ConfigManager.getInstance(this).setConfig(new Gson().fromJson(params, ServerConfig.class));
        }
        if ("anay_event_task_ads".equals(action)) {
            // When uploads are off, an ad event is dropped before any task sees it.
            if (!FilterConfig.uploadInstallAndAds) {
                return;
            }
            // ad events are kept and sent with the other events
            action = "anay_event_task_events";
        }
        for (BaseTask task : tasks) {
            // With uploads off, InstallTask is skipped for every action, not only for ads.
            if (task instanceof InstallTask && !FilterConfig.uploadInstallAndAds) {
                continue;
            }
            // Each task saves the item and then syncs before the next task gets it.
            task.onSaveEvent(action, params);
            task.onSyncEvent();
        }
    }
}
