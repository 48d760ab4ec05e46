package com.talrabex.task;

import android.content.Context;
import android.os.SystemClock;

/**
 * Caps immediate sends at MAX_PER_MINUTE in any one-minute window.
 */
public class SendLimiter {

    private static final int MAX_PER_MINUTE = 30;
    private static final SendLimiter INSTANCE = new SendLimiter();

    private long windowStart = -60000L;
    private int count;

    public static SendLimiter getInstance() {
        return INSTANCE;
    }

    /**
     * Counts this send; true when it is over the cap and must not go out.
     */
    public synchronized boolean isLimited(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - windowStart >= 60000L) {
            windowStart = now;
            count = 0;
        }
        count++;
        return count > MAX_PER_MINUTE;
    }
}
