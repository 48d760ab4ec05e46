package mobi.melvono.base;

import android.content.Context;

/**
 * Holds the application context that the SDK's start was given.
 */
public class ComponentHolder {
    private static volatile Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
