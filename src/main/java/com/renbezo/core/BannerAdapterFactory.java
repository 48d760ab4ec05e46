package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.banner.BannerAdListener;

/**
 * Singleton registry of banner adapter fetchers keyed by DSP type.
 */
public class BannerAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, BannerAdListener>> {
    public static final BannerAdapterFactory INSTANCE = new BannerAdapterFactory();

    /**
     * Returns null when no fetcher is registered for the engine's type.
     */
    public static AdAdapter<AdParam, BannerAdListener> create(Context context, String adId, AdConfigBean.DspEngine engine) {
        return INSTANCE.getAdapter(context, adId, engine);
    }

    public static void registerAdapterFetcher(DspType type, AdapterFetcher<AdAdapter<AdParam, BannerAdListener>> fetcher) {
        INSTANCE.registerPlatform(type, fetcher);
    }
}
