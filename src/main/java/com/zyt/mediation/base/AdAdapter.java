package com.zyt.mediation.base;

import com.zyt.mediation.bean.DspType;

/**
 * One ad network's adapter: loads an ad with its param and reports to its callback.
 */
public abstract class AdAdapter<P, T> {
    protected P param;
    protected T callback;

    public void setParam(P param) {
        this.param = param;
    }

    public void setCallback(T callback) {
        this.callback = callback;
    }

    public abstract DspType getDspType();

    public abstract void load();
}
