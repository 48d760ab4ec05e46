/*
 * AdLoader for interstitial placements. createAdapter builds an adapter for a DSP engine through
 * AdapterFactory and gives it the loader's parameters. loadAdapter sets a listener on the adapter
 * and starts its load. A load error goes back through onLoadFailed. A mediated response is wrapped
 * by InterstitialResponseFactory and handed, with the position id, to the error listener cast to
 * MediationInterstitialAdLoadListener.
 */
package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.inter.InterstitialAdListener;
import com.zyt.mediation.inter.MediationInterstitialAdLoadListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

public class InterstitialAdLoader
        extends AdLoader<AdAdapter<AdParam, InterstitialAdListener>, MediationInterstitialAdLoadListener> {
    public InterstitialAdLoader() {
    }

    public static InterstitialAdLoader create(String posId, MediationInterstitialAdLoadListener listener) {
        InterstitialAdLoader loader = new InterstitialAdLoader();
        loader.setPosId(posId);
        loader.setListener(listener);
        return loader;
    }

    @Override
    public void loadAdapter(AdAdapter<AdParam, InterstitialAdListener> adapter, String placementId, String slotId) {
        InterstitialAdListener listener = new InterstitialAdListener() {
            
            @Override
            public void onADClick() {}
            
            @Override
            public void onADError(String error) {
                // Every ad error reported during the load goes to the base loader's onLoadFailed;
                // click, show, request and finish events are ignored here.
                InterstitialAdLoader.this.onLoadFailed();
            }

            @Override
            public void onADFinish(boolean completed) {}

            @Override
            public void onADRequest() {}

            @Override
            public void onADShow() {}

            @Override
            public void onAdLoaded(InterstitialAdResponse response) {

            }

            @Override
            public void onAdLoadedN(MediationInterstitialAdResponse response) {
               ((MediationInterstitialAdLoadListener) getErrorListener()).onAdLoaded(getPosId(), InterstitialResponseFactory.create(
                       getAppId(),
                       getPosId(),
                       slotId,
                       adapter.getDspType(),
                       InterstitialAdLoader.this.getSource(),
                       response,
                       InterstitialAdLoader.this));
            }

        };
        // The listener is wrapped by ListenerFactory with app, position, slot, DSP type and source
        // before it is set, so the adapter calls the wrapper rather than the listener directly.
        adapter.setCallback(ListenerFactory.create(getAppId(), getPosId(), slotId, adapter.getDspType(), getSource(), listener));
        adapter.load();
    }

    @Override
    public AdAdapter<AdParam, InterstitialAdListener> createAdapter(Context context, String adId, AdConfigBean.DspEngine engine) {
        AdAdapter<AdParam, InterstitialAdListener> adapter = AdapterFactory.create(context, adId, engine);
        // The factory result may be null; it is then returned unchanged without parameters.
        if (adapter != null)
            adapter.setParam(getParam());
        return adapter;
    }

    @Override
    public String getAdType() {
        return "interstitial";
    }
}
