/*
 * Turns activity callbacks into analytics service calls. A resume or pause builds a page event,
 * turns it into JSON and hands it to StatService under the page-life action. A count of started
 * activities detects when the last one stops, and that sends a second action with no data.
 * register must run before any callback, since both sends need the stored application.
 */
package com.talrabex.task;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;

import mobi.selnoto.anay.lite.StatService;

/**
 * Turns each activity's resume and pause into page start and end events, and the app leaving the
 * foreground into a process time report. Ignored activities are dropped by PageLifeTask.
 */
public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * One shared tracker, so one started count covers every activity of the app.
     */
    private static final LifecycleTracker INSTANCE = new LifecycleTracker();

    private final Gson gson = new Gson();
    private Application application;
    private int startedCount;

    public static LifecycleTracker getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    private void sendPageLife(Activity activity, int type) {
        PageLifeEvent event = new PageLifeEvent();
        event.setPageName(activity.getClass().getName());
        event.setType(type);
        // A resume (0) stamps only the start time and a pause (1) stamps only the end time; the
        // other time stays 0.
        if (type == 0) {
            event.setStartTime(System.currentTimeMillis());
        } else {
            event.setEndTime(System.currentTimeMillis());
        }
        StatService.onStartService(application, "action_event_task_page_life", gson.toJson(event));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sendPageLife(activity, 0);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        sendPageLife(activity, 1);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started and stopped come in pairs per activity, so the count is how many activities are
        // now visible.
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Zero means the last visible activity stopped: for example, two started and two stopped
        // gives 0 and sends the report once.
        if (startedCount == 0) {
            StatService.onStartService(application, "anay_progress_task_events", null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
