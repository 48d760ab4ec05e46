package com.pw.inner.adsource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A named ad placement with its candidates and the load timeout given to the chosen one.
 */
public class Placement {
    private String name;
    private int timeout;
    private List<AdCandidate> candidates = new ArrayList<AdCandidate>();

    /**
     * Builds a placement holding the single candidate for the named ad.
     */
    public Placement(int adShowCount, String adName) {
        this.name = adName;
        candidates.add(new AdCandidate(adShowCount, adName));
    }

    /**
     * Reads "name", "timeout" and the "candidates" array from the placement's JSON.
     */
    public Placement(JSONObject json) {
        name = json.optString("name");
        timeout = json.optInt("timeout");
        JSONArray jsCandidates = json.optJSONArray("candidates");
        if (jsCandidates != null) {
            for (int i = 0; i < jsCandidates.length(); i++)
                candidates.add(new AdCandidate(jsCandidates.optJSONObject(i)));
        }
    }

    public String getName() {
        return name;
    }

    public int getTimeout() {
        return timeout;
    }

    public List<AdCandidate> getCandidates() {
        return candidates;
    }
}
