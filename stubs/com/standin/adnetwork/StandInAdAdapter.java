/*
 * Stand-in for an outside ad network's adapter (what the app registers through the adapter
 * factories' registerAdapterFetcher). On load() it fires the request callback, then the error when
 * it was given one, else the fill with the response it was given.
 */
package com.standin.adnetwork;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.AdListener;
import com.zyt.mediation.bean.DspType;

public class StandInAdAdapter<T extends AdListener<?, M>, M> extends AdAdapter<AdParam, T> {
    private final DspType dspType;
    private final M response;
    private final String error;

    public StandInAdAdapter(DspType dspType, M response, String error) {
        this.dspType = dspType;
        this.response = response;
        this.error = error;
    }

    @Override
    public DspType getDspType() {
        return dspType;
    }

    @Override
    public void load() {
        callback.onADRequest();
        if (error != null) {
            callback.onADError(error);
        } else {
            callback.onAdLoadedN(response);
        }
    }
}
