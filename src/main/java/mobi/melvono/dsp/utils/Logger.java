package mobi.melvono.dsp.utils;

import android.util.Log;

/**
 * Log output of the DSP client.
 */
public class Logger {
    public static final String TAG = "ZYTDsp";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
