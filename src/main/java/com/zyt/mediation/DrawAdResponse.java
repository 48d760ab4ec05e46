package com.zyt.mediation;

import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.MediationDrawAdResponse;

/**
 * A filled draw-native ad as its load listener receives it.
 */
public class DrawAdResponse extends AdResponse<MediationDrawAdResponse> {

    public DrawAdResponse(String appId, String posId, String slotId, DspType dspType, String source, MediationDrawAdResponse response, Object loader) {
        super(appId, posId, slotId, dspType, source, response, loader);
    }
}
