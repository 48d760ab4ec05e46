/*
 * Checks that VideoCatchProxyManager builds its static VideoProxy on the first init and keeps that
 * same instance on later init calls.
 */
package mobi.melvono.dsp.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.renbezo.VideoProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoCatchProxyManagerTest {

    @Test
    public void initBuildsTheProxyOnce() {
        // The proxy field is static and outlives earlier tests in the same JVM, so it is cleared
        // first; without this the null check could fail.
        VideoCatchProxyManager.proxy = null;
        assertNull(VideoCatchProxyManager.getProxy());

        VideoCatchProxyManager.init(RuntimeEnvironment.getApplication());
        VideoProxy proxy = VideoCatchProxyManager.getProxy();
        assertNotNull(proxy);
        VideoCatchProxyManager.init(RuntimeEnvironment.getApplication());
        assertSame(proxy, VideoCatchProxyManager.getProxy());
    }
}
