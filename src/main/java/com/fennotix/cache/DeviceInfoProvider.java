package com.fennotix.cache;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.tiny.TinySdk;
import com.android.tiny.tinyinterface.OnGetWebUuidListener;

/**
 * The device's ids for the task server; the canvas id and the web user agent are the values
 * that {@link CommonUtils#fetchWebUuid} reports to it.
 */
public class DeviceInfoProvider implements OnGetWebUuidListener {
    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private String canvasId;
    private String webUserAgent;

    public static DeviceInfoProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return TinySdk.getInstance().getContext();
    }

    /**
     * The device id, null when the app may not read it.
     */
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserAgent() {
        return CommonUtils.getUserAgent();
    }

    public String getCanvasId() {
        return canvasId;
    }

    public String getWebUserAgent() {
        return webUserAgent;
    }

    @Override
    public void onGetUUid(String uuid) {
        canvasId = uuid;
    }

    @Override
    public void onGetUa(String ua) {
        webUserAgent = ua;
    }
}
