/*
 * Static accessors that each delegate to DeviceUtils or DeviceIds. The Context argument is passed
 * on only to DeviceUtils; getGuid and getDeviceId do not use it, because DeviceIds reads the SDK's
 * own context.
 */
package com.fennotix.cache;

import android.content.Context;
import android.os.Build;

import com.talrabex.task.DeviceUtils;

/**
 * 请求地址中的设备信息，与 DeviceUtils / DeviceIds 重合的部分交给它们
 */
public class DeviceInfo {

    public static long getFirstInstallTime(Context context) {
        return DeviceUtils.getFirstInstallTime(context);
    }

    public static long getLastUpdateTime(Context context) {
        return DeviceUtils.getLastUpdateTime(context);
    }

    public static String getGaid(Context context) {
        return DeviceUtils.getGaid(context);
    }

    public static int getVersionCode(Context context) {
        return DeviceUtils.getVersionCode(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    /**
     * 每次安装生成一次的唯一 id
     */
    public static String getGuid(Context context) {
        // Gives the same value on every call, because DeviceIds keeps it in preferences until the
        // app's data is cleared.
        return DeviceIds.getUniqueId();
    }

    public static String getDeviceId(Context context) {
        // Gives an empty string, not null, when the id can't be read.
        return DeviceIds.getDeviceId();
    }

    /**
     * 系统版本（API level）
     */
    public static int getBid() {
        // The platform API level, e.g. 26 on Android 8.0.
        return Build.VERSION.SDK_INT;
    }
}
