/*
 * Stand-in for the analytics SDK's click hook (com.bytedance.applog.tracker.Tracker, not served):
 * no analytics SDK is here, so a click is not reported anywhere.
 */
package com.bytedance.applog.tracker;

import android.content.DialogInterface;

public class Tracker {

    public static void onClick(DialogInterface dialog, int which) {
    }
}
