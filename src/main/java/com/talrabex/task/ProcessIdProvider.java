package com.talrabex.task;

import java.util.UUID;

/**
 * An id for this run of the process, new each time the process starts.
 */
public class ProcessIdProvider {

    private static final String PROCESS_ID = UUID.randomUUID().toString();

    public static String getProcessId() {
        return PROCESS_ID;
    }
}
