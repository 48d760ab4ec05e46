/*
 * Checks the bid requests that DspRequestGen builds for rewarded video, native and banner slots by
 * turning each one into Gson JSON. setUp fixes the device and app values: ANDROID_ID "abc", the
 * SDK app id and the context. With no held config, the currency and publisher fall back to
 * defaults. A config's dspInfos areas choose CNY or USD, and its publisher id and name replace the
 * default publisher.
 */
package mobi.melvono.dsp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renbezo.ConfigHolder;
import com.zyt.mediation.bean.AdConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.melvono.ZYTSDK;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.config.AdConfigOption;
import mobi.melvono.nad.dsp.bean.DspRequestBean;

@RunWith(RobolectricTestRunner.class)
public class DspRequestGenTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        // ZYTSDK supplies the app id and ComponentHolder the context for the bundle and device
        // ids. Clearing ConfigHolder starts each test from the no-config defaults.
        ZYTSDK.init(app, new AdConfigOption.Builder().setAppId("zyt-app").setPubKey("0123456789abcdef").build());
        ComponentHolder.setContext(app);
        ConfigHolder.setConfig(null);
    }

    /**
     * Reads the request by its Gson field names rather than through its getters.
     */
    private static JsonObject json(DspRequestBean request) {
        return new Gson().toJsonTree(request).getAsJsonObject();
    }

    private static JsonObject imp(JsonObject request) {
        return request.getAsJsonArray("imp").get(0).getAsJsonObject();
    }

    /**
     * Holds a config whose dspInfos carry the given areas and a fixed publisher id and name.
     */
    private static void setAreas(String areas) {
        ConfigHolder.setConfig(new Gson().fromJson("{dspInfos:{areas:'" + areas
                + "',publisherId:'pub-9',publisherName:'Pub Nine'}}", AdConfigBean.class));
    }

    @Test
    public void createRewardWithoutConfigUsesDefaults() {
        JsonObject request = json(DspRequestGen.createReward(0));
        assertEquals(26, request.get("id").getAsString().length());
        assertEquals(380, request.get("tmax").getAsInt());
        assertEquals("[\"CNY\"]", request.get("cur").toString());

        JsonObject app = request.getAsJsonObject("app");
        assertEquals("zyt-app", app.get("id").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), app.get("bundle").getAsString());
        // With no config, the publisher is the built-in default id and name pair.
        assertEquals("{\"id\":\"1301\",\"name\":\"Dotc\"}", app.get("publisher").toString());

        JsonObject device = request.getAsJsonObject("device");
        // ifa carries the ANDROID_ID set in setUp unchanged, while dpidmd5 and dpidsha1 carry
        // fixed hex values derived from that same id.
        assertEquals("abc", device.get("ifa").getAsString());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", device.get("dpidmd5").getAsString());
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", device.get("dpidsha1").getAsString());
        assertEquals("android", device.get("os").getAsString());

        JsonObject imp = imp(request);
        assertEquals("CNY", imp.get("bidfloorcur").getAsString());
        // With no slot id, tagid is serialized as an empty string rather than left out.
        assertEquals("", imp.get("tagid").getAsString());
        JsonObject video = imp.getAsJsonObject("video");
        // An adtype of 0 is replaced by the rewarded video default of 51, and the imp carries no
        // native or banner part.
        assertEquals("{\"videotype\":\"rewarded\",\"adtype\":51}", video.get("ext").toString());
        assertEquals("[\"video/mp4\"]", video.get("mimes").toString());
        assertFalse(imp.has("native") || imp.has("banner"));
    }

    @Test
    public void createNativeAndBannerWithGlobalConfig() {
        setAreas("global");
        JsonObject nativeRequest = json(DspRequestGen.createNative(0));
        // Areas "global" switches the currency list and bid floor currency to USD and takes the
        // publisher from the config.
        assertEquals("[\"USD\"]", nativeRequest.get("cur").toString());
        assertEquals("{\"id\":\"pub-9\",\"name\":\"Pub Nine\"}",
                nativeRequest.getAsJsonObject("app").get("publisher").toString());
        JsonObject nativeImp = imp(nativeRequest);
        assertEquals("USD", nativeImp.get("bidfloorcur").getAsString());
        assertEquals(110, nativeImp.getAsJsonObject("native").getAsJsonObject("ext").get("adtype").getAsInt());

        // The negative adtype -3 falls back to the banner default of 1, while width, height, bid
        // floor and slot id pass through as given.
        JsonObject bannerImp = imp(json(DspRequestGen.createBanner(-3, 320, 50, 1.5, "slot-1")));
        assertEquals("slot-1", bannerImp.get("tagid").getAsString());
        assertEquals(1.5, bannerImp.get("bidfloor").getAsDouble(), 0);
        JsonObject banner = bannerImp.getAsJsonObject("banner");
        assertEquals(320, banner.get("w").getAsInt());
        assertEquals(50, banner.get("h").getAsInt());
        assertEquals(1, banner.getAsJsonObject("ext").get("adtype").getAsInt());
        // The imp and the banner inside it get distinct ids.
        assertNotEquals(bannerImp.get("id").getAsString(), banner.get("id").getAsString());
    }

    @Test
    public void currencyByAreaAndGivenAdTypesKept() {
        // Areas "cn" gives CNY, the same as no config, and a positive adtype such as 3, 7 or 9 is
        // sent as given for each format.
        setAreas("cn");
        JsonObject request = json(DspRequestGen.createBanner(3, 600, 100, 0, "b"));
        assertEquals("[\"CNY\"]", request.get("cur").toString());
        assertEquals("CNY", imp(request).get("bidfloorcur").getAsString());
        assertEquals(3, imp(request).getAsJsonObject("banner").getAsJsonObject("ext").get("adtype").getAsInt());

        setAreas("global");
        assertEquals(7, imp(json(DspRequestGen.createReward(7, 2, "r"))).getAsJsonObject("video")
                .getAsJsonObject("ext").get("adtype").getAsInt());
        assertEquals(9, imp(json(DspRequestGen.createNative(9, 1, "n"))).getAsJsonObject("native")
                .getAsJsonObject("ext").get("adtype").getAsInt());
        // getBidfloorcur reads the currency from the config held at call time, here USD after the
        // switch to "global".
        assertEquals("USD", DspRequestGen.getBidfloorcur());
    }
}
