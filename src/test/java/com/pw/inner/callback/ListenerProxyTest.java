/*
 * Checks that AppWallListenerProxy and InterstitialListenerProxy, when called on a worker thread,
 * hand each callback to the wrapped listener on the main looper in call order. They must also post
 * nothing when the wrapped listener is null. Every recording callback asserts that it runs on the
 * main looper. The tests first show that nothing has been recorded once the worker is joined, and
 * then idle the main looper to run the posted calls.
 */
package com.pw.inner.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pw.us.IAppWallListener;
import com.pw.us.IInterstitialAdListener;
import com.pw.us.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerProxyTest {
    /**
     * The list is only written from record, which runs on the main looper.
     */
    private final List<String> calls = new ArrayList<String>();
    private final Setting setting = new Setting();

    private void record(String call) {
        // A callback delivered on the worker thread fails this assertion.
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        calls.add(call);
    }

    /** Runs the callbacks on a background thread, as the SDK's loaders do. */
    private static void onWorker(Runnable r) throws InterruptedException {
        Thread t = new Thread(r);
        t.start();
        // The 5 s bound on join keeps a stuck worker from hanging the test.
        t.join(5000);
    }

    @Test
    public void appWallProxyForwardsOnMainThread() throws Exception {
        final AppWallListenerProxy proxy = new AppWallListenerProxy(new IAppWallListener() {
            public void onClicked() { record("clicked"); }
            public void onError(String s) { record("error " + s); }
            // The identity check s == setting shows that the proxy passes the same Setting object
            // through.
            public void onLoaded(Setting s) { record("loaded " + (s == setting)); }
            public void onReward(int tag, int count, double points) { record("reward " + tag + " " + count + " " + points); }
            public void onShowed() { record("showed"); }
        });
        onWorker(new Runnable() {
            public void run() {
                proxy.onLoaded(setting);
                proxy.onShowed();
                proxy.onReward(2, 3, 1.5);
                proxy.onClicked();
                proxy.onError("no fill");
            }
        });
        // An empty list here shows that the proxy posts the calls instead of running them on the
        // worker.
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        // The calls arrive in the order they were made, with the reward values 2, 3 and 1.5
        // unchanged.
        assertEquals(Arrays.asList("loaded true", "showed", "reward 2 3 1.5", "clicked", "error no fill"), calls);
    }

    @Test
    public void interstitialProxyForwardsOnMainThread() throws Exception {
        final InterstitialListenerProxy proxy = new InterstitialListenerProxy(new IInterstitialAdListener() {
            public void onClicked() { record("clicked"); }
            public void onClosed() { record("closed"); }
            public void onDownloadFinished(String p, String a) { record("finished " + p + " " + a); }
            public void onDownloadStarted(String s) { record("started " + s); }
            public void onError(String s) { record("error " + s); }
            public void onInstalled(String p, String a) { record("installed " + p + " " + a); }
            public void onLoaded(Setting s) { record("loaded " + (s == setting)); }
            public void onShowed() { record("showed"); }
        });
        onWorker(new Runnable() {
            public void run() {
                proxy.onLoaded(setting);
                proxy.onShowed();
                proxy.onClicked();
                proxy.onDownloadStarted("a.b");
                proxy.onDownloadFinished("a.b", "/x.apk");
                proxy.onInstalled("a.b", "/x.apk");
                proxy.onClosed();
                // A null error message is forwarded as null and recorded as "error null".
                proxy.onError(null);
            }
        });
        assertEquals(0, calls.size());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("loaded true", "showed", "clicked", "started a.b", "finished a.b /x.apk",
                "installed a.b /x.apk", "closed", "error null"), calls);
    }

    @Test
    public void nullListenersPostNothing() {
        AppWallListenerProxy wall = new AppWallListenerProxy(null);
        wall.onLoaded(setting);
        wall.onReward(1, 1, 1);
        wall.onError(null);
        InterstitialListenerProxy inter = new InterstitialListenerProxy(null);
        inter.onDownloadFinished("a.b", null);
        inter.onError("e");
        inter.onClosed();
        // An idle main looper means that none of these calls queued a message.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
