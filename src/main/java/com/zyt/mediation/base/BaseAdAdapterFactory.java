package com.zyt.mediation.base;

import android.content.Context;

import com.renbezo.core.AdapterFetcher;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of adapter fetchers keyed by DSP type.
 */
public abstract class BaseAdAdapterFactory<T> {
    private final Map<DspType, AdapterFetcher<T>> fetchers = new ConcurrentHashMap<>();

    public void registerPlatform(DspType type, AdapterFetcher<T> fetcher) {
        fetchers.put(type, fetcher);
    }

    /**
     * Returns null when no fetcher is registered for the engine's type.
     */
    public T getAdapter(Context context, String adId, AdConfigBean.DspEngine engine) {
        AdapterFetcher<T> fetcher = fetchers.get(engine.getDspType());
        return fetcher == null ? null : fetcher.fetch(context, adId, engine);
    }
}
