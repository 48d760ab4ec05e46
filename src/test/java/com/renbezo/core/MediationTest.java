/*
 * Tests the mediation layer end to end against a MockWebServer that receives the event reports.
 * setUp parses a lenient JSON config with Gson: dataUrl points at /report, and engines lists the
 * engine entries for each slot id by dspType. setUp then passes the config to InitSDK. Each test
 * registers an AdapterFetcher for DspType.CUSTOM, creates a loader with a dynamic-proxy listener
 * that records calls, and loads. It then checks the recorded calls and the POSTed report bodies,
 * which it gathers into a set so that arrival order does not matter.
 */
package com.renbezo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.renbezo.ConfigHolder;
import com.standin.adnetwork.StandInAdAdapter;
import com.zyt.med.internal.reward.urlreward.UrlRewardActivity;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.InitSDK;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.banner.BannerLoadListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;
import com.zyt.mediation.base.AdAdapter;
import com.zyt.mediation.base.AdListener;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.DrawNativeLoadAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;
import com.zyt.mediation.inter.InterstitialAdListener;
import com.zyt.mediation.inter.MediationInterstitialAdLoadListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;
import com.zyt.mediation.nativer.NativerAdListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import mobi.melvono.ZYTSDK;
import mobi.melvono.base.ComponentHolder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    /**
     * Entry i holds the argument array of the call whose name is at index i in calls.
     */
    private final List<Object[]> args = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every request gets an empty 200 reply, so any number of reports can be sent.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse();
            }
        });
        server.start();
        // In this config, banner-1 has one CUSTOM engine and draw-1 puts a failing engine before
        // u2. inter-1 puts a ZYT engine before CUSTOM u3, and both of inter-2's engines fail.
        String json = "{appId:'app-1',key:'k-1',dataUrl:'" + server.url("/report") + "',"
                + "initInfos:[{dspType:'ZYT',appid:'zyt-app'},{dspType:'CUSTOM'}],engines:{"
                + "'banner-1':[{dspType:'CUSTOM',adUnitId:'u1',slotId:'s1'}],"
                + "'draw-1':[{dspType:'CUSTOM',adUnitId:'fail',slotId:'s1'},{dspType:'CUSTOM',adUnitId:'u2',slotId:'s2'}],"
                + "'inter-1':[{dspType:'ZYT',adUnitId:'u0'},{dspType:'CUSTOM',adUnitId:'u3',slotId:'s3'}],"
                + "'inter-2':[{dspType:'CUSTOM',adUnitId:'fail'},{dspType:'CUSTOM',adUnitId:'fail'}]}}";
        InitSDK.init(app, new Gson().fromJson(json, AdConfigBean.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The stand-in network errs for the engine "fail" and fills the others with the response. */
    private static <T extends AdListener<?, M>, M> AdapterFetcher<AdAdapter<AdParam, T>> network(M response) {
        // A new adapter is built for each engine, ignoring context and adId, and it carries the
        // engine's dsp type, which shows up as the platform in reports.
        return (context, adId, engine) -> new StandInAdAdapter<T, M>(engine.getDspType(), response,
                engine.getAdUnitId().equals("fail") ? "nofill" : null);
    }

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every method of the proxied interface records its name and arguments and returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            args.add(a);
            return null;
        });
    }

    private Set<String> reports(int count) throws InterruptedException {
        Set<String> bodies = new HashSet<>();
        for (int i = 0; i < count; i++) {
            // takeRequest waits up to 5 s per report and returns null if none arrives, so a
            // missing report fails the test.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST /report HTTP/1.1", request.getRequestLine());
            bodies.add(request.getBody().readUtf8());
        }
        return bodies;
    }

    @Test
    public void initStartsZytPlatformOnceWithConfig() {
        // After init, the context, the config app id and the ZYT option built from initInfos and
        // the top-level key can all be read back.
        assertSame(app, ComponentHolder.getContext());
        assertEquals("app-1", ConfigHolder.getConfig().getAppId());
        assertEquals("zyt-app", ZYTSDK.getOption().getAppId());
        assertEquals("k-1", ZYTSDK.getOption().getPubKey());

        ZytRewardInitializer initializer = new ZytRewardInitializer();
        initializer.init(new Gson().fromJson("{appid:'first'}", AdConfigBean.InitInfo.class));
        initializer.init(new Gson().fromJson("{appid:'second'}", AdConfigBean.InitInfo.class));
        // The new initializer's first call replaces "zyt-app" with "first", but its second call
        // changes nothing.
        assertEquals("first", ZYTSDK.getOption().getAppId());
    }

    @Test
    public void bannerFillReachesListenerAndIsReported() throws Exception {
        MediationBannerAdResponse ad = new MediationBannerAdResponse() {};
        BannerAdapterFactory.registerAdapterFetcher(DspType.CUSTOM, network(ad));
        // calls is checked right after load returns, so with this adapter the listener is called
        // before load ends.
        BannerLoader.create("banner-1", recorder(BannerLoadListener.class)).load(app, new AdParam());

        assertEquals(Arrays.asList("onAdLoaded"), calls);
        assertEquals("banner-1", args.get(0)[0]);
        BannerAdResponse response = (BannerAdResponse) args.get(0)[1];
        assertSame(ad, response.response);
        // posId is the slot id, while slotId and source come from the engine's slotId s1 and
        // adUnitId u1.
        assertEquals(Arrays.asList("app-1", "banner-1", "s1", "u1"), Arrays.asList(response.appId, response.posId, response.slotId, response.source));
        // In the reports the engine's adUnitId u1 is sent as appKey and its slotId s1 as adUnitId,
        // and these banner reports carry no placementId.
        assertEquals(new HashSet<>(Arrays.asList(
                "event=request&appKey=u1&platform=custom&adType=banner&slotId=banner-1&adUnitId=s1",
                "event=ares_dev_fill&slotId=banner-1&adType=banner&appKey=u1&platform=custom",
                "event=fill&appKey=u1&platform=custom&adType=banner&slotId=banner-1&adUnitId=s1")), reports(3));
    }

    @Test
    public void drawErrorMovesToNextEngine() throws Exception {
        MediationDrawAdResponse ad = new MediationDrawAdResponse() {};
        DrawAdapterFactory.registerAdapterFetcher(DspType.CUSTOM, network(ad));
        // The load also accepts a null AdParam.
        DrawNativeLoader.create("draw-1", recorder(DrawNativeLoadAdListener.class)).load(app, null);

        assertEquals(Arrays.asList("onAdLoaded"), calls);
        DrawAdResponse response = (DrawAdResponse) args.get(0)[1];
        assertSame(ad, response.response);
        // Source u2 shows that the "fail" engine errored and the load moved on to the next engine.
        assertEquals("u2", response.source);
        Set<String> reports = reports(5);
        // The reason field carries the adapter's error text, nofill.
        assertTrue(reports.contains("event=fill_fail&appKey=fail&platform=custom&adType=drawNative&placementId=app-1&slotId=draw-1&adUnitId=s1&reason=nofill"));
        assertTrue(reports.contains("event=fill&appKey=u2&platform=custom&adType=drawNative&placementId=app-1&slotId=draw-1&adUnitId=s2"));
    }

    @Test
    public void interstitialSkipsEngineWithoutAdapterAndFills() throws Exception {
        MediationInterstitialAdResponse ad = new MediationInterstitialAdResponse() {};
        InterstitialAdapterFactory.registerAdapterFetcher(DspType.CUSTOM, network(ad));
        // The ZYT engine has no adapter registered in this test, so it is skipped and CUSTOM u3
        // fills the slot.
        InterstitialAdLoader.create("inter-1", recorder(MediationInterstitialAdLoadListener.class)).load(app, new AdParam());

        assertEquals(Arrays.asList("onAdLoaded"), calls);
        InterstitialAdResponse response = (InterstitialAdResponse) args.get(0)[1];
        assertEquals(Arrays.asList("app-1", "inter-1", "s3", "u3"), Arrays.asList(response.appId, response.posId, response.slotId, response.source));
        assertTrue(reports(3).contains("event=request&appKey=u3&platform=custom&adType=interstitial&placementId=app-1&slotId=inter-1&adUnitId=s3"));
    }

    @Test
    public void listenerHearsFailureWhenEveryEngineFailsOrNoneIsConfigured() throws Exception {
        InterstitialAdapterFactory.registerAdapterFetcher(DspType.CUSTOM, network(new MediationInterstitialAdResponse() {}));
        MediationInterstitialAdLoadListener listener = recorder(MediationInterstitialAdLoadListener.class);
        // With both engines failing, the listener gets a single onError, and its first argument is
        // the slot id.
        InterstitialAdLoader.create("inter-2", listener).load(app, null);
        assertEquals(Arrays.asList("onError"), calls);
        assertEquals("inter-2", args.get(0)[0]);
        assertTrue(reports(4).contains("event=fill_fail&appKey=fail&platform=custom&adType=interstitial&placementId=app-1&slotId=inter-2&reason=nofill"));

        // A slot id that has no engines in the config also ends in onError.
        InterstitialAdLoader.create("unknown", listener).load(app, null);
        assertEquals(Arrays.asList("onError", "onError"), calls);
    }

    @Test
    public void reportersSendTheirReportsAndForward() throws Exception {
        // Each reporter forwards the callback to its listener and posts its reports, with the
        // platform taken from the DspType in lower case, so ZYT becomes zyt.
        InterstitialAdReporter.create("app-1", "inter-1", "s3", DspType.ZYT, "u3", recorder(InterstitialAdListener.class)).onADClick();
        DrawAdReporter.create("app-1", "draw-1", "s2", DspType.CUSTOM, "u2", recorder(DrawAdListener.class)).onADShow();
        NativeAdReporter.create("app-1", "native-1", "s4", DspType.CUSTOM, "u4", recorder(NativerAdListener.class)).onADFinish(true);
        // The load reporter forwards the mediated fill that NativeAdReporter swallows.
        NativeAdLoadReporter.create("app-1", "native-2", "s5", DspType.CUSTOM, "u5", recorder(NativerAdListener.class)).onAdLoadedN(null);

        assertEquals(Arrays.asList("onADClick", "onADShow", "onADFinish", "onAdLoadedN"), calls);
        // Seven bodies are expected: two each for the click, the show and the native load, and one
        // close for onADFinish.
        assertEquals(new HashSet<>(Arrays.asList(
                "event=ares_dev_click&placementId=app-1&slotId=inter-1&adType=interstitial&appKey=u3&platform=zyt",
                "event=click&appKey=u3&platform=zyt&adType=interstitial&placementId=app-1&slotId=inter-1&adUnitId=s3",
                "event=ares_dev_impression&placementId=app-1&slotId=draw-1&adType=drawNative&appKey=u2&platform=custom",
                "event=show&appKey=u2&platform=custom&adType=drawNative&placementId=app-1&slotId=draw-1&adUnitId=s2",
                "event=close&appKey=u4&platform=custom&adType=native&placementId=app-1&slotId=native-1&adUnitId=s4",
                "event=ares_dev_fill&placementId=app-1&slotId=native-2&adType=native&appKey=u5&platform=custom",
                "event=fill&appKey=u5&platform=custom&adType=native&placementId=app-1&slotId=native-2&adUnitId=s5")), reports(7));
    }

    @Test
    public void rewardCallbacksAndErrors() {
        UrlRewardActivity.RewardCallback callback = new UrlRewardActivity.RewardCallback() {};
        // Listeners are stored under an int key, and a key never stored reads as null.
        RewardActivityRegistry.getInstance().putListener(3, callback);
        assertSame(callback, RewardActivityRegistry.getInstance().getListener(3));
        assertNull(RewardActivityRegistry.getInstance().getListener(4));

        IllegalStateException cause = new IllegalStateException();
        // The exceptions keep what they are given: the cause, and the NetworkResponse in
        // errorInfo.
        assertSame(cause, new AdException(cause).getCause());
        NetworkResponse info = new NetworkResponse(new byte[0]);
        assertSame(info, new AdLoadException(info).errorInfo);
        try {
            // A null value makes checkNotNull throw a NullPointerException whose message is the
            // given name.
            Preconditions.checkNotNull(null, "adId");
            fail();
        } catch (NullPointerException e) {
            assertEquals("adId", e.getMessage());
        }
    }
}
