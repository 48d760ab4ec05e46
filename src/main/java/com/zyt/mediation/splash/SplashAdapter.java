package com.zyt.mediation.splash;

import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.bean.DspType;

/**
 * A splash network's loaded ad, itself the response that waits to be shown; each has its own
 * unique id.
 */
public abstract class SplashAdapter extends SplashAdResponse {

    public SplashAdapter(String appId, String posId, String slotId, DspType dspType, String source, Object response, Object loader) {
        super(appId, posId, slotId, dspType, source, response, loader);
    }

    public abstract long getAduid();
}
