package com.renbezo.core;

import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

/**
 * Wraps a mediated interstitial response with its ids and loader into what the load listener receives.
 */
public class InterstitialResponseFactory {

    public static InterstitialAdResponse create(String appId, String posId, String slotId, DspType dspType, String source, MediationInterstitialAdResponse response, InterstitialAdLoader loader) {
        return new InterstitialAdResponse(appId, posId, slotId, dspType, source, response, loader);
    }
}
