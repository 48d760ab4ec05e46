package com.zyt.mediation.nativer;

import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.base.AdListener;

/**
 * The callbacks of a native adapter.
 */
public interface NativerAdListener extends AdListener<NativerAdResponse, MediationNativerAdResponse> {
}
