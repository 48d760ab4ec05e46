package com.zyt.mediation.bean;

import java.util.List;
import java.util.Map;

import mobi.melvono.dsp.config.DspInfosBean;

/**
 * The mediation config: platform init infos, the engines of each ad id and the DSP infos.
 */
public class AdConfigBean {
    private DspInfosBean dspInfos;
    private String appId;
    private String key;
    private String dataUrl;
    private List<InitInfo> initInfos;
    private Map<String, List<DspEngine>> engines;

    public DspInfosBean getDspInfos() {
        return dspInfos;
    }

    /**
     * The app's id in the mediation, the placement id of every load.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * The key that the ZYT platform's request bodies are encrypted with.
     */
    public String getKey() {
        return key;
    }

    /**
     * The data server that DataReporter posts the ad reports to.
     */
    public String getDataUrl() {
        return dataUrl;
    }

    public List<InitInfo> getInitInfos() {
        return initInfos;
    }

    /**
     * The engines of the ad id in the order they are tried, or null when the id is not configured.
     */
    public List<DspEngine> getEngines(String adId) {
        return engines.get(adId);
    }

    /**
     * What one ad platform needs to start.
     */
    public static class InitInfo {
        private DspType dspType;
        private String appid;

        public DspType getDspType() {
            return dspType;
        }

        public String getAppid() {
            return appid;
        }
    }

    /**
     * One ad platform's unit serving an ad id.
     */
    public static class DspEngine {
        private DspType dspType;
        private String adUnitId;
        private String slotId;

        public DspType getDspType() {
            return dspType;
        }

        /**
         * The ad's id on its platform.
         */
        public String getSlotId() {
            return slotId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }
    }
}
