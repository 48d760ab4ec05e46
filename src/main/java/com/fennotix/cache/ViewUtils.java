/*
 * Static view helpers: screen size in pixels from the default display's metrics, bulk show and
 * hide that skip null views, and the status bar height.
 */
package com.fennotix.cache;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.android.tiny.R;

public class ViewUtils {
    /**
     * Returns the pixel width as a float; getScreenHeight below does the same for height.
     */
    public static float getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void show(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static float getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * GONE rather than INVISIBLE, so hidden views also give up their layout space; null entries
     * are skipped.
     */
    public static void hide(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen, leaving the height at 0 so
        // the library's default dimen is used instead.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelOffset(resourceId);
        }
        if (statusBarHeight <= 0) {
            statusBarHeight = resources.getDimensionPixelOffset(R.dimen.tinysdk_default_status_bar_height);
        }
        return statusBarHeight;
    }


}
