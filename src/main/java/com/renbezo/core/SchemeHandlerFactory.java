package com.renbezo.core;

import android.os.Handler;

/**
 * The load task of a url whose scheme is neither http(s) nor missing.
 */
public class SchemeHandlerFactory {

    /**
     * A file url is decoded from its path; other schemes have no task.
     */
    public static BitmapLoadTask create(String scheme, Handler handler, String url) {
        return scheme.equals("file") ? new LocalImageTask(handler, url, null) : null;
    }
}
