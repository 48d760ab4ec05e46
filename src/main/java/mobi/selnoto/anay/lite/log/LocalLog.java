package mobi.selnoto.anay.lite.log;

import android.util.Log;

import mobi.selnoto.anay.lite.StatService;

/**
 * Logcat lines under one global tag, prefixed with the calling class's LocalLogTag. Debug and
 * warning lines are written only while StatService.DebugMode is on.
 */
public class LocalLog {

    private static String sGlobalTag = "LocalLog";

    public static void setGlobalTag(String tag) {
        sGlobalTag = tag;
    }

    public static void d(String msg) {
        if (StatService.DebugMode) {
            Log.d(sGlobalTag, prefix() + msg);
        }
    }

    public static void w(String msg) {
        if (StatService.DebugMode) {
            Log.w(sGlobalTag, prefix() + msg);
        }
    }

    public static void e(String msg) {
        Log.e(sGlobalTag, prefix() + msg);
    }

    /**
     * "[Tag] " of the class that called d/w/e, or "" when that class has no LocalLogTag.
     */
    private static String prefix() {
        try {
            // 0 is getStackTrace, 1 prefix, 2 d/w/e, 3 the caller
            String name = Thread.currentThread().getStackTrace()[3].getClassName();
            Class<?> cls = Class.forName(name);
            while (cls.getEnclosingClass() != null) {
                cls = cls.getEnclosingClass();
            }
            LocalLogTag tag = cls.getAnnotation(LocalLogTag.class);
            return tag == null ? "" : "[" + tag.value() + "] ";
        } catch (Exception e) {
            return "";
        }
    }
}
