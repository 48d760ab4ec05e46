/*
 * Decorator over an InterstitialAdListener that logs each ad event with its DSP type, app id and
 * ad id, sends the matching DataReporter events, and then forwards the event to the wrapped
 * listener. Clicks, impressions and fills also send a user-action report under a fixed event name.
 * Errors, closes and requests send only their ad-info report. Reporting comes before forwarding,
 * so it still happens when listener is null.
 */
package com.renbezo.core;

import com.zyt.med.internal.tools.DataReporter;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.inter.InterstitialAdListener;
import com.zyt.mediation.inter.MediationInterstitialAdResponse;

public class InterstitialAdReporter implements InterstitialAdListener {

    public InterstitialAdListener listener;

    public String dspType;
    public String sourceId;
    public String placementId;
    public String adId;
    public String scene;
    public String platform;

    /**
     * Fills every field from its arguments, storing appId as sourceId and posId as placementId.
     * dspType must be non-null, since its string form and platform are read at once.
     */
    public static InterstitialAdReporter create(String appId, String posId, String adId, DspType dspType, String scene, InterstitialAdListener listener) {
        InterstitialAdReporter reporter = new InterstitialAdReporter();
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
        L.i("[%s-%s-%s] onADClick", dspType, sourceId, adId);
        DataReporter.sendUserActionReport("ares_dev_click", sourceId, placementId, "interstitial", scene, platform);
        DataReporter.sendClickAdInfo(scene, platform, "interstitial", sourceId, placementId, adId, null, null, null);
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onADError(String reason) {
        L.i("[%s-%s-%s] onADError", dspType, sourceId, adId);
        // The error reason goes into the fill-failure report, so an error is recorded as a failed
        // fill.
        DataReporter.sendFillAdFailInfo(scene, platform, "interstitial", sourceId, placementId, adId, reason);
        if (listener != null) {
            listener.onADError(reason);
        }
    }

    @Override
    public void onADFinish(boolean isFinished) {
        L.i("[%s-%s-%s] onADFinish", dspType, sourceId, adId);
        // A close is reported whatever isFinished is; the flag is only forwarded.
        DataReporter.sendCloseAdInfo(scene, platform, "interstitial", sourceId, placementId, adId);
        if (listener != null) {
            listener.onADFinish(isFinished);
        }
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspType, sourceId, adId);
        DataReporter.sendRequestAdInfo(scene, platform, "interstitial", sourceId, placementId, adId);
        if (listener != null) {
            listener.onADRequest();
        }
    }

    @Override
    public void onADShow() {
        L.i("[%s-%s-%s] onADShow", dspType, sourceId, adId);
        DataReporter.sendUserActionReport("ares_dev_impression", sourceId, placementId, "interstitial", scene, platform);
        DataReporter.sendShowAdInfo(scene, platform, "interstitial", sourceId, placementId, adId, null, null, null);
        if (listener != null) {
            listener.onADShow();
        }
    }

    @Override
    public void onAdLoaded(InterstitialAdResponse interstitialAdResponse) {
        L.i("[%s-%s-%s] onAdLoaded", dspType, sourceId, adId);
        DataReporter.sendUserActionReport("ares_dev_fill", sourceId, placementId, "interstitial", scene, platform);
        DataReporter.sendFillAdInfo(scene, platform, "interstitial", sourceId, placementId, adId);
        if (listener != null) {
            listener.onAdLoaded(interstitialAdResponse);
        }
    }

    /**
     * Neither reports nor forwards, so a mediated response arriving here goes no further.
     */
    @Override
    public void onAdLoadedN(MediationInterstitialAdResponse response) {

    }
}
