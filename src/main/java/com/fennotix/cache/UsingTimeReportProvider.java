package com.fennotix.cache;

/**
 * 上报本次使用 App 的时长（秒）
 */
public class UsingTimeReportProvider implements ReportProvider {

    @Override
    public String getName() {
        return "using_time";
    }

    @Override
    public ReportItem getReportItem() {
        return new ReportItem(getName(), String.valueOf(ActivityLifecycleTracker.getInstance().getUserUsingTime()));
    }
}
