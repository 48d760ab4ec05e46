/*
 * Collects the server URL, channel, referrer, ad id and app identity as one object so it can be
 * serialized whole.
 */
package com.talrabex.task;

/**
 * The config AnalyticsSdk.init hands to StatService as JSON.
 */
public class ServerConfig {
    /**
     * Written by setAnalyticsUrl and read by getServerUrl; the setter and field names differ, so
     * search for both when renaming.
     */
    private String serverUrl;
    private String channel;
    private String installChannel;
    private String referrer;
    private String trafficId;
    private String source;
    private String googleAdId;
    /**
     * appKey and appId have getters but no setters here, so only code that writes the fields
     * directly gives them values.
     */
    private String appKey;
    private String appId;

    /** The analytics server's base URL (read back by getServerUrl). */
    public void setAnalyticsUrl(String analyticsUrl) {
        this.serverUrl = analyticsUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setTrafficId(String trafficId) {
        this.trafficId = trafficId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getGoogleAdId() {
        return googleAdId;
    }

    public void setGoogleAdId(String googleAdId) {
        this.googleAdId = googleAdId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }
}
