package com.zyt.mediation.base;

/**
 * The callbacks an ad adapter fires: R is the plain response, M the mediated one.
 */
public interface AdListener<R, M> {
    void onAdLoaded(R adResponse);

    void onAdLoadedN(M adResponse);

    void onADRequest();

    void onADShow();

    void onADClick();

    void onADError(String reason);

    void onADFinish(boolean end);
}
