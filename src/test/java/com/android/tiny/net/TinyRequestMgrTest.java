/*
 * Exercises TinyRequestMgr against a local MockWebServer that stands in for both the base host and
 * the risk host. setUp initialises TinySdk with app id "app1", a base URL under "/base" and a risk
 * URL under "/risk", which is why every asserted path starts with one of those. Each test queues
 * canned bodies, calls a request method with a Result listener and waits for the outcome. It then
 * checks the recorded request's method, path and parameters in the order they were sent. Success
 * values and OkHttpException codes arrive through the same Result type, so one cast selects which
 * kind a test expects.
 */
package com.android.tiny.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.tiny.TinySdk;
import com.android.tiny.activeScene.bean.LuckyDrawAcquireFuDaiBean;
import com.android.tiny.activeScene.bean.LuckyDrawGetTicketInfoBean;
import com.android.tiny.bean.TaskResult;
import com.android.tiny.bean.User;
import com.android.tiny.mgr.DataMgr;
import com.android.tiny.mgr.FunctionMgr;
import com.android.tiny.net.okhttp.listener.DisposeDataListener;
import com.android.tiny.payment.bean.CreateOrderParams;
import com.android.tiny.tinyinterface.OkHttpException;
import com.android.tiny.tinyinterface.OnConfigListener;
import com.fennotix.cache.DeviceInfoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TinyRequestMgrTest {
    private MockWebServer server;
    /**
     * Payment calls and the bridge call with a full URL are checked against this host.
     */
    private String riskHost;
    private final TinyRequestMgr mgr = TinyRequestMgr.getInstance();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        riskHost = server.url("/risk").toString();
        // Every request below is expected to carry app_id=app1 from this call.
        TinySdk.getInstance().init(RuntimeEnvironment.getApplication(), "app1", server.url("/base").toString(), riskHost);
        // Clears the stored user before each test and again in tearDown, so a token set by one
        // test (the canvas and bridge tests) cannot change another test's parameters.
        DataMgr.getInstance().setUser(null, null, "test");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DataMgr.getInstance().setUser(null, null, "test");
    }

    /** Captures the first success value or OkHttpException a listener gets. */
    static class Result<T> extends DisposeDataListener<T> {
        /**
         * The callback may run on another thread. An atomic reference lets await see the value
         * without further locking.
         */
        final AtomicReference<Object> value = new AtomicReference<>();

        @Override
        public void onSuccess(T responseObj) {
            value.set(responseObj);
        }

        @Override
        public void onFailure(OkHttpException error) {
            value.set(error);
        }

        /**
         * Polls up to 500 times with 10 ms sleeps, about five seconds in all, idling the main
         * looper each round so callbacks queued there can run. It returns null on timeout, so the
         * caller's cast or assertEquals then fails.
         */
        Object await() throws InterruptedException {
            for (int i = 0; i < 500 && value.get() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            return value.get();
        }
    }

    private void enqueue(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    private RecordedRequest take() throws InterruptedException {
        // takeRequest returns null after five seconds with nothing sent, which becomes the "no
        // request" failure.
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue("no request", r != null);
        return r;
    }

    /** The request's params: its query for a GET, its form for a POST. */
    private static HttpUrl params(RecordedRequest r) {
        // A POST body is form-encoded, so prefixing it with a dummy root URL lets HttpUrl parse it
        // with the same queryParameter calls as a GET. For example, body "token=tk&cash=p1" yields
        // queryParameter("cash") = "p1". Only the GET branch keeps the real path.
        return "GET".equals(r.getMethod()) ? r.getRequestUrl() : HttpUrl.get("http://h/?" + r.getBody().readUtf8());
    }

    @Test
    public void requestConfigGivesRawString() throws Exception {
        enqueue("{\"code\":200,\"data\":{}}");
        Result<String> result = new Result<>();
        mgr.requestConfig(config(result));
        // requestConfig hands back the body text unparsed.
        assertEquals("{\"code\":200,\"data\":{}}", result.await());
        RecordedRequest r = take();
        assertEquals("GET", r.getMethod());
        assertEquals("/base/task/configs/index?app_id=app1", r.getPath());
    }

    @Test
    public void loginThenUserCoinStoresUser() throws Exception {
        enqueue("{\"code\":200}");
        Result<String> login = new Result<>();
        mgr.executeLogin("13800000000", "1234", login);
        assertEquals("{\"code\":200}", login.await());
        HttpUrl p = params(take());
        // This path check only holds because login is sent as a GET; the POST branch of params
        // always has the path "/".
        assertEquals("/base/task/users/login", p.encodedPath());
        assertEquals("13800000000", p.queryParameter("mobile"));
        assertEquals("1234", p.queryParameter("code"));
        assertEquals("app1", p.queryParameter("app_id"));
        // gaid is built by joining unique_id and android_id with "_".
        assertEquals(p.queryParameter("unique_id") + "_" + p.queryParameter("android_id"), p.queryParameter("gaid"));

        final AtomicReference<Object> coins = new AtomicReference<>();
        // Registered before executeUserCoin2 so the todayCoin value that call forwards under
        // "USER_COINS" is captured.
        FunctionMgr.getInstance().registerFunction("USER_COINS", new FunctionMgr.Function() {
            @Override
            public void invoke(Object value) {
                coins.set(value);
            }
        });
        enqueue("{\"code\":200,\"data\":{\"token\":\"tk\",\"coin\":50,\"todayCoin\":7}}");
        Result<User.UserEntity> user = new Result<>();
        // One response feeds three outputs: the parsed entity (coin 50), the SDK token ("tk") and
        // the USER_COINS function (todayCoin 7).
        mgr.executeUserCoin2("tk", user);
        assertEquals(50, ((User.UserEntity) user.await()).coin);
        assertEquals("tk", params(take()).queryParameter("token"));
        assertEquals("tk", TinySdk.getInstance().getToken());
        assertEquals(7, coins.get());

        // a user response without data is a failure, not silence
        enqueue("{\"code\":200}");
        Result<String> empty = new Result<>();
        mgr.executeUserCoin("tk", empty);
        // A code-200 body with no data still reaches onFailure, with error code -1.
        assertEquals(-1, ((OkHttpException) empty.await()).getErrorCode());
    }

    @Test
    public void uploadFileSendsMultipart() throws Exception {
        // The ".png" suffix goes with the image/png type asserted on the file part below.
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNGDATA".getBytes("UTF-8"));
        }
        enqueue("{\"code\":200}");
        Result<String> result = new Result<>();
        mgr.executeUpLoadFile(file.getPath(), result);
        assertEquals("{\"code\":200}", result.await());
        RecordedRequest r = take();
        assertEquals("/base/task/users/upload-file", r.getPath());
        assertTrue(r.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = r.getBody().readUtf8();
        // The Content-Length of 4 is the byte length of "app1".
        assertTrue(body.contains("name=\"app_id\"\r\nContent-Length: 4\r\n\r\napp1"));
        assertTrue(body.contains("name=\"image\"; filename=\"" + file.getName() + "\"\r\nContent-Type: image/png"));
        assertTrue(body.contains("PNGDATA"));
    }

    @Test
    public void executeTaskPostsForm() throws Exception {
        enqueue("{\"code\":200,\"message\":\"ok\"}");
        Result<TaskResult> result = new Result<>();
        // Arguments are token, status and task id. The form lists token, task_id, status and then
        // app_id, so "2" becomes status and "100" becomes task_id.
        mgr.executeTask("tk", "2", "100", result);
        assertEquals("ok", ((TaskResult) result.await()).message);
        RecordedRequest r = take();
        assertEquals("POST", r.getMethod());
        assertEquals("/base/task/tasks/coin", r.getPath());
        assertEquals("token=tk&task_id=100&status=2&app_id=app1", r.getBody().readUtf8());

        // finishing a task hands the String listener the raw body
        enqueue("{\"code\":200,\"message\":\"done\"}");
        Result<String> finished = new Result<>();
        // Finishing uses the same endpoint with status fixed at 1.
        mgr.executeFinishTask("tk", "100", finished);
        assertEquals("{\"code\":200,\"message\":\"done\"}", finished.await());
        assertEquals("token=tk&task_id=100&status=1&app_id=app1", take().getBody().readUtf8());
    }

    @Test
    public void cashRequest() throws Exception {
        enqueue("{\"code\":200}");
        Result<String> result = new Result<>();
        mgr.executeCashRequest("tk", "p1", 3, result);
        assertEquals("{\"code\":200}", result.await());
        RecordedRequest r = take();
        assertEquals("/base/task/cashes/create", r.getPath());
        // The integer 3 is sent as mark and "p1" as cash.
        assertEquals("token=tk&cash=p1&mark=3&app_id=app1", r.getBody().readUtf8());
    }

    @Test
    public void canvasInviteSendsCanvasIdAndTask() throws Exception {
        User.UserEntity user = new User.UserEntity();
        user.token = "tk";
        DataMgr.getInstance().setUser(user, "{}", "test");
        // The value set here comes back as the canvas_id parameter.
        DeviceInfoProvider.getInstance().onGetUUid("canvas1");
        enqueue("{\"code\":200,\"data\":\"1\"}");
        Result<String> result = new Result<>();
        mgr.executeInviteTaskForCanvas("tk", result);
        assertEquals("{\"code\":200,\"data\":\"1\"}", result.await());
        RecordedRequest r = take();
        assertEquals("/base/task/tasks/invite", r.getPath());
        HttpUrl p = params(r);
        assertEquals("canvas1", p.queryParameter("canvas_id"));
        assertEquals("tk", p.queryParameter("token"));
        assertEquals("app1", p.queryParameter("app_id"));
    }

    @Test
    public void luckyDraw() throws Exception {
        // HTTP 200 with code 500 in the body still fails. The exception takes its code and message
        // from the body.
        enqueue("{\"code\":500,\"message\":\"taken\"}");
        Result<LuckyDrawGetTicketInfoBean> task = new Result<>();
        mgr.executeLuckyAcquireTask("n1", "t1", task);
        OkHttpException error = (OkHttpException) task.await();
        assertEquals(500, error.getErrorCode());
        assertEquals("taken", error.getErrorMsg());
        RecordedRequest r = take();
        assertEquals("/base/task/lucks/task-store", r.getPath());
        HttpUrl p = params(r);
        assertEquals("2", p.queryParameter("status"));
        assertEquals("n1", p.queryParameter("number"));
        assertEquals("t1", p.queryParameter("task_id"));

        // The lucky bag is handed on and the user's coins are refreshed after it.
        enqueue("{\"code\":200}");
        enqueue("{\"code\":200,\"data\":{\"token\":\"tk\",\"todayCoin\":3}}");
        Result<LuckyDrawAcquireFuDaiBean> bag = new Result<>();
        mgr.executeLuckyAcquireFuDai("n1", bag);
        assertEquals(200, ((LuckyDrawAcquireFuDaiBean) bag.await()).code);
        assertEquals("/base/task/lucks/read", take().getPath());
        assertTrue(take().getPath().startsWith("/base/task/users/view?"));
    }

    @Test
    public void paymentsGoToRiskHost() throws Exception {
        enqueue("{\"order\":1}");
        Result<String> order = new Result<>();
        // A static call whose app_id comes from the order params ("app9"), not from the SDK's
        // "app1".
        TinyRequestMgr.executeCreatePayOrder(new CreateOrderParams("u1", "r", "o1", "app9", "100", "p1", "coins", "pkg", "http://n"), order);
        assertEquals("{\"order\":1}", order.await());
        RecordedRequest r = take();
        assertEquals("POST", r.getMethod());
        assertEquals("/risk/api/v1/orders", r.getPath());
        HttpUrl p = params(r);
        assertEquals("app9", p.queryParameter("app_id"));
        assertEquals("100", p.queryParameter("total_amount"));
        assertEquals("o1", p.queryParameter("order_no"));

        enqueue("pay");
        Result<String> pay = new Result<>();
        mgr.executePayForAlipay("o1", pay);
        assertEquals("pay", pay.await());
        r = take();
        assertEquals("GET", r.getMethod());
        // The order number is placed in the path, not in the parameters.
        assertEquals("/risk/api/v1/payment/o1/alipay", r.getPath());
    }

    @Test
    public void bridgeChoosesHostAndMethod() throws Exception {
        User.UserEntity user = new User.UserEntity();
        user.token = "tk";
        DataMgr.getInstance().setUser(user, "{}", "test");
        enqueue("out");
        Result<String> out = new Result<>();
        // With false, the URL is used as given. app_id comes first and the token in the params
        // JSON ("t2") is the one sent.
        mgr.request(false, "get", riskHost + "/x", "{\"a\":\"1\",\"token\":\"t2\"}", config(out));
        assertEquals("out", out.await());
        assertEquals("/risk/x?app_id=app1&token=t2&a=1", take().getPath());

        enqueue("base");
        Result<String> base = new Result<>();
        // With true, "/task/y" is appended to the base URL. Empty params still get app_id and the
        // stored user's token "tk".
        mgr.request(true, "post", "/task/y", "{}", config(base));
        assertEquals("base", base.await());
        RecordedRequest r = take();
        assertEquals("POST", r.getMethod());
        assertEquals("/base/task/y", r.getPath());
        assertEquals("app_id=app1&token=tk", r.getBody().readUtf8());

        // Neither "get" nor "post": nothing is sent.
        mgr.request(true, "put", "/task/z", "{}", config(new Result<String>()));
        // Nothing was queued for "put". If it had sent a request, take() would return it and the
        // path check would fail.
        enqueue("next");
        mgr.request(true, "get", "/task/next", "{}", config(new Result<String>()));
        assertTrue(take().getPath().startsWith("/base/task/next?"));
    }

    /**
     * Adapts a String Result to the OnConfigListener used by requestConfig and request.
     */
    static OnConfigListener config(final Result<String> result) {
        return new OnConfigListener() {
            @Override
            public void onSuccess(String s) {
                result.onSuccess(s);
            }

            @Override
            public void onError(OkHttpException error) {
                result.onFailure(error);
            }
        };
    }

    @Test
    public void httpAndParseFailuresGiveOkHttpException() throws Exception {
        // The HTTP status decides failure before the body is read, so the 503 wins over the body's
        // code 200.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"code\":200}"));
        Result<String> raw = new Result<>();
        mgr.executeCashRecord("tk", raw);
        assertEquals(503, ((OkHttpException) raw.await()).getErrorCode());

        // An unparsable body sent to a typed listener gives error code -3.
        enqueue("not json");
        Result<TaskResult> parsed = new Result<>();
        mgr.executeLogout("tk", parsed);
        assertEquals(-3, ((OkHttpException) parsed.await()).getErrorCode());
    }

    @Test
    public void taskInfoCacheKeepsLastGoodEntry() throws Exception {
        enqueue("{\"code\":200,\"message\":\"good\"}");
        Result<TaskResult> first = new Result<>();
        mgr.executeAcquireTaskInfo("sign", TaskResult.class, first);
        assertEquals("good", ((TaskResult) first.await()).message);
        assertEquals("/base/task/tasks/index/sign?app_id=app1", take().getPath());

        // This failure leaves the cached "sign" entry in place.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        Result<TaskResult> failed = new Result<>();
        mgr.executeAcquireTaskInfo("sign", TaskResult.class, failed);
        assertEquals(500, ((OkHttpException) failed.await()).getErrorCode());
        take();

        Result<TaskResult> cached = new Result<>();
        // With the extra false, the answer comes from the cache without a request. The request
        // count stays at 2, and the value is read without await because it is already set.
        mgr.executeAcquireTaskInfo("sign", TaskResult.class, cached, false);
        assertEquals("good", ((TaskResult) cached.value.get()).message);
        assertEquals(2, server.getRequestCount());

        Result<TaskResult> missing = new Result<>();
        mgr.executeAcquireTaskInfo("none", TaskResult.class, missing, false);
        // A key with no cached entry fails with -2.
        assertEquals(-2, ((OkHttpException) missing.value.get()).getErrorCode());
    }
}
