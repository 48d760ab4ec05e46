/*
 * Reports the class name of the activity in front, e.g. com.example.MainActivity, under the name
 * current_page.
 */
package com.fennotix.cache;

import android.app.Activity;

/**
 * 上报当前页面，没有前台页面时不上报
 */
public class CurrentPageReportProvider implements ReportProvider {

    @Override
    public String getName() {
        return "current_page";
    }

    @Override
    public ReportItem getReportItem() {
        Activity activity = ActivityLifecycleTracker.getInstance().getCurrentActivity();
        return activity == null ? null : new ReportItem(getName(), activity.getClass().getName());
    }
}
