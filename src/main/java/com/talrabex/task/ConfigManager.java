package com.talrabex.task;

import android.content.Context;

/**
 * Holds the ServerConfig that StatService received with "anay_action_stat_init".
 */
public class ConfigManager {

    private static ConfigManager sInstance;

    private volatile ServerConfig config;

    public static synchronized ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConfigManager();
        }
        return sInstance;
    }

    /** Null until init has been handled. */
    public ServerConfig getConfig() {
        return config;
    }

    public void setConfig(ServerConfig config) {
        this.config = config;
    }
}
