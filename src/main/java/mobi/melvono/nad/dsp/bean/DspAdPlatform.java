package mobi.melvono.nad.dsp.bean;

import android.content.Context;

import mobi.melvono.ZYTSDK;

/**
 * What the DSP platform was started with through ZYTSDK.init.
 */
public class DspAdPlatform {

    public static String getAppid() {
        return ZYTSDK.getOption().getAppId();
    }

    public static Context getContext() {
        return ZYTSDK.getContext();
    }
}
