package com.zyt.mediation.bean;

/**
 * The ad platforms: ZYT, the SDK's own DSP, and custom networks that the app hands in.
 */
public enum DspType {
    ZYT("zyt"),
    CUSTOM("custom");

    private final String platform;

    DspType(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
