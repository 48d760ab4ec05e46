/*
 * Wraps SharedPreferences files, keeping one PrefsCache per file name in a static map, and adds
 * per-day counters on top. getCount and recordCount build keys from a type, a suffix and the
 * current data source. They store each count beside the date it was written and treat a count from
 * an earlier day as zero, so counts start over each day. Both use the file named by DataMgr and
 * the SDK's context.
 */
package com.fennotix.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.SimpleArrayMap;

import com.android.tiny.TinySdk;
import com.android.tiny.mgr.DataMgr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrefsCache {
    private SharedPreferences prefs;

    /**
     * Uses the application context, so a cached instance keeps no reference to a shorter-lived
     * context.
     */
    private PrefsCache(String cacheName, Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(cacheName, Context.MODE_PRIVATE);
    }

    /**
     * File name to PrefsCache; filled by getByName and never cleared.
     */
    private static SimpleArrayMap caches = new SimpleArrayMap();

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());


    public static int getCount(int type, String suffix, int dbSync) {
        String dataSource = AppInfoMgr.getInstance().getDataSource();
        // Keys combine type, suffix and data source, e.g. type 3, suffix "a" and source "x" give
        // "count_3_a_x" and "date_3_a_x".
        String key = "count_" + type + "_" + suffix + "_" + dataSource;
        String keyDate = "date_" + type + "_" + suffix + "_" + dataSource;
        String today = today();
        PrefsCache cache = PrefsCache.getByName(DataMgr.getInstance().getFileName(), TinySdk.getInstance().getContext());
        String date = cache.getString(keyDate, "");
        // dbSync == -1: return the stored count without checking the date
        if (today.equals(date) || dbSync == -1) {
            return cache.getInt(key, 0);
        } else {
            // A count stored on an earlier day reads as 0 without being overwritten.
            return 0;
        }
    }

    public static PrefsCache getDefault(Context context) {
        return getByName("", context);
    }

    public static PrefsCache getByName(String preName, Context context) {
        // A null or whitespace-only name falls back to the shared "ztsSP" file.
        if (isBlank(preName)) {
            preName = "ztsSP";
        }
        PrefsCache prefsCache = (PrefsCache) caches.get(preName);
        if (prefsCache == null) {
            prefsCache = new PrefsCache(preName, context);
            try {
                caches.put(preName, prefsCache);
            } catch (Exception e) {
            }
        }
        return prefsCache;
    }

    public static void recordCount(int type, String suffix, int result, int dbSync) {
        String dataSource = AppInfoMgr.getInstance().getDataSource();
        String key = "count_" + type + "_" + suffix + "_" + dataSource;
        String keyDate = "date_" + type + "_" + suffix + "_" + dataSource;
        String today = today();
        PrefsCache cache = PrefsCache.getByName(DataMgr.getInstance().getFileName(), TinySdk.getInstance().getContext());
        String date = cache.getString(keyDate, "");
        // On the first write of a new day the date is updated and the count restarts at 1,
        // ignoring result; with dbSync -1 only the date moves. E.g. recordCount(3, "a", 5, 0) on a
        // new day stores 1, and the same call later that day stores 5.
        if (!today.equals(date)) {
            cache.putString(keyDate, today);
            if (dbSync != -1) {
                cache.putInt(key, 1);
            }
        } else {
            cache.putInt(key, result);
        }
    }


    /**
     * Formats as yyyy-MM-dd in the default locale; day changes are detected by comparing these
     * strings.
     */
    private static String today() {
        return dateFormat.format(new Date());
    }

    private static boolean isBlank(String input) {
        if (input == null) {
            return true;
        } else {
            int size = input.length();
            for (int i = 0; i < size; i++) {
                if (!Character.isWhitespace(input.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * apply() updates the in-memory values at once and writes the file in the background, so a
     * following get sees the new value.
     */
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }


    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBooleanOrFalse(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
