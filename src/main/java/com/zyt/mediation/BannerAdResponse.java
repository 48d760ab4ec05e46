/*
 * Ties the generic ad response to the banner type, passing all seven constructor values unchanged
 * to AdResponse with a banner response inside.
 */
package com.zyt.mediation;

import com.zyt.mediation.base.AdResponse;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.banner.MediationBannerAdResponse;

/**
 * A filled banner as its load listener receives it.
 */
public class BannerAdResponse extends AdResponse<MediationBannerAdResponse> {

    public BannerAdResponse(String appId, String posId, String slotId, DspType dspType, String source, MediationBannerAdResponse response, Object loader) {
        super(appId, posId, slotId, dspType, source, response, loader);
    }
}
