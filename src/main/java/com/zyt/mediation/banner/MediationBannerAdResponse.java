package com.zyt.mediation.banner;

/**
 * A banner ad as its network loaded it.
 */
public interface MediationBannerAdResponse {
}
