package com.zyt.mediation.draw;

import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.base.AdListener;

/**
 * The callbacks of a draw-native adapter.
 */
public interface DrawAdListener extends AdListener<DrawAdResponse, MediationDrawAdResponse> {
}
