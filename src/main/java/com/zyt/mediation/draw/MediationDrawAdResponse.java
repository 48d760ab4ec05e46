package com.zyt.mediation.draw;

/**
 * A draw-native ad as its network loaded it.
 */
public interface MediationDrawAdResponse {
}
