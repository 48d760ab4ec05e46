package com.zyt.med.internal.splash;

import com.zyt.mediation.SplashAdResponse;

/**
 * The splash ads' business steps: keep loaded responses, hand out the next one to show, and take
 * the entity of a platform's ad through analysis, showing and loading.
 */
public interface SplashAdUseCase {
    SplashAdResponse nextShowAD();

    void saveResponseAd(SplashAdResponse adResponse);

    boolean nextShow();

    void clearALl();

    SplashAdService.SplashAdEntity getSplashAdEntity();

    void showDisPlatAD(SplashAdService.SplashAdEntity splashAdEntity);

    void analyDisPlat(SplashAdService.SplashAdEntity splashAdEntity);

    void loadADDisPlat(SplashAdService.SplashLifeListener listener);
}
