/*
 * Implements SplashAdUseCase by passing every call straight to a SplashAdService and returning its
 * result unchanged. SplashAdManager builds one of these in its constructor and exposes it through
 * getUseCase.
 */
package com.renbezo.core;

import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.med.internal.splash.SplashAdUseCase;
import com.zyt.mediation.SplashAdResponse;

public class SplashAdUseCaseProxy implements SplashAdUseCase{

    /**
     * The field is typed as the interface, although the constructor accepts only a
     * SplashAdService.
     */
    public SplashAdUseCase delegate;

    public SplashAdUseCaseProxy(SplashAdService delegate) {
        this.delegate = delegate;
    }

    @Override
    public SplashAdResponse nextShowAD() {
        return delegate.nextShowAD();
    }

    @Override
    public void saveResponseAd(SplashAdResponse adResponse) {
        delegate.saveResponseAd(adResponse);
    }

    @Override
    public boolean nextShow() {
        return delegate.nextShow();
    }

    @Override
    public void clearALl() {
        // SplashAdManager.reset reaches the service's clearALl through this method.
        delegate.clearALl();
    }

    @Override
    public SplashAdService.SplashAdEntity getSplashAdEntity() {
        return delegate.getSplashAdEntity();
    }

    @Override
    public void showDisPlatAD(SplashAdService.SplashAdEntity splashAdEntity) {
        delegate.showDisPlatAD(splashAdEntity);
    }

    @Override
    public void analyDisPlat(SplashAdService.SplashAdEntity splashAdEntity) {
        delegate.analyDisPlat(splashAdEntity);
    }

    @Override
    public void loadADDisPlat(SplashAdService.SplashLifeListener listener) {
        delegate.loadADDisPlat(listener);
    }
}
