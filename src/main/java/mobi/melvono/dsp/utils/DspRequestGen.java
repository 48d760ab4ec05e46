/*
 * Builds DSP bid request beans for rewarded video, native and banner placements. Each creator
 * calls create for the shared request shell with a random id, app and device data and a currency
 * list. It then adds one impression with its own random id, a floor currency, a bid floor and tag
 * id, and the format object. Currency follows the loaded DSP config: "global" areas use USD,
 * anything else or no config uses CNY. A non-positive adType is replaced by a per-format default.
 */
package mobi.melvono.dsp.utils;

import android.os.Build;

import com.renbezo.DeviceUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import mobi.melvono.ZYTMediationSDK;
import mobi.melvono.base.ComponentHolder;
import mobi.melvono.dsp.config.DspAdConfigManager;
import mobi.melvono.dsp.config.DspInfosBean;
import mobi.melvono.nad.dsp.bean.DspAdPlatform;
import mobi.melvono.nad.dsp.bean.DspAppBean;
import mobi.melvono.nad.dsp.bean.DspDeviceBean;
import mobi.melvono.nad.dsp.bean.DspNativeBean;
import mobi.melvono.nad.dsp.bean.DspRequestBean;
import mobi.melvono.nad.dsp.bean.DspVideoBean;

public class DspRequestGen {

    /**
     * Shared single-item lists reused in every request; singletonList and asList results cannot
     * change size, so callers cannot add to them.
     */
    public static final List<String> cur = Collections.singletonList("CNY");
    public static final List<String> curUSD = Collections.singletonList("USD");
    public static final List<Integer> protocols = Arrays.asList(1, 2, 3, 4, 5, 6);

    public static final String GLOBAL = "global";
    public static final String USD = "USD";
    public static final String CNY = "CNY";

    /**
     * Gives only the common request fields; the callers below fill in the impression list.
     */
    public static DspRequestBean create() {

        DspAppBean app = createDspAppBean();

        DspRequestBean request = new DspRequestBean();
        request.setId(getRequestId());
        request.setTmax(380);
        request.setCur(getCur());
        request.setAt(2);
        request.setApp(app);
        DspDeviceBean device = createDspDeviceBean();
        request.setDevice(device);
        return request;
    }

    /**
     * Same rule as getCur but as one string: areas "global" gives "USD", while another value, null
     * areas or no config gives "CNY".
     */
    public static String getBidfloorcur() {
        DspInfosBean ad = DspAdConfigManager.getAdConfigBean();
        String bidFloorCurr = CNY;
        if (ad == null) {
            return bidFloorCurr;
        }
        String areas = ad.getAreas();
        if (GLOBAL.equals(areas)) {
            bidFloorCurr = USD;
        }
        return bidFloorCurr;
    }

    public static List<String> getCur() {
        DspInfosBean ad = DspAdConfigManager.getAdConfigBean();
        if (ad == null) {
            return cur;
        }
        String areas = ad.getAreas();
        if (GLOBAL.equals(areas)) {
            return curUSD;
        }
        return cur;
    }

    public static DspDeviceBean createDspDeviceBean() {
        // When ZYTMediationSDK.version is "V_CN" the id comes from
        // Androids.getDeviceIdOrAndroidId, otherwise from DeviceUtils. The same value fills ifa
        // and is hashed with MD5 and SHA-1 for the two hashed id fields.
        String dpid = "V_CN".equals(ZYTMediationSDK.version) ? Androids.getDeviceIdOrAndroidId() : DeviceUtils.getDeviceId(ComponentHolder.getContext());
        DspDeviceBean device = new DspDeviceBean();
        device.setIfa(dpid);
        device.setDpidmd5(Androids.md5(dpid));
        device.setDpidsha1(Androids.sha1(dpid));
        // The system http.agent property gives the platform's default user agent string.
        device.setUa(System.getProperty("http.agent"));
        device.setDevicetype(4);
        device.setConnectiontype(Androids.getNetworkState(DspAdPlatform.getContext()));
        device.setCarrier("运营商");
        device.setLanguage("CN");
        device.setOs("android");
        device.setOsv(Build.VERSION.RELEASE);
        device.setMake(Build.MANUFACTURER);
        device.setModel(Build.MODEL);
        device.setPpi(2);
        device.setDnt(0);
        // 是否支持JS 0-1
        device.setJs(1);
        return device;
    }

