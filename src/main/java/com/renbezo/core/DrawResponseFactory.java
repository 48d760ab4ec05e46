package com.renbezo.core;

import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.MediationDrawAdResponse;

/**
 * Wraps a mediated draw-native response with its ids and loader into what the load listener receives.
 */
public class DrawResponseFactory {

    public static DrawAdResponse create(String appId, String posId, String slotId, DspType dspType, String source, MediationDrawAdResponse response, DrawNativeLoader loader) {
        return new DrawAdResponse(appId, posId, slotId, dspType, source, response, loader);
    }
}
