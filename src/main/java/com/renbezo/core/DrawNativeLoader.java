/*
 * Loads draw-style native ads through an adapter and turns the adapter's callbacks into loader
 * results. loadAdapter builds an inner listener, wraps it in a DrawAdLoadReporter, and sets the
 * wrapper as the adapter's callback before calling load. Of the inner callbacks only onAdLoadedN
 * and onADError act; the others are empty. The static helpers read fields inherited from AdLoader,
 * and the anonymous listener uses them to reach the loader.
 */
package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.OnErrorListener;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.DrawNativeLoadAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;

/* Draw 信息流广告的通用加载器。 */
public class DrawNativeLoader extends AdLoader<AdAdapter<AdParam, DrawAdListener>, DrawNativeLoadAdListener> {

    public DrawNativeLoader() {
    }

    /**
     * 根据广告单元ID创建一个新的DrawNativeLoader实例。
     *
     * @param adUnitId 广告单元标识符。
     * @return 新创建的DrawNativeLoader实例。
     */
    public static DrawNativeLoader create(String adUnitId, DrawNativeLoadAdListener listener) {
        // The scene id and listener are set before the loader is returned. The load callback later
        // casts that listener to DrawNativeLoadAdListener and passes the scene id with each
        // result.
        DrawNativeLoader loader = new DrawNativeLoader();
        loader.setSceneId(adUnitId);
        loader.setListener(listener);
        return loader;
    }

    @Override
    public void loadAdapter(final AdAdapter<AdParam, DrawAdListener> adapter,
                     final String placementId,
                     final String slotId
    ) {
        DrawAdListener adListener = new DrawAdListener() {

            // The response is built from the loader's placementId, its sceneId (also the value
            // getSlotId returns), the slotId given to loadAdapter, the DSP type and adUnitId. It
            // goes to the listener with the scene id.
            @Override
            public void onAdLoadedN(MediationDrawAdResponse adResponse) {
                // Wrap response.
                ((DrawNativeLoadAdListener) getErrorListener(DrawNativeLoader.this)).onAdLoaded(getSceneId(DrawNativeLoader.this), DrawResponseFactory.create(getPlacementId(DrawNativeLoader.this), getSlotId(DrawNativeLoader.this), slotId, adapter.getDspType(), getAdUnitId(DrawNativeLoader.this), adResponse, DrawNativeLoader.this));
            }


            @Override
            public void onAdLoaded(DrawAdResponse adResponse) {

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
                // Any adapter error ends this attempt. The reason is not passed on, and the
                // inherited onLoadFailed runs.
                notifyLoadFailed(DrawNativeLoader.this);
            }

            @Override
            public void onADFinish(boolean end) {

            }
        };

        // wrap listener to report ad events to data server
        adListener = DrawAdLoadReporter.create(this.placementId, sceneId, slotId, adapter.getDspType(), adUnitId, adListener);
        // The reporter created above received its arguments by position: placementId as its
        // placementId, sceneId as its slotId, this loader's slotId as its adUnitId and adUnitId as
        // its appKey. It becomes the callback before load starts.
        adapter.setCallback(adListener);
        adapter.load();
    }

    @Override
    public AdAdapter<AdParam, DrawAdListener> createAdapter(Context context, String adId, AdConfigBean.DspEngine engine) {
        // Adapter creation is left to DrawAdapterFactory, which gets the arguments unchanged.
        return DrawAdapterFactory.create(context, adId, engine);
    }

    @Override
    public String getAdType() {
        return "drawNative";
    }

    /**
     * 获取场景id
     */
    public static String getSceneId(DrawNativeLoader adLoader){
        return adLoader.sceneId;
    }


    /**
     * 获取广告位id
     */
    public static String getPlacementId(DrawNativeLoader adLoader){
        return adLoader.placementId;
    }

    /**
     * 获取广告平台id
     */
    public static String getSlotId(DrawNativeLoader adLoader){
        // Returns the sceneId field, the same value getSceneId returns.
        return adLoader.sceneId;
    }

    /**
     * 获取引擎配置id
     */
    public static String getAdUnitId(DrawNativeLoader adLoader){
        return adLoader.adUnitId;
    }

    /**
     * 获取错误监听
     */
    public static OnErrorListener getErrorListener(DrawNativeLoader adLoader){
        return adLoader.listener;
    }


    /**
     * 手动设置加载失败
     */
    public static void notifyLoadFailed(DrawNativeLoader adLoader){
        // The anonymous listener calls this with DrawNativeLoader.this to reach the inherited
        // onLoadFailed.
        adLoader.onLoadFailed();
    }

}
