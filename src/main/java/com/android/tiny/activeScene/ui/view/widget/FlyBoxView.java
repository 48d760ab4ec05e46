/*
 * Writes messages prefixed with "FlyBoxView " to the SDK's error log.
 */
package com.android.tiny.activeScene.ui.view.widget;

import com.android.tiny.log.TinyDevLog;

/**
 * 飞行宝箱
 */
public class FlyBoxView {

    public static void log(String msg) {
        TinyDevLog.e("FlyBoxView " + msg);
    }
}
