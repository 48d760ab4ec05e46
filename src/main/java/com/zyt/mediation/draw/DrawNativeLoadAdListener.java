package com.zyt.mediation.draw;

import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.OnErrorListener;

/**
 * Hears the result of a DrawNativeLoader.
 */
public interface DrawNativeLoadAdListener extends OnErrorListener {
    void onAdLoaded(String adId, DrawAdResponse response);
}
