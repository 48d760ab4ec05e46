package com.renbezo.core;

import android.content.Context;

import com.renbezo.ConfigHolder;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.AdConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ad loaders: loads the engines configured for the loader's id in order until one
 * fills, and tells the listener when none is left. The interstitial loader names sceneId its posId,
 * placementId its appId and adUnitId its source.
 */
public abstract class AdLoader<A, T extends OnErrorListener> {
    public String sceneId;
    public String placementId;
    public String adUnitId;
    public T listener;
    public AdParam param;
    public Context context;
    public List<AdConfigBean.DspEngine> engines;

    public abstract void loadAdapter(A adapter, String placementId, String slotId);

    public abstract A createAdapter(Context context, String adId, AdConfigBean.DspEngine engine);

    public abstract String getAdType();

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setPosId(String posId) {
        this.sceneId = posId;
    }

    public String getPosId() {
        return sceneId;
    }

    public String getAppId() {
        return placementId;
    }

    public String getSource() {
        return adUnitId;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public OnErrorListener getErrorListener() {
        return listener;
    }

    public AdParam getParam() {
        return param;
    }

    /**
     * Starts the load with the engines that the config holds for this loader's id.
     */
    public void load(Context context, AdParam param) {
        this.context = context.getApplicationContext();
        this.param = param;
        AdConfigBean config = ConfigHolder.getConfig();
        placementId = config.getAppId();
        List<AdConfigBean.DspEngine> list = config.getEngines(sceneId);
        engines = list == null ? new ArrayList<AdConfigBean.DspEngine>() : new ArrayList<>(list);
        loadNextEngine();
    }

    /**
     * The current engine failed: the next one is tried.
     */
    public void onLoadFailed() {
        loadNextEngine();
    }

    /**
     * Loads the next engine that has an adapter; with none left the listener hears the failure.
     */
    private void loadNextEngine() {
        while (!engines.isEmpty()) {
            AdConfigBean.DspEngine engine = engines.remove(0);
            A adapter = createAdapter(context, sceneId, engine);
            if (adapter != null) {
                adUnitId = engine.getAdUnitId();
                loadAdapter(adapter, placementId, engine.getSlotId());
                return;
            }
        }
        L.i("[%s-%s] no engine filled", getAdType(), sceneId);
        if (listener != null) listener.onError(sceneId, "no engine filled");
    }
}
