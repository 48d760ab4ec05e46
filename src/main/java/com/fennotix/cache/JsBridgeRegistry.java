/*
 * Registers the named BridgeHandler callbacks that JavaScript in an ActivityWebView can invoke,
 * through one process-wide instance. registerNativeHandlers wires device-side actions such as
 * sharing, closing the page and reading contacts. registerWebHandlers wires server requests, ads,
 * reporting and closing the dialog. Most handlers just forward the JS payload and callback to
 * JsApiHandler. The only shared state is the container view: setContainer must store it before the
 * page calls closeDialog, and that handler detaches and clears it.
 */
package com.fennotix.cache;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.tiny.bean.AdLifeInfo;
import com.android.tiny.mgr.AutoShareMgr;
import com.android.tiny.tinyinterface.OnAutoShareListener;
import com.android.tiny.webview.ActivityWebView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册 BridgeHandler 到 webView
 */
public class JsBridgeRegistry {

    /**
     * Enum-holder singleton: the JVM initialises INSTANCE once, when RegistryHolder is first used,
     * so getInstance always returns the same registry.
     */
    enum RegistryHolder {
        INSTANCE;
        private JsBridgeRegistry registry = new JsBridgeRegistry();

        public JsBridgeRegistry getRegistry() {
            return registry;
        }
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private JsBridgeRegistry() {
    }

    public static JsBridgeRegistry getInstance() {
        return RegistryHolder.INSTANCE.getRegistry();
    }

    /**
     * 注册Native处理逻辑
     */
    public void registerNativeHandlers(final Activity activity, final ActivityWebView webView) {
        // Each registerHandler call binds a name used by the page to a handler; the activity and
        // webView captured here are the ones every later call acts on.
        webView.registerHandler("shareHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.share(activity, data, function);
            }
        });
        webView.registerHandler("closeWebview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.closeWebView(activity, webView);//web端结束Activity
            }
        });
        webView.registerHandler("adIsReady", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.adIsReady(data, function);
            }
        });
        webView.registerHandler("readContacts", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.readContacts(activity, function);
            }
        });
        // Expects a JSON payload such as {"request":2,"platform":3}; either field reads as -1 when
        // absent.
        webView.registerHandler("requestShareByNative", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction callback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int request = jsonObject.optInt("request", -1);
                    int platform = jsonObject.optInt("platform", -1);
                    // request 1 only caches share data and sends no reply. Request 2 starts an
                    // automatic share on the given platform and answers with JsResponse success
                    // 200 or the failure's code and message. Any other value, including a missing
                    // one, answers error 101.
                    if (request == 1) {
                        //缓存分享数据
                        AutoShareMgr.getInstance().cache();
                    } else if (request == 2) {
                        //发起分享
                        AutoShareMgr.getInstance().start(activity, platform, new OnAutoShareListener() {
                            @Override
                            public void onFail(int code, String msg) {
                                if (callback != null) {
                                    callback.onCallBack(JsResponse.error(code, msg));
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (callback != null) {
                                    callback.onCallBack(JsResponse.success(200, "分享成功"));
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onCallBack(JsResponse.error(101, "无法识别到当前type"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onCallBack(JsResponse.error(-1, e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * Shared by every web view registered through this singleton; set by setContainer and cleared
     * by the closeDialog handler.
     */
    private ViewGroup container;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * 注册 H5 处理逻辑
     */
    public void registerWebHandlers(final ActivityWebView webView) {
        // GET and POST share JsApiHandler.requestServer, which tells them apart by the handler
        // name passed as its first argument.
        webView.registerHandler("requestServerforGet", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.requestServer("requestServerforGet", function, data);
            }
        });
        webView.registerHandler("requestServerforPost", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.requestServer("requestServerforPost", function, data);
            }
        });
        webView.registerHandler("closeDialog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ActivityWebView.showLog("REQUEST_CLOSE_DIALOG data = " + data + ",layout = " + container);
                // Needs both a stored container and an attached web view, otherwise the call is
                // ignored and no reply is sent. The container is removed from the web view's
                // parent and the field cleared, so a second closeDialog does nothing. The reply
                // carries an AdLifeInfo with life code 5.
                if (container != null && webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(container);
                    container = null;
                    AdLifeInfo info = new AdLifeInfo();
                    info.setLifeCode(5);
                    function.onCallBack(info.getJson());
                }
            }
        });
        webView.registerHandler("dataReporter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.reportData(data);
            }
        });
        webView.registerHandler("preloadHandler", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.preload(data, webView, function);
            }
        });
        webView.registerHandler("showAd", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // showAd takes its Context from the web view itself rather than from an activity.
                JsApiHandler.showAd(webView.getContext(), data, webView, function);
            }
        });
        webView.registerHandler("distanceData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.distanceData(function);
            }
        });
        webView.registerHandler("earnMoreCoin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.earnMoreCoin(function, data);
            }
        });
        webView.registerHandler("openSdkPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.openSdkPage(data,function);
            }
        });
        webView.registerHandler("userInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.userInfo(data, function);
            }
        });
        webView.registerHandler("webLog", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsApiHandler.webLog(data);
            }
        });
    }

    /**
     * Returns the container set last, or null once closeDialog has removed it.
     */
    public ViewGroup getContainer() {
        return container;
    }
}
