package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.InterstitialAdListener;

/**
 * Singleton registry of interstitial adapter fetchers keyed by DSP type.
 */
public class AdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, InterstitialAdListener>> {
    public static final AdapterFactory INSTANCE = new AdapterFactory();

    /**
     * Returns null when no fetcher is registered for the engine's type.
     */
    public static AdAdapter<AdParam, InterstitialAdListener> create(Context context, String adId, AdConfigBean.DspEngine engine) {
        return INSTANCE.getAdapter(context, adId, engine);
    }

    public static void registerAdapterFetcher(DspType type, AdapterFetcher<AdAdapter<AdParam, InterstitialAdListener>> fetcher) {
        INSTANCE.registerPlatform(type, fetcher);
    }
}
