package com.zyt.mediation.inter;

import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.OnErrorListener;

/**
 * Hears the result of an InterstitialAdLoader.
 */
public interface MediationInterstitialAdLoadListener extends OnErrorListener {
    void onAdLoaded(String adId, InterstitialAdResponse response);
}
