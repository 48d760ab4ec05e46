package com.zyt.mediation.base;

import com.zyt.mediation.bean.DspType;

/**
 * A filled ad as its listener receives it: the ids it was loaded under, its platform, the
 * platform's own response and the loader that loaded it.
 */
public class AdResponse<M> {
    public final String appId;
    public final String posId;
    public final String slotId;
    public final DspType dspType;
    public final String source;
    public final M response;
    public final Object loader;

    public AdResponse(String appId, String posId, String slotId, DspType dspType, String source, M response, Object loader) {
        this.appId = appId;
        this.posId = posId;
        this.slotId = slotId;
        this.dspType = dspType;
        this.source = source;
        this.response = response;
        this.loader = loader;
    }

    public DspType getDspType() {
        return dspType;
    }
}
