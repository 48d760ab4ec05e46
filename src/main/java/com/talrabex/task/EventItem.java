/*
 * Holds one analytics event's fields for storing and sending. Each field is written through its
 * own setter, and no method in this class reads any of them back.
 */
package com.talrabex.task;

/**
 * One analytics event as it is stored and sent.
 */
public class EventItem {
    private String category;
    private String action;
    private String label;
    private String value;
    private String extra;
    private String zone;
    private String userId;
    /**
     * Kept apart from time, with its own setter; this class keeps no relation between the two
     * longs.
     */
    private long timestamp;
    private int versionCode;
    private long time;
    private int count;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
