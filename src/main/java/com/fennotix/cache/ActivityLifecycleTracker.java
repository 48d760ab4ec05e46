/*
 * Tracks the app's activities through one set of Application lifecycle callbacks. It counts
 * started activities, remembers the last resumed one, and keeps resumed activities keyed by simple
 * class name. While at least one activity is started, a Handler message reschedules itself every
 * second and adds one to a usage counter. The counter drops back to zero when the started count
 * reaches zero. registerLifecycleCallbacks must run once with the Application before
 * getCurrentActivity or getUserUsingTime report anything.
 */
package com.fennotix.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.tiny.log.TinyDevLog;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityLifecycleTracker {

    /**
     * Keyed by simple class name, so two live instances of one activity class share a single
     * entry, and the later resumed one replaces the earlier.
     */
    private Map<String, Activity> activityMap = new LinkedHashMap<>(); // 维护了app中activity状态

    /**
     * Each handled message posts the next one a second later, so one loop keeps ticking until
     * removeCallbacksAndMessages(null) clears the queue.
     */
    private Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            heartbeatHandler.sendEmptyMessageDelayed(1, 1000);
            ActivityLifecycleTracker.this.userUsingTime++;
        }
    };


    private long userUsingTime = 0; // 用户使用App时长

    private int activeCount = 0;

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    static class Holder {
        private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
    }

    public static ActivityLifecycleTracker getInstance() {
        return ActivityLifecycleTracker.Holder.INSTANCE;
    }

    /**
     * 维护当前Activity
     */
    private Activity currentActivity;

    private void registerActivity(Activity activity) {
        // getSimpleName holds no dots, so the split yields one element and name is the whole
        // simple name.
        String[] nameParts = activity.getClass().getSimpleName().split("\\.");
        String name = nameParts[nameParts.length - 1];
        activityMap.put(name, activity);
    }

    private void unregisterActivity(Activity activity) {
        if (activityMap.size() <= 0 || activity == null) {
            return;
        }
        String[] nameParts = activity.getClass().getSimpleName().split("\\.");
        if (activityMap.get(nameParts[nameParts.length - 1]) != null) {
            activityMap.remove(nameParts[nameParts.length - 1]);
        }
    }

    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
                // Only the 0 to 1 transition starts the loop, and only when the counter is zero.
                if (activeCount == 1) {
                    if (userUsingTime == 0){
                        TinyDevLog.customLog("HeartNad","打开,开始心跳打点 本地统计时长");
                        // Counting the first second at once means the counter reads 1 before the
                        // first tick arrives.
                        ActivityLifecycleTracker.this.userUsingTime++;
                        // Clearing pending messages first keeps a single self-rescheduling loop
                        // instead of two.
                        heartbeatHandler.removeCallbacksAndMessages(null);
                        heartbeatHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity != null) {
                    registerActivity(activity);
                    synchronized (ActivityLifecycleTracker.class) {
                        currentActivity = activity;
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
                activeCount--;
                // Uses <= 0 so the loop also stops if the count has gone negative. The total is
                // logged before it is reset to zero.
                if (activeCount <=0) {
                    TinyDevLog.customLog("HeartNad","跳出app,停止心跳打点 本地统计时长 : userUsingAppTime = "+userUsingTime);
                    heartbeatHandler.removeCallbacksAndMessages(null);
                    userUsingTime = 0;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != null) {
                    unregisterActivity(activity);
                }
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * Restarts the count from zero whether or not any activity is started. The next tick one
     * second later makes it 1.
     */
    public void restartUsingTimer() {
        userUsingTime = 0;
        heartbeatHandler.removeCallbacksAndMessages(null);
        heartbeatHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public long getUserUsingTime() {
        return userUsingTime;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
