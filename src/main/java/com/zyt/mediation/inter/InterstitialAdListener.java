package com.zyt.mediation.inter;

import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.base.AdListener;

/**
 * The callbacks of an interstitial adapter.
 */
public interface InterstitialAdListener extends AdListener<InterstitialAdResponse, MediationInterstitialAdResponse> {
}
