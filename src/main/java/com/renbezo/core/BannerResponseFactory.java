package com.renbezo.core;

import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.banner.MediationBannerAdResponse;

/**
 * Wraps a mediated banner response with its ids and loader into what the load listener receives.
 */
public class BannerResponseFactory {

    public static BannerAdResponse create(String appId, String posId, String slotId, DspType dspType, String source, MediationBannerAdResponse response, BannerLoader loader) {
        return new BannerAdResponse(appId, posId, slotId, dspType, source, response, loader);
    }
}
