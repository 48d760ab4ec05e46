/*
 * Returns the DSP settings from the globally held ad config, or null when no config is loaded yet.
 */
package mobi.melvono.dsp.config;

import com.renbezo.ConfigHolder;
import com.zyt.mediation.bean.AdConfigBean;

public class DspAdConfigManager {

    public static DspInfosBean getAdConfigBean() {
        AdConfigBean bean = ConfigHolder.getConfig();
        if(bean != null){
            return bean.getDspInfos();
        }
        return null;
    }
}
