/*
 * Wraps an app-wall listener that may be null. Each callback is logged, apart from onReward, and
 * the call is then handed off by posting a Runnable to ThreadUtils instead of being made directly.
 * The parameters are final so the anonymous Runnables can capture them. With a null listener the
 * callbacks are only logged.
 */
package com.pw.inner.callback;

import com.pw.inner.base.util.LogUtils;
import com.pw.inner.base.util.ThreadUtils;
import com.pw.us.IAppWallListener;
import com.pw.us.Setting;

// Logs each callback and forwards it to the wrapped listener through ThreadUtils.
public class AppWallListenerProxy implements IAppWallListener {
    /**
     * Set once in the constructor; a null value turns every forward into a no-op.
     */
    private IAppWallListener listener = null;

    public AppWallListenerProxy(IAppWallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClicked() {
        LogUtils.trace();
        if (listener == null)
            return;

        // The wrapped listener runs inside the posted Runnable, on whatever thread or schedule
        // ThreadUtils.post uses, and not within this call.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onClicked();
            }
        });
    }

    @Override
    public void onError(final String s) {
        // The error text is written at both error and debug level before it is forwarded.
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
    public void onLoaded(final Setting setting) {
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
    public void onReward(final int rewardTag, final int rewardCount, final double rewardPoints) {

        // Unlike the other callbacks, rewards are forwarded without any log line.
        if (listener == null)
            return;

        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                listener.onReward(rewardTag, rewardCount, rewardPoints);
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
