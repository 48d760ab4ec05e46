/*
 * Singleton entry point to a BaseAdAdapterFactory for custom interstitial adapters.
 * registerAdapterFetcher records a fetcher per DspType, and obtainAdapter asks for an adapter by
 * position and engine. Both go through the same shared instance.
 */
package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.BaseAdAdapterFactory;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdInteriorListener;

public class InterstitialAdapterFactory
        extends BaseAdAdapterFactory<AdAdapter<AdParam, CustomAdInteriorListener>> {

    /**
     * The holder class delays building the instance until first use, and class initialization
     * ensures it is created only once.
     */
    public static final class Holder {

        public static final InterstitialAdapterFactory INSTANCE = new InterstitialAdapterFactory();

        public static InterstitialAdapterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static InterstitialAdapterFactory getInstance() {
        return Holder.getInstance();
    }

    public static AdAdapter<AdParam, CustomAdInteriorListener> obtainAdapter(Context context, String posId, AdConfigBean.DspEngine dspEngine) {
        return getInstance().getAdapter(context, posId, dspEngine);
    }

    public static void registerAdapterFetcher(DspType type, AdapterFetcher<AdAdapter<AdParam, CustomAdInteriorListener>> fetcher) {
        getInstance().registerPlatform(type, fetcher);
    }
}
