package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;

/**
 * Singleton registry of draw-native adapter fetchers keyed by DSP type.
 */
public class DrawAdapterFactory extends BaseAdAdapterFactory<AdAdapter<AdParam, DrawAdListener>> {
    public static final DrawAdapterFactory INSTANCE = new DrawAdapterFactory();

    /**
     * Returns null when no fetcher is registered for the engine's type.
     */
    public static AdAdapter<AdParam, DrawAdListener> create(Context context, String adId, AdConfigBean.DspEngine engine) {
        return INSTANCE.getAdapter(context, adId, engine);
    }

    public static void registerAdapterFetcher(DspType type, AdapterFetcher<AdAdapter<AdParam, DrawAdListener>> fetcher) {
        INSTANCE.registerPlatform(type, fetcher);
    }
}
