package com.talrabex.task;

import java.util.List;

/**
 * The body posted to /ap/rt.
 */
public class ProcessTimeBatch {
    public List<ProcessTimeRecord> records;
}
