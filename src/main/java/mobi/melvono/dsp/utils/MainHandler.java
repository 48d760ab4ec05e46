package mobi.melvono.dsp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper.
 */
public class MainHandler {
    private static volatile MainHandler instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the work to the main looper.
     */
    public void run(Runnable runnable) {
        handler.post(runnable);
    }
}
