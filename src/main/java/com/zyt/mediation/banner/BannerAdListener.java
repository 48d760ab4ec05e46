package com.zyt.mediation.banner;

import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.base.AdListener;

/**
 * The callbacks of a banner adapter.
 */
public interface BannerAdListener extends AdListener<BannerAdResponse, MediationBannerAdResponse> {
}
