package com.zyt.mediation.nativer;

/**
 * A native ad as its network loaded it.
 */
public interface MediationNativerAdResponse {
}
