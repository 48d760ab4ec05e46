package com.zyt.mediation;

import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.DspType;

/**
 * A loaded splash ad, kept by the splash use case until it is shown.
 */
public class SplashAdResponse extends AdResponse<Object> {

    public SplashAdResponse(String appId, String posId, String slotId, DspType dspType, String source, Object response, Object loader) {
        super(appId, posId, slotId, dspType, source, response, loader);
    }
}
