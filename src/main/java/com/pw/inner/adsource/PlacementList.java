/*
 * Holds the ad placements that AdSourceSelector searches. One constructor wraps a single placement
 * built from a show count and a name. The other decrypts a server response, parses it as JSON and
 * builds one Placement per entry of data.placements. The list stays null when the response is null
 * or empty, when decryption or parsing fails, or when "data" is absent, so getPlacements can
 * return null.
 */
package com.pw.inner.adsource;

import com.pw.inner.base.util.CryptoUtils;
import com.pw.inner.base.util.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlacementList {
    private ArrayList<Placement> placements = null;

    public PlacementList(int adShowCount, String adName) {
        this.placements = new ArrayList<Placement>();
        Placement placement = new Placement(adShowCount, adName);
        placements.add(placement);
    }

    public PlacementList(String response) {
        try {
            if (response == null || "".equals(response)) {
                LogUtils.debug("asb rs em");
                return;
            }

            String plainText = CryptoUtils.getInstance().decrypt(response, true);
            JSONObject json = new JSONObject(plainText);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // The list is assigned before the loop. If "placements" is missing, the null array
                // throws when its length is read, and that is caught, which leaves this list empty
                // rather than null.
                placements = new ArrayList<Placement>();
                JSONArray jsPlacements = data.optJSONArray("placements");
                for (int i = 0; i < jsPlacements.length(); i++) {
                    JSONObject placement = jsPlacements.optJSONObject(i);
                    // If building a Placement throws partway through, the entries already added
                    // are kept.
                    placements.add(new Placement(placement));
                }
            }
        } catch (Throwable e) {
            LogUtils.logException(e);
        }
    }

    public ArrayList<Placement> getPlacements() {
        return placements;
    }
}
