/*
 * Wraps a NativerAdListener so that display-stage events are logged and reported to DataReporter
 * under native, then forwarded to the delegate if it is non-null. Loaded, show, click, error,
 * finish and request all follow the same order: log, report, forward. onAdLoadedN is empty and is
 * not forwarded, the reverse of NativeAdLoadReporter, which handles onAdLoadedN and ignores
 * onAdLoaded.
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
public class NativeAdReporter implements NativerAdListener {
    public NativerAdListener delegate;
    public String dspName;
    public String slotId;
    public String placementId;
    public String adUnitId;
    public String appKey;
    public String platform;

    public NativeAdReporter() {
    }

    /**
     * Uses the same mapping as NativeAdLoadReporter.create. appId becomes placementId, and the
     * DspType gives both dspName and platform.
     */
    public static NativeAdReporter create(String appId, String slotId, String adUnit, DspType dspName, String appKey, NativerAdListener delegate) {
        NativeAdReporter reporter = new NativeAdReporter();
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
        // A load reports ares_dev_fill and fill info before the response is forwarded.
        L.i("[%s-%s-%s] onAdLoaded", dspName, placementId, adUnitId);
        // 用户填充率，用户点击率等报告
        DataReporter.sendUserActionReport("ares_dev_fill", placementId, slotId, "native",appKey, platform);
        // 数据中心报告
        DataReporter.sendFillAdInfo(appKey, platform, "native", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onAdLoaded(adResponse);
    }

    @Override
    public void onADShow() {
        // Show and click each send a user action (ares_dev_impression or ares_dev_click) and a
        // data-center record whose last three arguments are null.
        L.i("[%s-%s-%s] onADShow", dspName, placementId, adUnitId);
        // 用户填充率，用户点击率等报告
        DataReporter.sendUserActionReport("ares_dev_impression", placementId, slotId, "native", appKey, platform);
        // 数据中心报告
        DataReporter.sendShowAdInfo(appKey, platform, "native", placementId, slotId, adUnitId, null, null, null);
        if (delegate != null) delegate.onADShow();
    }

    @Override
    public void onADClick() {
        L.i("[%s-%s-%s] onADClick", dspName, placementId, adUnitId);
        // 用户填充率，用户点击率等报告
        DataReporter.sendUserActionReport("ares_dev_click", placementId, slotId, "native",appKey, platform);
        // 数据中心报告
        DataReporter.sendClickAdInfo(appKey, platform, "native", placementId, slotId, adUnitId, null, null, null);
        if (delegate != null) delegate.onADClick();
    }

    @Override
    public void onADError(String reason) {
        // The reason text is logged and reported as a fill failure, the same report the load
        // reporter sends.
        L.i("[%s-%s-%s] onADError(%s)", dspName, placementId, adUnitId, reason);
        // 数据中心报告
        DataReporter.sendFillAdFailInfo(appKey, platform, "native", placementId, slotId, adUnitId, reason);
        if (delegate != null) delegate.onADError(reason);
    }

    @Override
    public void onADFinish(boolean end) {
        // The end flag is not reported; it only goes to the delegate.
        L.i("[%s-%s-%s] onADFinish", dspName, placementId, adUnitId);
        // 数据中心报告
        DataReporter.sendCloseAdInfo(appKey, platform, "native", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onADFinish(end);
    }

    @Override
    public void onADRequest() {
        // The request is reported before the delegate sees it, so it is counted even when the
        // delegate is null.
        L.i("[%s-%s-%s] onADRequest", dspName, placementId, adUnitId);
        // 数据中心报告
        DataReporter.sendRequestAdInfo(appKey, platform, "native", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onADRequest();
    }

    @Override
    public void onAdLoadedN(MediationNativerAdResponse response) {
    }
}
