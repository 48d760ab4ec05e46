/*
 * Wraps a DrawAdListener so that load-stage events are logged and sent to DataReporter under the
 * ad type drawNative before being forwarded. Only onADRequest, onADError and onAdLoadedN act. Each
 * of them logs, reports, and then calls the delegate if it is non-null, so reports go out even
 * when there is no delegate. onAdLoaded, onADShow, onADClick and onADFinish are empty and are not
 * forwarded.
 */
package com.renbezo.core;

import com.zyt.med.internal.tools.DataReporter;
import com.zyt.mediation.DrawAdResponse;
import com.zyt.mediation.base.L;
import com.zyt.mediation.bean.DspType;
import com.zyt.mediation.draw.DrawAdListener;
import com.zyt.mediation.draw.MediationDrawAdResponse;

/**
 * A wrapper of Ads Callback with reporting logs.
 */
public class DrawAdLoadReporter implements DrawAdListener {
    public DrawAdListener delegate;
    public String dspName;
    public String slotId;
    public String placementId;
    public String adUnitId;
    public String appKey;
    public String platform;

    public DrawAdLoadReporter() {
    }

    /**
     * The DspType supplies both the dspName text, through toString, and the platform. appId is
     * stored as placementId.
     */
    public static DrawAdListener create(String appId, String slotId, String adUnit, DspType dspName, String appKey, DrawAdListener delegate) {
        DrawAdLoadReporter reporter = new DrawAdLoadReporter();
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
    public void onAdLoaded(DrawAdResponse adResponse) {

    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADClick() {
    }

    /**
     * The failure reason goes into both the log line and the fill-failure report.
     */
    @Override
    public void onADError(String reason) {
        L.i("[%s-%s-%s] onADError(%s)", dspName, placementId, adUnitId, reason);
        // 数据中心报告
        DataReporter.sendFillAdFailInfo(appKey, platform, "drawNative", placementId, slotId, adUnitId, reason);
        if (delegate != null) delegate.onADError(reason);
    }

    @Override
    public void onADFinish(boolean end) {
    }

    @Override
    public void onADRequest() {
        L.i("[%s-%s-%s] onADRequest", dspName, placementId, adUnitId);
        // 数据中心报告
        DataReporter.sendRequestAdInfo(appKey, platform, "drawNative", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onADRequest();
    }

    @Override
    public void onAdLoadedN(MediationDrawAdResponse response) {
        // A fill is reported twice, as the ares_dev_fill user action and as fill info for the data
        // center. The response is then passed on unchanged.
        L.i("[%s-%s-%s] onADLoaded", dspName, placementId, adUnitId);
        // 用户填充率，用户点击率等报告
        DataReporter.sendUserActionReport("ares_dev_fill", placementId, slotId, "drawNative", appKey, platform);
        // 数据中心报告
        DataReporter.sendFillAdInfo(appKey, platform, "drawNative", placementId, slotId, adUnitId);
        if (delegate != null) delegate.onAdLoadedN(response);
    }
}
