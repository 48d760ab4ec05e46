package mobi.selnoto.anay.lite;

/**
 * The settings the app hands to AnalyticsSdk.init.
 */
public class AnalyticsBuilder {
    /** Base URL of the analytics server; every task posts below it. */
    public String analyticsUrl;
    public String channel;
    public String installChannel;
    public String referrer;
    public String trafficId;
    public String source;
    public String googleAdId;
    public String userId;
    /** 0 reads the version code from the package. */
    public int appVersionCode;
    /** false ignores ad events and the install report. */
    public boolean uploadInstallAndAds = true;
    /** Activities whose pages are not recorded. */
    public String[] ignoreActs;
    public String appsFlyerKey;
    public String fcmSendId;
    public String buglyAppId;
    public boolean buglyDebugMode;
}
