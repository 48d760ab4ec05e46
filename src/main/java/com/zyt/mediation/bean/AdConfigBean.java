package com.zyt.mediation.bean;

import mobi.melvono.dsp.config.DspInfosBean;

/**
 * The mediation config: platform init infos, the engines of each ad id and the DSP infos.
 */
public class AdConfigBean {
    private DspInfosBean dspInfos;

    public DspInfosBean getDspInfos() {
        return dspInfos;
    }

    public void setDspInfos(DspInfosBean dspInfos) {
        this.dspInfos = dspInfos;
    }
}
