package com.talrabex.task;

/**
 * How long this process was alive since its previous record.
 */
public class ProcessTimeRecord {
    String processId;
    long duration;
    long firstLaunch;

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFirstLaunch(long firstLaunch) {
        this.firstLaunch = firstLaunch;
    }
}
