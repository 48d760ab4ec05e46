/*
 * Starts the ZYT SDK once, using the app id from the init info and the shared SDK key, and marks
 * success only if ZYTSDK.init returns without throwing.
 */
package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.InitSDK;
import com.zyt.mediation.base.L;
import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;

import mobi.melvono.ZYTSDK;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.config.AdConfigOption;

public class ZytRewardInitializer implements PlatfromInitialized {
    public boolean initialized;
    public boolean initializing = false;

    @Override
    public void init(AdConfigBean.InitInfo initInfo) {
        // Returns early once initialized or once an attempt has begun. initializing stays true
        // after a failure, so init makes at most one attempt.
        if (isInitSuccess() || initializing) return;
        initializing = true;
        Context context = ComponentHolder.getContext().getApplicationContext();
        L.d("init zyt Reward start");
        try {
            L.d("init Zyt appKey: "+initInfo.getAppid());
            ZYTSDK.init(context, new AdConfigOption.Builder().setAdHost("http://ad-host.example/").setAppId(initInfo.getAppid()).setPubKey(InitSDK.key).setPubIv("").build());
            initialized = true;
            L.d("init zyt SUCCESS");
        }catch (Throwable t) {
            L.e(" init zyt Reward failed, exception: "+t.getMessage());
            t.printStackTrace();
        }
    }

    @Override
    public boolean isInitSuccess() {
        return initialized;
    }
}
