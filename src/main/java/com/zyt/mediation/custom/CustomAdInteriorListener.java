package com.zyt.mediation.custom;

import com.zyt.mediation.inter.InterstitialAdListener;

/**
 * The callbacks of a custom interstitial adapter that the app hands in.
 */
public interface CustomAdInteriorListener extends InterstitialAdListener {
}
