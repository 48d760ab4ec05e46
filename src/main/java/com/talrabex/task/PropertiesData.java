package com.talrabex.task;

import java.util.HashMap;

/**
 * User properties; the saved ones are merged with each new set and posted to /nw/np.
 */
public class PropertiesData {
    private HashMap<String, String> properties;

    public HashMap<String, String> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }
}
