/*
 * Exercises SplashAdManager's static engine and entity lists and its show counting against a
 * limit. It also covers retry and reload timing, and the use case object that passes loaded
 * entities to a listener and hands out the next ad to show. Because engines, entities and maxRetry
 * are static, setUp resets them before each test so that no test sees another's state.
 */
package com.renbezo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zyt.med.internal.splash.SplashAdService;
import com.zyt.mediation.bean.AdConfigBean;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.splash.SplashAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdManagerTest {

    /**
     * Builds an adapter with a fixed aduid, so findEntity can be checked against a matching or
     * differing DSP type and aduid; only the type and aduid vary between calls.
     */
    private static SplashAdapter splash(DspType type, long aduid) {
        return new SplashAdapter("app-1", "splash-1", "s1", type, "u1", null, null) {
            @Override
            public long getAduid() {
                return aduid;
            }
        };
    }

    @Before
    public void setUp() {
        // maxRetry is static and shared by every manager, so it is pinned to 1; the show and retry
        // assertions below depend on that value.
        SplashAdManager.maxRetry = 1;
        SplashAdManager.engines.clear();
        SplashAdManager.entities.clear();
    }

    @Test
    public void splashLoadedAdIsQueuedFoundAndShownOnce() {
        SplashAdManager manager = new SplashAdManager();
        List<SplashAdService.SplashAdEntity> heard = new ArrayList<>();
        // The listener is registered before analyDisPlat runs, so the analysed entity is delivered
        // into heard.
        manager.getUseCase().loadADDisPlat(heard::add);
        manager.addEngine(new Gson().fromJson("{dspType:'CUSTOM',adUnitId:'u1'}", AdConfigBean.DspEngine.class));
        SplashAdService.SplashAdEntity entity = new SplashAdService.SplashAdEntity(splash(DspType.CUSTOM, 7));
        manager.addEntity(entity);
        manager.getUseCase().analyDisPlat(entity);
        // The limit of 2 is above the single show made below, so the later false from canShow does
        // not come from the limit alone.
        manager.setLimit(2);

        assertSame(entity, heard.get(0));
        assertTrue(manager.checkAdUnit("u1") && manager.canShow() && manager.getUseCase().nextShow());
        // findEntity matches on both DSP type and aduid. The next ad to show finds the queued
        // entity, while a different type (ZYT) or aduid (8) yields null.
        assertSame(entity, manager.findEntity(manager.getUseCase().nextShowAD(), "u1"));
        assertNull(manager.findEntity(splash(DspType.ZYT, 7), "u1"));
        assertNull(manager.findEntity(splash(DspType.CUSTOM, 8), "u1"));
        manager.getUseCase().showDisPlatAD(entity);
        assertSame(entity, manager.getUseCase().getSplashAdEntity());
        // After the one show, the first nextCount call answers 0.
        assertEquals(0, manager.nextCount());
        // maxRetry 1 allows one show until reset
        assertFalse(manager.canShow());
        assertFalse(manager.getUseCase().nextShow());
    }

    @Test
    public void retriesReloadIntervalAndReset() {
        SplashAdManager manager = new SplashAdManager();
        // A new manager with no engines needs a reload. Adding an engine clears that, until
        // lastLoadTime is pushed 3001 ms into the past.
        assertTrue(manager.isNeedReload());
        assertFalse(manager.checkAdUnit("u1"));
        manager.addEngine(new AdConfigBean.DspEngine());
        assertFalse(manager.isNeedReload());
        manager.lastLoadTime = System.currentTimeMillis() - 3001;
        assertTrue(manager.isNeedReload());

        // With maxRetry 1, a single incrementRetry uses up the retries and also clears the loading
        // flag set just before it.
        manager.setLoading(true);
        assertTrue(manager.canRetry());
        manager.incrementRetry();
        assertFalse(manager.canRetry());
        assertFalse(manager.isLoading());
        manager.markNotReady();
        assertFalse(manager.isReady());

        // reset drops the saved response, so nextShow is false even though an ad was saved; it
        // also restores readiness and retries.
        manager.getUseCase().saveResponseAd(splash(DspType.CUSTOM, 1));
        manager.reset();
        assertTrue(manager.isReady() && manager.canRetry());
        assertFalse(manager.getUseCase().nextShow());
        manager.setLimit(5);
        // Each pass checks canShow before counting, so five counts against a limit of 5 leave
        // canShow false.
        for (int i = 0; i < 5; i++) {
            assertTrue(manager.canShow());
            manager.nextCount();
        }
        assertFalse(manager.canShow());
        // markFailed ends retrying by itself, without incrementRetry.
        manager.markFailed();
        assertFalse(manager.canRetry());
    }
}
