package com.talrabex.task;

import android.content.Context;
import android.graphics.Point;
import android.location.Address;
import android.os.Build;

import java.util.Locale;

/**
 * Builds one DeviceInfo snapshot from package, build, locale, screen, location, telephony and
 * config data. Each call re-reads every source.
 */
public class DeviceInfoCollector {

    /**
     * The context must be usable for package and config lookups. ConfigManager must already hold a
     * config, or the channel, key and id lookups dereference null.
     */
    public static DeviceInfo collect(Context context) {
        DeviceInfo device = new DeviceInfo();
        device.setPackageName(context.getPackageName());
        device.setVersionCode(Integer.toString(DeviceUtils.getVersionCode(context)));
        device.setVersionName(DeviceUtils.getVersionName(context));
        // Install time is stored in seconds here but in milliseconds by setFirstInstallTime below.
        // For example, 1700000000123 ms becomes "1700000000".
        device.setInstallTime(Long.toString(DeviceUtils.getFirstInstallTime(context) / 1000L));
        device.setAndroidId(DeviceUtils.getAndroidId(context));
        device.setBrand(Build.BRAND);
        device.setModel(Build.MODEL);
        // The OS version is sent as the API level, not the release name. For example, API 33 gives
        // "android33".
        device.setOsVersion("android" + Build.VERSION.SDK_INT);
        device.setChannel(ConfigManager.getInstance(context).getConfig().getChannel());
        device.setLanguage(Locale.getDefault().getLanguage());
        device.setTimeZone(DeviceUtils.getTimeZone(context));
        Point size = new Point();
        DeviceUtils.getScreenSize(context, size);
        device.setScreenWidth(size.x);
        device.setScreenHeight(size.y);
        Address address = DeviceUtils.getAddress(context);
        // Location fields stay unset when no address is available, so receivers must accept
        // missing coordinates and place names.
        if (address != null) {
            device.setLatitude(address.getLatitude());
            device.setLongitude(address.getLongitude());
            device.setCountryName(address.getCountryName());
            device.setAdminArea(address.getAdminArea());
            device.setLocality(address.getLocality());
            device.setCountryCode(address.getCountryCode());
        }

        device.setOperatorName(DeviceUtils.getOperatorName(context));
        device.setNetworkType(DeviceUtils.getNetworkType(context));
        device.setSimOperator(DeviceUtils.getSimOperator(context));
        device.setNetworkCountry(DeviceUtils.getNetworkCountry(context));
        device.setSimCountry(DeviceUtils.getSimCountry(context));
        device.setCpuAbi(DeviceUtils.getCpuAbi(context));
        device.setMarket("gp");
        // Installed flags are serialized as the strings "1" or "0", not as booleans.
        device.setFacebookInstalled(DeviceUtils.isAppInstalled(context, "com.facebook.katana") ? "1" : "0");
        device.setPlayStoreInstalled(DeviceUtils.isAppInstalled(context, "com.android.vending") ? "1" : "0");
        device.setRooted(DeviceUtils.isRooted() ? "1" : "0");
        device.setAppKey(ConfigManager.getInstance(context).getConfig().getAppKey());
        device.setAppId(ConfigManager.getInstance(context).getConfig().getAppId());
        // The ad id is read before the Google ids and first set near the end of the method. The
        // order of those setters does not change the result.
        String adId = DeviceUtils.getAdId();
        device.setGaid(DeviceUtils.getGaid(context));
        device.setGoogleAid(DeviceUtils.getGoogleAid(context));
        device.setFirstInstallTime(DeviceUtils.getFirstInstallTime(context));
        device.setLastUpdateTime(DeviceUtils.getLastUpdateTime(context));
        device.setTargetSdkVersion(Integer.toString(DeviceUtils.getTargetSdkVersion(context)));
        device.setAdId(adId);
        device.setUserId(DeviceUtils.userId);
        device.setSerial(Build.SERIAL);
        return device;
    }
}
