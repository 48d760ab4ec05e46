package example;

import android.app.Application;
import android.os.Looper;

import com.android.tiny.TinySdk;
import com.android.tiny.net.TinyRequestMgr;
import com.android.tiny.tinyinterface.OkHttpException;
import com.android.tiny.tinyinterface.OnConfigListener;
import com.google.gson.Gson;
import com.renbezo.core.BannerAdapterFactory;
import com.renbezo.core.BannerLoader;
import com.standin.adnetwork.StandInAdAdapter;
import com.zyt.mediation.AdParam;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.InitSDK;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.banner.BannerLoadListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import mobi.selnoto.anay.lite.AnalyticsBuilder;
import mobi.selnoto.anay.lite.AnalyticsSdk;
import mobi.selnoto.anay.lite.WorkCaptureShadow;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's example: an app starts the SDKs, sends an analytics event, loads a banner through the
 * stand-in ad network and asks the task server for its config. One MockWebServer stands in for the
 * analytics, ad data and task servers. Run: mvn -q test -Dtest=ExampleApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WorkCaptureShadow.class)
public class ExampleApp {

    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"sign_coin\":10}}"));
        for (int i = 0; i < 20; i++) server.enqueue(new MockResponse());
        server.start();
        String host = server.url("").toString().replaceAll("/$", "");
        Application app = RuntimeEnvironment.getApplication();

        // The rewards-task SDK: start it, ask the task server for the config.
        TinySdk.getInstance().init(app, "demo-app", host, host);
        TinyRequestMgr.getInstance().requestConfig(new OnConfigListener() {
            public void onSuccess(String config) {
                System.out.println("task config: " + config);
            }

            public void onError(OkHttpException e) {
                System.out.println("task config failed: " + e.getMessage());
            }
        });
        server.takeRequest(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // Analytics: start the SDK and send an event; the host runs StatService's queued work.
        AnalyticsBuilder builder = new AnalyticsBuilder();
        builder.analyticsUrl = host;
        builder.userId = "demo-user";
        AnalyticsSdk.init(app, builder);
        AnalyticsSdk.sendEvent("home", "open", "demo", null, null, null);
        WorkCaptureShadow.runQueuedWork();

        // Mediation: start it with one banner engine on the stand-in ad network, load the banner.
        InitSDK.init(app, new Gson().fromJson("{appId:'demo-app',dataUrl:'" + host + "/report',initInfos:[{dspType:'CUSTOM'}],"
                + "engines:{'banner-home':[{dspType:'CUSTOM',adUnitId:'unit-1',slotId:'slot-1'}]}}",
                AdConfigBean.class));
        final MediationBannerAdResponse ad = new MediationBannerAdResponse() {
        };
        BannerAdapterFactory.registerAdapterFetcher(DspType.CUSTOM, (context, adId, engine) ->
                new StandInAdAdapter<BannerAdListener, MediationBannerAdResponse>(engine.getDspType(), ad, null));
        BannerLoader.create("banner-home", new BannerLoadListener() {
            public void onAdLoaded(String adId, BannerAdResponse response) {
                System.out.println("banner loaded: " + adId + " " + response);
            }

            public void onError(String adId, String message) {
                System.out.println("banner failed: " + adId + " " + message);
            }
        }).load(app, new AdParam());
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest request;
        while ((request = server.takeRequest(2, TimeUnit.SECONDS)) != null) {
            System.out.println("server got " + request.getRequestLine() + " " + request.getBody().readUtf8());
        }
        server.shutdown();
    }
}
