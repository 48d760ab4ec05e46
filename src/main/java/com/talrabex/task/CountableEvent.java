package com.talrabex.task;

/**
 * An event JSON with a count; saved events with the same data are merged by adding the counts.
 */
public class CountableEvent {
    /** The EventItem JSON. */
    public String data;
    public int count;
    /** When the merged row was first saved. */
    public long time;
}
