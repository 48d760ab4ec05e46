/*
 * Lazily creates one shared VideoProxy for the app, using double-checked locking on a volatile
 * field. If building fails, the proxy stays null and a later init call tries again. getProxy
 * returns null until init has succeeded.
 */
package mobi.melvono.dsp.utils;

import android.app.Application;

import com.renbezo.CacheConfig;
import com.renbezo.VideoProxy;

public class VideoCatchProxyManager {
    public static volatile VideoProxy proxy;

    public static void init(Application application) {
        if (!alreadyInit()) {
            synchronized (VideoCatchProxyManager.class) {
                if (!alreadyInit()) {
                    try {
                        // The cache config is built with 20 and 50 MiB (50*1024*1024 = 52428800
                        // bytes); an exception from the builder is swallowed here.
                        proxy = new VideoProxy.Builder(application).cacheConfig(new CacheConfig(20,50*1024*1024)).build();
                    } catch (Exception e) {
                        proxy =null;
                    }

                }
            }

        }
    }

    public static boolean alreadyInit() {
        return proxy != null;
    }

    public static VideoProxy getProxy() {
        if (!alreadyInit()) {
            return null;
        }
        return proxy;
    }
}
