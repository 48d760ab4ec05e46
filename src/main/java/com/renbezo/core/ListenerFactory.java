/*
 * create builds one wrapper per interstitial load from the app id, position id, ad id, scene and
 * DSP type. The network calls the wrapper instead of the caller's listener. Request, error and
 * mediated fill each log, send one or two DataReporter reports tagged "interstitial", and then
 * forward to the listener when it is non-null.
 */
package com.renbezo.core;

import com.zyt.med.internal.tools.DataReporter;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.custom.CustomAdInteriorListener;
import com.zyt.mediation.inter.InterstitialAdListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

/**
 * A wrapper of an interstitial load's callback with reporting logs: request, mediated fill and
 * error are reported and forwarded, the other events are ignored.
 */
public class ListenerFactory implements CustomAdInteriorListener {
    public InterstitialAdListener listener;
    public String dspType;
    public String sourceId;
    public String placementId;
    public String adId;
    public String scene;
    public String platform;

    /**
     * appId is stored as sourceId and posId as placementId, and the reports use them under those
     * names. scene fills the first report argument, where the banner wrapper puts its app key.
     * dspType must not be null.
     */
    public static InterstitialAdListener create(String appId, String posId, String adId, DspType dspType, String scene, InterstitialAdListener listener) {
        ListenerFactory reporter = new ListenerFactory();
        reporter.listener = listener;
        reporter.dspType = dspType.toString();
        reporter.platform = dspType.getPlatform();
        reporter.sourceId = appId;
        reporter.placementId = posId;
        reporter.adId = adId;
        reporter.scene = scene;
        return reporter;
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onADError(String reason) {
        // Unlike the banner wrapper, this log line leaves out the reason; the reason only goes
        // into the report and to the listener.
        L.i("[%s-%s-%s] onADError", dspType, sourceId, adId);
        DataReporter.sendFillAdFailInfo(scene, platform, "interstitial", sourceId, placementId, adId, reason);
        if (listener != null) listener.onADError(reason);
    }

    @Override
    public void onADFinish(boolean isFinished) {
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspType, sourceId, adId);
        DataReporter.sendRequestAdInfo(scene, platform, "interstitial", sourceId, placementId, adId);
        if (listener != null) listener.onADRequest();
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onAdLoaded(InterstitialAdResponse interstitialAdResponse) {
    }

    @Override
    public void onAdLoadedN(MediationInterstitialAdResponse response) {
        L.i("[%s-%s-%s] onAdLoaded", dspType, sourceId, adId);
        // The user action report carries sourceId and placementId but no adId, while the fill info
        // below also carries adId.
        DataReporter.sendUserActionReport("ares_dev_fill", sourceId, placementId, "interstitial", scene, platform);
        DataReporter.sendFillAdInfo(scene, platform, "interstitial", sourceId, placementId, adId);
        if (listener != null) listener.onAdLoadedN(response);
    }
}
