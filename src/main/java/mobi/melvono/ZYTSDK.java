package mobi.melvono;

import android.content.Context;

import mobi.melvono.dsp.config.AdConfigOption;

/**
 * The ZYT DSP SDK's start: keeps the application context and the option it was given.
 */
public class ZYTSDK {
    private static volatile Context context;
    private static volatile AdConfigOption option;

    public static void init(Context ctx, AdConfigOption adConfigOption) {
        context = ctx.getApplicationContext();
        option = adConfigOption;
    }

    public static Context getContext() {
        return context;
    }

    public static AdConfigOption getOption() {
        return option;
    }
}
