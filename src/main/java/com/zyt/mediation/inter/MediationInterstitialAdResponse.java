package com.zyt.mediation.inter;

/**
 * An interstitial ad as its network loaded it.
 */
public interface MediationInterstitialAdResponse {
}
