/*
 * Shows a short toast with the SDK's application context, so TinySdk.init must have run first.
 */
package com.android.tiny.utils;

import android.widget.Toast;

import com.android.tiny.TinySdk;

public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(TinySdk.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
