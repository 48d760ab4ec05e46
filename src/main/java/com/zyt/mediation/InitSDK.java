package com.zyt.mediation;

import android.content.Context;

import com.renbezo.ConfigHolder;
import com.renbezo.core.NoOpInitializer;
import com.renbezo.core.ZytRewardInitializer;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import mobi.melvono.base.ComponentHolder;

/**
 * The mediation SDK's start.
 */
public class InitSDK {
    /**
     * The config's key, read by the ZYT platform's start.
     */
    public static volatile String key;

    /**
     * Keeps the application context and the config, then starts each configured platform with its
     * init info: ZYT through ZytRewardInitializer, the others need no setup.
     */
    public static void init(Context context, AdConfigBean config) {
        ComponentHolder.setContext(context);
        ConfigHolder.setConfig(config);
        key = config.getKey();
        for (AdConfigBean.InitInfo info : config.getInitInfos()) {
            PlatfromInitialized initializer = info.getDspType() == DspType.ZYT ? new ZytRewardInitializer() : new NoOpInitializer();
            initializer.init(info);
        }
    }
}
