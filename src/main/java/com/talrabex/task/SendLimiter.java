package com.talrabex.task;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

/**
 * Caps immediate sends at MAX_PER_MINUTE in any one-minute window.
 */
public class SendLimiter {

    private static final int MAX_PER_MINUTE = 30;
    private static final SendLimiter INSTANCE = new SendLimiter();

    private long windowStart = -DateUtils.MINUTE_IN_MILLIS;
    private int count;

    public static SendLimiter getInstance() {
        return INSTANCE;
    }

    /**
     * Counts this send; true when it is over the cap and must not go out.
     */
    public synchronized boolean isLimited(Context context) {
        long now = SystemClock.elapsedRealtime();
        if (now - windowStart >= DateUtils.MINUTE_IN_MILLIS) {
            windowStart = now;
            count = 0;
        }
        count++;
        return count > MAX_PER_MINUTE;
    }
}
