package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.inter.InterstitialAdListener;

/**
 * The interstitial loader's way to the adapters registered in {@link InterstitialAdapterFactory}.
 */
public class AdapterFactory {

    /**
     * Returns null when no fetcher is registered for the engine's type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AdAdapter<AdParam, InterstitialAdListener> create(Context context, String adId, AdConfigBean.DspEngine engine) {
        return (AdAdapter) InterstitialAdapterFactory.obtainAdapter(context, adId, engine);
    }
}
