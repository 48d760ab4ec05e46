package com.talrabex.task;

import android.content.Context;
import android.text.TextUtils;

/**
 * Reads the Google advertising id (DeviceUtils.getGaid) off the calling thread and remembers it
 * (DeviceUtils.getAdId). The id is the install report's body.
 */
public class AsyncRunner {

    public interface GaidCallback {
        void onResult(String gaId);

        void onFailure();
    }

    /**
     * @param callback gets the id, or onFailure when none is known; may be null
     */
    public static void run(final Context context, final GaidCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String gaId = DeviceUtils.getGaid(context);
                if (!TextUtils.isEmpty(gaId)) {
                    DeviceUtils.adId = gaId;
                }
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(gaId)) {
                    callback.onFailure();
                } else {
                    callback.onResult(gaId);
                }
            }
        }).start();
    }
}
