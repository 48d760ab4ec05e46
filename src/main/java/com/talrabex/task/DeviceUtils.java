package com.talrabex.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

/**
 * Static device, package and telephony lookups. Every getter taking a Context re-reads its source.
 */
public class DeviceUtils {

    /** The current login user id, stamped on events and used in the once-per-user keys. */
    public static String userId;

    /** The version code the host app handed in; 0 means read it from the package. */
    private static int appVersionCode;

    /** The advertising id found by the last AsyncRunner lookup. */
    static String adId;

    public static void setAppVersionCode(int versionCode) {
        appVersionCode = versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id handed to AppsFlyer and Bugly as the customer user id: the Android id.
     */
    public static String getCustomerUserId(Context context) {
        return getAndroidId(context);
    }

    public static int getVersionCode(Context context) {
        if (appVersionCode > 0) {
            return appVersionCode;
        }
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /** First install time in milliseconds, 0 when unknown. */
    public static long getFirstInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.firstInstallTime;
    }

    /** Last update time in milliseconds, 0 when unknown. */
    public static long getLastUpdateTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0L : info.lastUpdateTime;
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The Google advertising id the host app handed in with the config, or null. */
    public static String getGaid(Context context) {
        ServerConfig config = ConfigManager.getInstance(context).getConfig();
        return config == null ? null : config.getGoogleAdId();
    }

    public static String getGoogleAid(Context context) {
        return getGaid(context);
    }

    public static String getAdId() {
        return adId;
    }

    public static String getTimeZone(Context context) {
        return TimeZone.getDefault().getID();
    }

    public static void getScreenSize(Context context, Point size) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
    }

    /**
     * The address of the last known location, or null without permission, location or geocoder.
     */
    public static Address getAddress(Context context) {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            if (location == null || !Geocoder.isPresent()) {
                return null;
            }
            List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getOperatorName(Context context) {
        return getTelephony(context).getNetworkOperatorName();
    }

    public static String getSimOperator(Context context) {
        return getTelephony(context).getSimOperator();
    }

    public static String getNetworkCountry(Context context) {
        return getTelephony(context).getNetworkCountryIso();
    }

    public static String getSimCountry(Context context) {
        return getTelephony(context).getSimCountryIso();
    }

    /** The active network's type name (e.g. "WIFI", "MOBILE"), or null when offline or unknown. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info == null ? null : info.getTypeName();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCpuAbi(Context context) {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when an su binary sits in one of the usual places. */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
