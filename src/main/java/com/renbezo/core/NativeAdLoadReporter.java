/*
 * Wraps a NativerAdListener so that load-stage events are logged and sent to DataReporter under
 * the ad type native before being forwarded. Only onADRequest, onADError and onAdLoadedN act. Each
 * logs, reports, and then calls the delegate if it is non-null, so reports go out even without a
 * delegate. onAdLoaded, onADShow, onADClick and onADFinish are empty and are not forwarded.
 */
package com.renbezo.core;

import com.zyt.med.internal.tools.DataReporter;
import com.zyt.mediation.NativerAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativerAdListener;

/**
 * A wrapper of Ads Callback with reporting logs.
 */
public class NativeAdLoadReporter implements NativerAdListener {
    public NativerAdListener delegate;
    public String dspName;
    public String slotId;
    public String placementId;
    public String adUnitId;
    public String appKey;
    public String platform;

    public NativeAdLoadReporter() {
    }

    /**
     * Returns the concrete NativeAdLoadReporter type. appId is stored as placementId, and the
     * DspType gives both dspName and platform.
     */
    public static NativeAdLoadReporter create(String appId, String slotId, String adUnit, DspType dspName, String appKey, NativerAdListener delegate) {
        NativeAdLoadReporter reporter = new NativeAdLoadReporter();
        reporter.delegate = delegate;
        reporter.dspName = dspName.toString();
        reporter.platform = dspName.getPlatform();
        reporter.placementId = appId;
        reporter.slotId = slotId;
        reporter.adUnitId = adUnit;
        reporter.appKey = appKey;
        return reporter;
    }

    @Override
    public void onAdLoaded(NativerAdResponse adResponse) {
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onADError(String reason) {
        // The reason appears in both the log line and the fill-failure report before it is
        // forwarded.
        L.i("[%s-%s-%s] onADError(%s)", dspName, placementId, adUnitId, reason);
        // 数据中心报告
        DataReporter.sendFillAdFailInfo(appKey, platform, "native", placementId, slotId, adUnitId, reason);
        if (delegate != null) delegate.onADError(reason);
    }

    @Override
    public void onADFinish(boolean end) {
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspName, placementId, adUnitId);
        // 数据中心报告
        DataReporter.sendRequestAdInfo(appKey, platform, "native", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onADRequest();
    }

    @Override
    public void onAdLoadedN(MediationNativerAdResponse response) {
        // A fill is reported twice, as the ares_dev_fill user action and as fill info for the data
        // center. The response is then passed on unchanged.
        L.i("[%s-%s-%s] onAdLoaded", dspName, placementId, adUnitId);
        // 用户填充率，用户点击率等报告
        DataReporter.sendUserActionReport("ares_dev_fill", placementId, slotId, "native",appKey, platform);
        // 数据中心报告
        DataReporter.sendFillAdInfo(appKey, platform, "native", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onAdLoadedN(response);
    }
}
