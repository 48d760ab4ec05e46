/*
 * Serializes the single lifeCode into JSON text, e.g. lifeCode 3 gives {"lifeCode":3}.
 */
package com.android.tiny.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知 H5 的广告生命周期节点
 */
public class AdLifeInfo {
    private int lifeCode;

    public void setLifeCode(int lifeCode) {
        this.lifeCode = lifeCode;
    }

    public String getJson() {
        JSONObject json = new JSONObject();
        // Putting an int under a fixed name does not fail; the catch is only there for the checked
        // exception.
        try {
            json.put("lifeCode", lifeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
