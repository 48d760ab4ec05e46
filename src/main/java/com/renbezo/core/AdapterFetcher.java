package com.renbezo.core;

import android.content.Context;

import com.zyt.mediation.bean.AdConfigBean;

/**
 * Creates one ad network's adapter for an ad id and engine; the app registers one per DSP type.
 */
public interface AdapterFetcher<T> {
    T fetch(Context context, String adId, AdConfigBean.DspEngine engine);
}
