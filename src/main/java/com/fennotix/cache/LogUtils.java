package com.fennotix.cache;

import android.util.Log;

import java.util.Map;

/**
 * The tiny SDK's logs of reports and invites.
 */
public class LogUtils {
    private static final String TAG = "TinyLog";

    public static void log(String tag, String msg) {
        Log.d(TAG, tag + " : " + msg);
    }

    public static void report(String sdkVersion, String level, Map<String, String> extras) {
        Log.println("error".equalsIgnoreCase(level) ? Log.ERROR : Log.INFO, TAG,
                "report sdkVersion = " + sdkVersion + ", level = " + level + ", extras = " + extras);
    }

    public static void logInviteRequest(String userAgent, String canvasId, String taskId) {
        log("inviteRequest", "ua = " + userAgent + ", canvasId = " + canvasId + ", taskId = " + taskId);
    }

    public static void logInviteSuccess(String userAgent, String canvasId, String taskId) {
        log("inviteSuccess", "ua = " + userAgent + ", canvasId = " + canvasId + ", taskId = " + taskId);
    }
}
