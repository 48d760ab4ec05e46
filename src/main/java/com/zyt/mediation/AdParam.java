package com.zyt.mediation;

/**
 * What the app asks of an ad load, handed to the interstitial adapters.
 */
public class AdParam {
}
