/*
 * Wraps Android's CountDownTimer so a countdown can start either from a stored per-id record or
 * from a direct call, and tracks whether the timer is ticking. The static fields are shared by
 * every instance. startTimer clears firstStart and, for clicks only, stamps startTime. The
 * per-instance running flag is set by both start methods and cleared in onFinish. formatTime
 * renders a millisecond amount as minutes and seconds.
 */
package com.fennotix.cache;

import android.os.CountDownTimer;

import com.android.tiny.bean.ListCountDownInfo;
import com.android.tiny.log.TinyDevLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ClickCountDownTimer extends CountDownTimer {
    public static boolean firstStart = true;
    public static boolean enabled = true;
    public static long startTime;
    public static long lastElapsed;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    private Date date = new Date();
    private boolean running = false;




    public ClickCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // Fixing the zone at GMT+00:00 makes a duration format as plain mm:ss with no local
        // offset; for example, 65000 ms gives "01:05".
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }


    /**
     * Reuses one Date and one SimpleDateFormat per instance. Amounts of an hour or more wrap,
     * since only minutes and seconds are shown; for example, 3,660,000 ms gives "01:00".
     */
    public String formatTime(long millis) {
        date.setTime(millis);
        return timeFormat.format(date);
    }

    /**
     * Starts only when CountDownManager holds a record for the id that is marked started and this
     * instance is not already running, so repeated calls do not start it twice.
     */
    public void startForInfo(String id) {
        ListCountDownInfo countDownInfo = CountDownManager.getInstance().getCountDownInfo(String.valueOf(id));
        TinyDevLog.d("timerStart onClick = " + countDownInfo + ",isRunning = " + running);
        if (countDownInfo != null && countDownInfo.isStart() && !running) {
            running = true;
            start();
        }
    }


    /**
     * Starts with no check of running or of the stored record; only a click updates the shared
     * startTime.
     */
    public void startTimer(boolean onClick) {
        TinyDevLog.d("timerStart onClick = " + onClick);
        if (onClick) {
            startTime = System.currentTimeMillis();
        }
        firstStart = false;
        start();
        running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isStarted(Integer id) {
        // String.valueOf turns a null id into "null" rather than throwing, so a missing record
        // simply returns false.
        ListCountDownInfo countDownInfo = CountDownManager.getInstance().getCountDownInfo(String.valueOf(id));
        if (countDownInfo == null) return false;
        return countDownInfo.isStart();
    }

    @Override
    public void onFinish() {
        // Clearing the flag lets startForInfo start this timer again.
        running = false;
    }
}
