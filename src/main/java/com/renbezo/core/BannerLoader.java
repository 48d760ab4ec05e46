/*
 * Loads banner ads through an adapter and turns the adapter's callbacks into loader results.
 * loadAdapter builds an inner listener, wraps it with BannerCallbackFactory, and sets the wrapper
 * as the adapter's callback before calling load, so the adapter already has its listener when its
 * first event fires. Of the inner callbacks only onAdLoadedN and onADError act; the others are
 * empty. The static helpers read fields inherited from AdLoader, and the anonymous listener uses
 * them to reach the loader.
 */
package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.banner.BannerLoadListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;

/* 横幅广告的通用加载器。 */
public class BannerLoader extends AdLoader<AdAdapter<AdParam, BannerAdListener>, BannerLoadListener> {

    public BannerLoader() {
    }

    /**
     * 根据广告单元ID创建一个新的BannerLoader实例。
     *
     * @param adUnitId 广告单元标识符。
     * @return 新创建的BannerLoader实例。
     */
    public static BannerLoader create(String adUnitId, BannerLoadListener listener) {
        // The scene id and listener are set here before the loader is returned. The load callback
        // later casts that listener to BannerLoadListener and passes the scene id with each
        // result.
        BannerLoader loader = new BannerLoader();
        loader.setSceneId(adUnitId);
        loader.setListener(listener);
        return loader;
    }

    @Override
    public void loadAdapter(final AdAdapter<AdParam, BannerAdListener> adapter,
                     final String placementId,
                     final String slotId
    ) {
        BannerAdListener adListener = new BannerAdListener() {

            // The response is built from the loader's placementId, its sceneId (also the value
            // getSlotId returns), the slotId given to loadAdapter, the adapter's DSP type and
            // adUnitId. It is then handed to the listener together with the scene id.
            @Override
            public void onAdLoadedN(MediationBannerAdResponse adResponse) {
                // Wrap response.
                ((BannerLoadListener) getErrorListener(BannerLoader.this)).onAdLoaded(getSceneId(BannerLoader.this), BannerResponseFactory.create(getPlacementId(BannerLoader.this), getSlotId(BannerLoader.this), slotId, adapter.getDspType(), getAdUnitId(BannerLoader.this), adResponse, BannerLoader.this));
            }


            @Override
            public void onAdLoaded(BannerAdResponse adResponse) {

            }

            @Override
            public void onADRequest() {
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onADError(String reason) {
                // Any adapter error ends this attempt. The reason string is not passed on, and the
                // loader's inherited onLoadFailed runs.
                notifyLoadFailed(BannerLoader.this);
            }

            @Override
            public void onADFinish(boolean end) {

            }
        };

        // wrap listener to report ad events to data server
        adListener = BannerCallbackFactory.create(sceneId, slotId, adapter.getDspType(), adUnitId, adListener);
        adapter.setCallback(adListener);
        adapter.load();
    }

    @Override
    public AdAdapter<AdParam, BannerAdListener> createAdapter(Context context, String adId, AdConfigBean.DspEngine engine) {
        // Adapter creation is left to BannerAdapterFactory, which gets the context, ad id and
        // engine config unchanged.
        return BannerAdapterFactory.create(context, adId, engine);
    }

    @Override
    public String getAdType() {
        return "banner";
    }

    /**
     * 获取场景id
     */
    public static String getSceneId(BannerLoader adLoader){
        return adLoader.sceneId;
    }


    /**
     * 获取广告位id
     */
    public static String getPlacementId(BannerLoader adLoader){
        return adLoader.placementId;
    }

    /**
     * 获取广告平台id
     */
    public static String getSlotId(BannerLoader adLoader){
        // Returns the sceneId field, the same value getSceneId returns.
        return adLoader.sceneId;
    }

    /**
     * 获取引擎配置id
     */
    public static String getAdUnitId(BannerLoader adLoader){
        return adLoader.adUnitId;
    }

    /**
     * 获取错误监听
     */
    public static OnErrorListener getErrorListener(BannerLoader adLoader){
        return adLoader.listener;
    }


    /**
     * 手动设置加载失败
     */
    public static void notifyLoadFailed(BannerLoader adLoader){
        // The anonymous listener calls this with BannerLoader.this to reach the inherited
        // onLoadFailed.
        adLoader.onLoadFailed();
    }

}
