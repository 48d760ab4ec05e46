/*
 * Checks that DspAdConfigManager.getAdConfigBean reads the dspInfos section of the AdConfigBean
 * that ConfigHolder holds. It gives null when no config is held, and the same object instance once
 * a config is set.
 */
package mobi.melvono.dsp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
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

        // Gson's lenient fromJson accepts the unquoted keys and single-quoted values.
        AdConfigBean config = new Gson().fromJson("{dspInfos:{areas:'global'}}", AdConfigBean.class);
        ConfigHolder.setConfig(config);
        assertSame(config.getDspInfos(), DspAdConfigManager.getAdConfigBean());
        assertEquals("global", DspAdConfigManager.getAdConfigBean().getAreas());
    }
}