    public static DspAppBean createDspAppBean() {
        DspInfosBean ad = DspAdConfigManager.getAdConfigBean();
        // These defaults are sent only when no DSP config is loaded; with a config the publisher
        // id and name come from it, even if those are null.
        String appId = "1301";
        String appName = "Dotc";
        if (ad != null) {
            // 媒体id
            appId = ad.getPublisherId();
            // 媒体名称
            appName = ad.getPublisherName();
        }
        DspAppBean.Publisher publisher = new DspAppBean.Publisher();
        publisher.setId(appId);
        publisher.setName(appName);

        DspAppBean app = new DspAppBean();
        app.setId(DspAdPlatform.getAppid());
        app.setName(Androids.getAppName());
        app.setBundle(Androids.getPackageName());
        app.setPublisher(publisher);
        app.setVer(Androids.getAppVersionName());
        return app;
    }

    public static DspRequestBean createReward(int adType) {
        // Shortcut with no bid floor (0) and an empty tag id.
        return createReward(adType, 0, "");
    }

    public static DspRequestBean createReward(int adType, double bidFloor, String tagId) {
        // A non-positive adType falls back to 51 for rewarded video, so createReward(0) sends
        // adtype 51.
        adType = adType > 0 ? adType : 51;
        DspRequestBean request = create();
        DspVideoBean video = new DspVideoBean();
        video.setMimes(Collections.singletonList("video/mp4"));
        video.setProtocols(protocols);
        video.setW(300);
        video.setH(250);
        video.setMinduration(5);
        video.setMaxduration(30);
        video.setPlaybackmethod(Collections.singletonList(1));
        DspVideoBean.ExtBean extBean = new DspVideoBean.ExtBean();
        extBean.setVideotype("rewarded");
        extBean.setAdtype(adType);
        video.setExt(extBean);

        DspRequestBean.ImpBean imp = new DspRequestBean.ImpBean();
        // 是否通屏0-1
        imp.setInstl(0);
        // The impression gets its own fresh random id, distinct from the request id made in
        // create.
        imp.setId(getRequestId());
        imp.setBidfloorcur(getBidfloorcur());
        imp.setTagid(tagId);
        imp.setBidfloor(bidFloor);
        imp.setVideo(video);
        request.setImp(Collections.singletonList(imp));
        return request;
    }

    public static DspRequestBean createNative(int adType) {
        return createNative(adType, 0, "");
    }

    public static DspRequestBean createNative(int adType, double bidFloor, String tagId) {
        // A non-positive adType falls back to 110 for native.
        adType = adType > 0 ? adType : 110;
        DspRequestBean request = create();
        DspNativeBean nativeBean = new DspNativeBean();
        DspNativeBean.ExtBean extBean = new DspNativeBean.ExtBean();
        extBean.setAdtype(adType);
        nativeBean.setExt(extBean);

        DspRequestBean.ImpBean imp = new DspRequestBean.ImpBean();
        imp.setId(getRequestId());
        imp.setBidfloorcur(getBidfloorcur());
        imp.setBidfloor(bidFloor);
        imp.setTagid(tagId);
        imp.setNative(nativeBean);
        request.setImp(Collections.singletonList(imp));
        return request;
    }

    public static DspRequestBean createBanner(int adType, int width, int height, double bidFloor, String tagId) {
        // A non-positive adType falls back to 1 for banners; the banner object and the impression
        // each get their own random id.
        adType = adType > 0 ? adType : 1;
        DspRequestBean request = create();
        DspRequestBean.ImpBean.BannerBean banner = new DspRequestBean.ImpBean.BannerBean();
        banner.setId(getRequestId());
        banner.setW(width);
        banner.setH(height);

        DspRequestBean.ImpBean.BannerBean.ExtBean extBean = new DspRequestBean.ImpBean.BannerBean.ExtBean();
        extBean.setAdtype(adType);
        banner.setExt(extBean);

        DspRequestBean.ImpBean imp = new DspRequestBean.ImpBean();
        imp.setId(getRequestId());
        imp.setBidfloorcur(getBidfloorcur());
        imp.setBidfloor(bidFloor);
        imp.setTagid(tagId);
        imp.setBanner(banner);
        request.setImp(Collections.singletonList(imp));
        return request;
    }

    /**
     * 36 symbols, digits then lowercase letters, from which getRandomChar draws.
     */
    public static final char[] chr = new char[]{
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f', 'g', 'h',
            'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z'};

    /**
     * Each call gives a new 26-character string, such as "k3f0…" with 26 symbols in all, from the
     * 36-symbol set.
     */
    public static String getRequestId() {
        return getRandomChar(26);
    }

    /**
     * Each position is drawn on its own from chr with a new Random, so symbols can repeat and the
     * ids are not guaranteed unique; a size of 0 or less gives an empty string.
     */
    public static String getRandomChar(int size) {
        Random random = new Random();
        StringBuilder cache = new StringBuilder();
        for (int i = 0; i < size; i++) {
            int nextInt = random.nextInt(chr.length);
            cache.append(chr[nextInt]);
        }
        return cache.toString();
    }
}
