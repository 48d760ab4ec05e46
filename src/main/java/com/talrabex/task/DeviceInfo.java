/*
 * A write-only value object: fields are filled one by one through setters, and nothing in this
 * class reads them back.
 */
package com.talrabex.task;

/**
 * One snapshot of the device and app, built by DeviceInfoCollector and posted to /nw/nu.
 * Location fields stay null (left out of the JSON) when no address is known.
 */
public class DeviceInfo {
    private String packageName;
    /**
     * Holds the version code as text, while DeviceUtils.getVersionCode returns an int, the
     * host-supplied one whenever it is above 0.
     */
    private String versionCode;
    private String versionName;
    /**
     * Kept as text, unlike firstInstallTime and lastUpdateTime below, which hold the millisecond
     * values DeviceUtils returns (0 when unknown).
     */
    private String installTime;
    private String androidId;
    private String brand;
    private String model;
    private String osVersion;
    private String channel;
    private String language;
    private String timeZone;
    /**
     * Pixel size of the full display as DeviceUtils.getScreenSize reports it through getRealSize,
     * so system bars are counted. Both stay 0 until set.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Boxed so that a location never set stays null rather than 0.0. The setters take a primitive
     * double and autobox it.
     */
    private Double latitude;
    private Double longitude;
    /**
     * These come from the single Address that DeviceUtils.getAddress returns, the first geocoder
     * match for the last passive-provider location.
     */
    private String countryName;
    private String adminArea;
    private String locality;
    private String countryCode;
    /**
     * Telephony values read fresh on each DeviceUtils call. networkCountry and simCountry are ISO
     * country codes, and simOperator is the SIM's MCC+MNC code.
     */
    private String operatorName;
    private String networkType;
    private String simOperator;
    private String networkCountry;
    private String simCountry;
    /**
     * The first entry of Build.SUPPORTED_ABIS, or null when that list is empty.
     */
    private String cpuAbi;
    private String market;
    /**
     * Installed and rooted states are stored as strings, though DeviceUtils.isAppInstalled and
     * isRooted return booleans.
     */
    private String facebookInstalled;
    private String playStoreInstalled;
    /**
     * isRooted only checks five fixed su paths, so a device with su elsewhere is reported as not
     * rooted.
     */
    private String rooted;
    private String appKey;
    private String appId;
    /**
     * When both are taken from DeviceUtils they hold the same value, because getGoogleAid just
     * returns getGaid, the id from the ServerConfig.
     */
    private String gaid;
    private String googleAid;
    private long firstInstallTime;
    private long lastUpdateTime;
    private String targetSdkVersion;
    /**
     * The id AsyncRunner stored after its last non-empty lookup; it is null until such a lookup
     * has run.
     */
    private String adId;
    /**
     * A copy of DeviceUtils.userId at the time of setting, so a later login does not change this
     * snapshot.
     */
    private String userId;
    private String serial;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * Any call makes the boxed field non-null, so call it only with a real address, since a null
     * field is what marks a missing location.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setAdminArea(String adminArea) {
        this.adminArea = adminArea;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setNetworkCountry(String networkCountry) {
        this.networkCountry = networkCountry;
    }

    public void setSimCountry(String simCountry) {
        this.simCountry = simCountry;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setFacebookInstalled(String facebookInstalled) {
        this.facebookInstalled = facebookInstalled;
    }

    public void setPlayStoreInstalled(String playStoreInstalled) {
        this.playStoreInstalled = playStoreInstalled;
    }

    public void setRooted(String rooted) {
        this.rooted = rooted;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setGoogleAid(String googleAid) {
        this.googleAid = googleAid;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setTargetSdkVersion(String targetSdkVersion) {
        this.targetSdkVersion = targetSdkVersion;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }
}
