package com.zyt.mediation;

/**
 * A native ad as the app receives it.
 */
public class NativerAdResponse {
}
