/*
 * Wraps an interstitial ad listener that may be null and relays its click, close, show, load,
 * error, download and install events. Each callback first logs its arguments: no-argument
 * callbacks log a trace, while string callbacks log their values. It then returns early if there
 * is no listener, or posts a Runnable to ThreadUtils that makes the same call on the wrapped
 * listener. Because of this hand-off the wrapped listener is never called directly from this
 * proxy's methods.
 */
package com.pw.inner.callback;

import com.pw.inner.base.util.LogUtils;
import com.pw.inner.base.util.ThreadUtils;
import com.pw.us.IInterstitialAdListener;
import com.pw.us.Setting;

// Logs each callback and forwards it to the wrapped listener through ThreadUtils.
public class InterstitialListenerProxy implements IInterstitialAdListener {

    /**
     * A null listener is accepted and makes every callback log-only.
     */
    private IInterstitialAdListener listener = null;

    public InterstitialListenerProxy(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClicked() {
        LogUtils.trace();
        if (listener == null)
            return;

        // Posting defers the call to whatever thread or queue ThreadUtils.post uses, so the caller
        // of onClicked does not wait for the wrapped listener.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onClicked();
            }
        });
    }

    @Override
    public void onClosed() {
        LogUtils.trace();
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onClosed();
            }
        });
    }

    @Override
    public void onDownloadFinished(final String pkgName, final String apkPath) {

        // String.format writes a null package name or path as the text "null", so logging never
        // fails on null arguments.
        LogUtils.debug(String.format("pkgName:%s,apkPath:%s", pkgName, apkPath));
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFinished(pkgName, apkPath);
            }
        });
    }

    @Override
    public void onDownloadStarted(final String s) {

        // The started-download message is logged as is at debug level.
        LogUtils.debug(s);
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadStarted(s);
            }
        });
    }

    @Override
    public void onError(final String s) {
        // The error is logged at both error and debug level, just as in AppWallListenerProxy.
        LogUtils.error(s);
        LogUtils.debug(s);
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(s);
            }
        });
    }

    @Override
    public void onInstalled(final String pkgName, final String apkPath) {

        // Same message format as onDownloadFinished, so the two events log identical text for the
        // same package and path.
        LogUtils.debug(String.format("pkgName:%s,apkPath:%s", pkgName, apkPath));
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onInstalled(pkgName, apkPath);
            }
        });
    }

    @Override
    public void onLoaded(final Setting setting) {
        // Only a trace is logged; the Setting object itself is not written to the log.
        LogUtils.trace();
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(setting);
            }
        });
    }

    @Override
    public void onShowed() {
        LogUtils.trace();
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onShowed();
            }
        });
    }
}
