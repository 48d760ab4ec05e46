/*
 * Tests the page-to-app bridge that WebViewFactory and JsBridgeRegistry set up on an
 * ActivityWebView. Messages are sent as the page would send them, and each answer is read from the
 * JavaScript the view last evaluated. Server-backed handlers hit the MockWebServer. Other handlers
 * check ads, layout data, sharing, closing a container and finishing the activity. A final test
 * covers the loaded URL and the offline error view.
 */
package com.fennotix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.tiny.R;
import com.android.tiny.TinySdk;
import com.android.tiny.webview.ActivityWebView;
import com.android.tiny.webview.WebLoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private MockWebServer server;
    private Activity activity;
    private FrameLayout parent;
    /**
     * Counts calls so each message gets a distinct callback id: cb1, cb2 and so on.
     */
    private int calls;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String base = server.url("/").toString();
        // The trailing "/" is cut from the base URL so "/task/h5" joins to "/task/h5" rather than
        // "//task/h5".
        TinySdk.getInstance().init(RuntimeEnvironment.getApplication(), "app1", base.substring(0, base.length() - 1), base);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Sends a message from the page and returns the script that answers it. */
    private String call(ActivityWebView webView, String handler, String data) throws Exception {
        String id = "cb" + (++calls);
        webView.send(handler, data, id);
        // Waits up to 250 rounds of 20 ms, about five seconds, then returns null. The quote and
        // comma after the id keep "cb1" from matching an answer for "cb10".
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = shadowOf(webView).getLastEvaluatedJavascript();
            if (js != null && js.contains("(\"" + id + "\",")) {
                return js;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private ActivityWebView bridge() {
        ActivityWebView webView = WebViewFactory.create(activity, parent, "http://h5.test/page");
        // Native handlers need the activity and web handlers only the view. The tests use both
        // sets.
        JsBridgeRegistry.getInstance().registerNativeHandlers(activity, webView);
        JsBridgeRegistry.getInstance().registerWebHandlers(webView);
        return webView;
    }

    @Test
    public void webHandlersAnswerThroughTheBridge() throws Exception {
        ActivityWebView webView = bridge();
        // The view itself is exposed to the page under this name.
        assertEquals(webView, shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge"));

        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        String js = call(webView, "requestServerforPost", "{\"url\":\"/task/h5\",\"params\":{\"a\":\"1\"}}");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/task/h5", request.getPath());
        // app_id is placed before the page's own params in the form.
        assertEquals("app_id=app1&a=1", request.getBody().readUtf8());
        // The answer passes the callback id and the response body as an escaped JavaScript string.
        assertEquals("javascript:jsBridgeResponse(\"cb" + calls + "\",\"{\\\"code\\\":200}\");", js);

        // An HTTP 500 still produces an answer to the page, carrying code 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        js = call(webView, "requestServerforGet", "{\"url\":\"/task/h5\",\"params\":{\"b\":\"2\"}}");
        assertEquals("/task/h5?app_id=app1&b=2", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertTrue(js, js.contains("\\\"code\\\":500"));

        assertTrue(call(webView, "adIsReady", "{}").contains("no ad"));
        assertTrue(call(webView, "distanceData", "").contains("statusBarHeight"));
    }

    @Test
    public void nativeHandlersShareAndClose() throws Exception {
        ActivityWebView webView = bridge();
        // No share app is installed, so the platform is filtered out.
        assertTrue(call(webView, "shareHandler", "{\"platform\":1,\"type\":1,\"info\":\"hi\"}").contains("not support"));
        // Nothing cached yet, so the auto share fails with its code.
        assertTrue(call(webView, "requestShareByNative", "{\"request\":2,\"platform\":1}").contains("102"));

        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) webView.getParent()).addView(container);
        // Gives closeDialog this container to remove from its parent.
        JsBridgeRegistry.getInstance().setContainer(container);
        String js = call(webView, "closeDialog", "{}");
        assertEquals(null, container.getParent());
        assertTrue(js, js.contains("lifeCode\\\":5"));

        // closeWebview only finishes the activity, so no answer needs to be awaited.
        webView.send("closeWebview", "", "cb2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createLoadsThePageWithAppIdAndShowsErrorOffline() {
        ActivityWebView webView = WebViewFactory.create(activity, parent, "http://h5.test/page?x=1");
        assertEquals(1, parent.getChildCount());
        // appId is added with "&" when the URL already has a query and with "?" otherwise, as the
        // offline case below shows.
        assertEquals("http://h5.test/page?x=1&appId=app1", shadowOf(webView).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the page is still loaded but the loading view shows the error
        // text.
        shadowOf(cm).setActiveNetworkInfo(null);
        FrameLayout offlineParent = new FrameLayout(activity);
        webView = WebViewFactory.create(activity, offlineParent, "http://h5.test/page");
        assertEquals("http://h5.test/page?appId=app1", shadowOf(webView).getLastLoadedUrl());
        WebLoadingLayout loading = offlineParent.findViewById(R.id.tinysdk_webview_loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("network not connected", ((TextView) loading.getChildAt(0)).getText().toString());
        // A tap on the error page loads the page again.
        webView.loadUrl("about:blank");
        loading.performClick();
        assertEquals("http://h5.test/page?appId=app1", shadowOf(webView).getLastLoadedUrl());
    }
}
