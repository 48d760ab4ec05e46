/*
 * Each banner load gets its own instance from create, which copies the DSP type's name and
 * platform plus the slot, ad unit and app key. The network then calls this wrapper instead of the
 * caller's listener. Request, error and mediated fill each log one line, send their DataReporter
 * reports tagged "banner", and only then reach the delegate.
 */
package com.renbezo.core;

import com.zyt.med.internal.tools.DataReporter;
import com.zyt.mediation.BannerAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.banner.BannerAdListener;
import com.zyt.mediation.banner.MediationBannerAdResponse;

/**
 * A wrapper of a banner load's callback with reporting logs: request, fill and error are reported
 * and forwarded, the other events are ignored.
 */
public class BannerCallbackFactory implements BannerAdListener {
    public BannerAdListener delegate;
    public String dspName;
    public String slotId;
    public String adUnitId;
    public String appKey;
    public String platform;

    /**
     * dspName must not be null, since both its toString and getPlatform are read here. The
     * delegate may be null, because every forwarding method checks it first.
     */
    public static BannerAdListener create(String slotId, String adUnit, DspType dspName, String appKey, BannerAdListener delegate) {
        BannerCallbackFactory reporter = new BannerCallbackFactory();
        reporter.delegate = delegate;
        reporter.dspName = dspName.toString();
        reporter.platform = dspName.getPlatform();
        reporter.slotId = slotId;
        reporter.adUnitId = adUnit;
        reporter.appKey = appKey;
        return reporter;
    }

    @Override
    public void onAdLoaded(BannerAdResponse adResponse) {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onADError(String reason) {
        L.i("[%s-%s-%s] onADError(%s)", dspName, slotId, adUnitId, reason);
        // The fourth report argument is null here, whereas the interstitial wrapper passes its
        // source id in that place; the app key goes first.
        DataReporter.sendFillAdFailInfo(appKey, platform, "banner", null, slotId, adUnitId, reason);
        if (delegate != null) delegate.onADError(reason);
    }

    @Override
    public void onADFinish(boolean end) {
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspName, slotId, adUnitId);
        DataReporter.sendRequestAdInfo(appKey, platform, "banner", null, slotId, adUnitId);
        if (delegate != null) delegate.onADRequest();
    }

    @Override
    public void onAdLoadedN(MediationBannerAdResponse response) {
        L.i("[%s-%s-%s] onADLoaded", dspName, slotId, adUnitId);
        // A fill sends two reports, the "ares_dev_fill" user action and the fill info. Both go out
        // before the delegate is called, so a delegate that throws still leaves them sent.
        DataReporter.sendUserActionReport("ares_dev_fill", null, slotId, "banner", appKey, platform);
        DataReporter.sendFillAdInfo(appKey, platform, "banner", null, slotId, adUnitId);
        if (delegate != null) delegate.onAdLoadedN(response);
    }
}
