package com.zyt.mediation.banner;

import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.OnErrorListener;

/**
 * Hears the result of a BannerLoader.
 */
public interface BannerLoadListener extends OnErrorListener {
    void onAdLoaded(String adId, BannerAdResponse response);
}
