package mobi.melvono.dsp.config;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.renbezo.ConfigHolder;
import com.zyt.mediation.bean.AdConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DspAdConfigManagerTest {

    @Test
    public void readsTheDspInfosOfTheHeldConfig() {
        ConfigHolder.setConfig(null);
        assertNull(DspAdConfigManager.getAdConfigBean());

        DspInfosBean infos = new DspInfosBean();
        AdConfigBean config = new AdConfigBean();
        config.setDspInfos(infos);
        ConfigHolder.setConfig(config);
        assertSame(infos, DspAdConfigManager.getAdConfigBean());
    }
}
