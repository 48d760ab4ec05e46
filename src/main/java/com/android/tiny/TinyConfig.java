package com.android.tiny;

/**
 * What the app hands to {@link TinySdk#init}: its app id and the hosts.
 */
public class TinyConfig {
    private final String appId;
    private final String baseHost;
    private final String riskHost;

    public TinyConfig(String appId, String baseHost, String riskHost) {
        this.appId = appId;
        this.baseHost = baseHost;
        this.riskHost = riskHost;
    }

    public String getAppId() {
        return appId;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public String getRiskHost() {
        return riskHost;
    }
}
