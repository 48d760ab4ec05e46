package com.pw.inner.adsource;

import org.json.JSONObject;

/**
 * One ad source of a placement; the selector ranks candidates by weight.
 */
public class AdCandidate {
    private String name;
    private String source;
    private String adId;
    private int weight;
    private int timeout;
    private int loadLimit;
    private int showLimit;
    private int showType;
    private int loadType;

    /**
     * Builds the candidate for the named ad with its show count as show limit, without any server
     * response.
     */
    public AdCandidate(int adShowCount, String adName) {
        this.name = adName;
        this.showLimit = adShowCount;
    }

    /**
     * Reads the candidate from its JSON; null leaves every field unset.
     */
    public AdCandidate(JSONObject json) {
        if (json == null)
            return;

        source = json.optString("source");
        adId = json.optString("adId");
        weight = json.optInt("weight");
        timeout = json.optInt("timeout");
        loadLimit = json.optInt("loadLimit");
        showLimit = json.optInt("showLimit");
        showType = json.optInt("showType");
        loadType = json.optInt("loadType");
    }

    public int getWeight() {
        return weight;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setLoadLimit(int loadLimit) {
        this.loadLimit = loadLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }
}
