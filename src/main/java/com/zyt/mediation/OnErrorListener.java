package com.zyt.mediation;

/**
 * Hears that a loader's ad id could not be loaded by any engine.
 */
public interface OnErrorListener {
    void onError(String adId, String message);
}
