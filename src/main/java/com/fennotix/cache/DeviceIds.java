package com.fennotix.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.tiny.TinySdk;
import com.android.tiny.mgr.DataMgr;
import com.talrabex.task.DeviceUtils;

import java.util.UUID;

/**
 * The device ids sent with the login and bind calls.
 */
public class DeviceIds {
    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * The raw device id (IMEI), empty when it can't be read.
     */
    public static String getDeviceId() {
        String id = DeviceInfoProvider.getInstance().getImei();
        return id == null ? "" : id;
    }

    public static String getAndroidId() {
        return DeviceUtils.getAndroidId(TinySdk.getInstance().getContext());
    }

    /**
     * An id made once per install and kept in the SDK's preferences.
     */
    public static synchronized String getUniqueId() {
        SharedPreferences sp = TinySdk.getInstance().getContext()
                .getSharedPreferences(DataMgr.getInstance().getFileName(), Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        }
        return id;
    }
}
