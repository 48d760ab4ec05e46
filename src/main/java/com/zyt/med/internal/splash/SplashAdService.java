package com.zyt.med.internal.splash;

import com.zyt.mediation.SplashAdResponse;
import com.zyt.mediation.splash.SplashAdapter;

import java.util.LinkedList;

/**
 * Keeps the loaded splash responses in load order, the entity shown last and the listener that
 * hears each analysed platform ad.
 */
public class SplashAdService implements SplashAdUseCase {
    private final LinkedList<SplashAdResponse> responses = new LinkedList<>();
    private SplashAdEntity entity;
    private SplashLifeListener listener;

    @Override
    public SplashAdResponse nextShowAD() {
        return responses.poll();
    }

    @Override
    public void saveResponseAd(SplashAdResponse adResponse) {
        responses.add(adResponse);
    }

    @Override
    public boolean nextShow() {
        return !responses.isEmpty();
    }

    @Override
    public void clearALl() {
        responses.clear();
        entity = null;
    }

    @Override
    public SplashAdEntity getSplashAdEntity() {
        return entity;
    }

    /**
     * Marks the entity as the one shown; its response no longer waits.
     */
    @Override
    public void showDisPlatAD(SplashAdEntity splashAdEntity) {
        entity = splashAdEntity;
        responses.remove(splashAdEntity.adapter);
    }

    /**
     * Queues the platform ad's response and tells the life listener.
     */
    @Override
    public void analyDisPlat(SplashAdEntity splashAdEntity) {
        saveResponseAd(splashAdEntity.adapter);
        if (listener != null) listener.onAdLoaded(splashAdEntity);
    }

    @Override
    public void loadADDisPlat(SplashLifeListener listener) {
        this.listener = listener;
    }

    /**
     * One platform's loaded splash ad and its unique id.
     */
    public static class SplashAdEntity {
        public final SplashAdapter adapter;
        public final long aduid;

        public SplashAdEntity(SplashAdapter adapter) {
            this.adapter = adapter;
            this.aduid = adapter.getAduid();
        }
    }

    /**
     * Hears each platform ad that is loaded and analysed.
     */
    public interface SplashLifeListener {
        void onAdLoaded(SplashAdEntity entity);
    }
}
