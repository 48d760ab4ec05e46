/*
 * Gathers device, network and app facts and names video cache files. Most helpers read their
 * context from DspAdPlatform, which is the one ZYTSDK.init stored. Until that init has run, that
 * context is null and those calls throw a NullPointerException. Only getNetworkState takes its
 * context as an argument. md5 and sha1 share one routine that turns a digest into hex.
 */
package mobi.melvono.dsp.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mobi.melvono.nad.dsp.bean.DspAdPlatform;

/**
 * Device, app and file helpers over the context the DSP platform was started with.
 */
public class Androids {

    /**
     * The cache file of a video: the md5 of its url in the "video" folder of the cache dir.
     */
    public static String getVideoPath(String url) {
        File dir = new File(DspAdPlatform.getContext().getCacheDir(), "video");
        // Creates the folder on first use so the returned path can be written to; if the folder
        // already exists, nothing changes.
        dir.mkdirs();
        // The name is the 32-character hex MD5 of the url, so one url always maps to the same
        // file, while urls that differ only in their query get different files.
        return new File(dir, md5(url)).getAbsolutePath();
    }

    /**
     * The telephony device id when the app may read it, else the Android id.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceIdOrAndroidId() {
        Context context = DspAdPlatform.getContext();
        String deviceId = null;
        // The telephony id is read only when READ_PHONE_STATE is granted, and the catch covers a
        // platform that still throws with it granted.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
                deviceId = null;
            }
        }
        // A null or empty id falls back to ANDROID_ID, whether the permission was missing, the
        // call threw or the id came back empty.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public static String md5(String text) {
        return hash("MD5", text);
    }

    public static String sha1(String text) {
        return hash("SHA-1", text);
    }

    private static String hash(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x writes exactly two
                // lowercase digits: -1 becomes ff and 5 becomes 05, giving 32 characters for MD5
                // and 40 for SHA-1.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and SHA-1, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The connection type of the bid request: 0 unknown or offline, 1 ethernet, 2 wifi, 3 cellular
     * of unknown generation, 4 2G, 5 3G, 6 4G, 7 5G.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network and a network that is not connected all count as 0.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
                // The subtype picks the generation: LTE gives 6, while a subtype in none of these
                // lists, such as a newer one, gives 3.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return 4;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 5;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 6;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return 7;
                    default:
                        return 3;
                }
            default:
                // Any other transport, such as Bluetooth or VPN, gives 0, the same as offline.
                return 0;
        }
    }

    public static String getAppName() {
        Context context = DspAdPlatform.getContext();
        // loadLabel returns the label the user sees, and the package name when the app sets no
        // label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName() {
        return DspAdPlatform.getContext().getPackageName();
    }

    public static String getAppVersionName() {
        Context context = DspAdPlatform.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found; null here means no version is known.
            return null;
        }
    }
}
