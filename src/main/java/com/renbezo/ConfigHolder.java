package com.renbezo;

import com.zyt.mediation.bean.AdConfigBean;

/**
 * Holds the mediation config that the SDK's start was given.
 */
public class ConfigHolder {
    private static volatile AdConfigBean config;

    public static AdConfigBean getConfig() {
        return config;
    }

    public static void setConfig(AdConfigBean bean) {
        config = bean;
    }
}
