/*
 * Carries a page's name, its start or end type and both times. LifecycleTracker fills only the
 * time matching the type, and StatDatabase rebuilds ended rows with both times.
 */
package com.talrabex.task;

/**
 * A page's start (type 0) or end (type 1).
 */
public class PageLifeEvent {
    private String pageName;
    private int type;
    private long startTime;
    private long endTime;
    /**
     * Only written through its setter; none of the shown callers set it.
     */
    private String userId;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
