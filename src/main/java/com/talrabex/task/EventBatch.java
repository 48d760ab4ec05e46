package com.talrabex.task;

import java.util.List;

/**
 * The body posted to /nw/ne.
 */
public class EventBatch {
    public List<EventItem> events;
}
