/*
 * Wraps an interstitial that a network loaded in the shared AdResponse, so its response field is
 * typed as MediationInterstitialAdResponse.
 */
package com.zyt.mediation;

import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

/**
 * A filled interstitial as its load listener receives it.
 */
public class InterstitialAdResponse extends AdResponse<MediationInterstitialAdResponse> {

    /**
     * Hands every argument unchanged to AdResponse, which keeps each in a public final field.
     */
    public InterstitialAdResponse(String appId, String posId, String slotId, DspType dspType, String source, MediationInterstitialAdResponse response, Object loader) {
        super(appId, posId, slotId, dspType, source, response, loader);
    }
}
