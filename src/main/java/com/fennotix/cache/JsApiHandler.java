package com.fennotix.cache;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.tiny.TinySdk;
import com.android.tiny.net.TinyRequestMgr;
import com.android.tiny.net.okhttp.listener.DisposeDataListener;
import com.android.tiny.tinyinterface.OkHttpException;
import com.android.tiny.tinyinterface.OnConfigListener;
import com.android.tiny.tinyinterface.OnShareListener;
import com.android.tiny.webview.ActivityWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 调用的 Native 能力，结果通过 CallBackFunction 回给页面
 */
public class JsApiHandler {

    public static void share(Activity activity, String data, final CallBackFunction function) {
        ShareManager.getInstance().share(activity, data, new OnShareListener() {
            @Override
            public void onSuccess(String msg) {
                function.onCallBack(JsResponse.success(200, msg));
            }

            @Override
            public void onFail(String msg) {
                function.onCallBack(JsResponse.error(-1, msg));
            }
        });
    }

    public static void closeWebView(Activity activity, ActivityWebView webView) {
        activity.finish();
    }

    /**
     * 本 SDK 不带广告，页面的广告请求都回答没有广告
     */
    public static void adIsReady(String data, CallBackFunction function) {
        function.onCallBack(JsResponse.error(-1, "no ad"));
    }

    public static void preload(String data, ActivityWebView webView, CallBackFunction function) {
        function.onCallBack(JsResponse.error(-1, "no ad"));
    }

    public static void showAd(Context context, String data, ActivityWebView webView, CallBackFunction function) {
        function.onCallBack(JsResponse.error(-1, "no ad"));
    }

    /**
     * 读取通讯录，回答 [{"name":..,"phone":..}]；没有权限时先申请
     */
    public static void readContacts(Activity activity, CallBackFunction function) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 18);
            function.onCallBack(JsResponse.error(-1, "miss permission"));
            return;
        }
        JSONArray contacts = new JSONArray();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    contacts.put(new JSONObject().put("name", cursor.getString(0)).put("phone", cursor.getString(1)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        function.onCallBack(contacts.toString());
    }

    /**
     * data: {"url": 接口, "params": {参数}, "isBase": 是否为主域名下的路径（默认 true）}
     */
    public static void requestServer(String handlerName, final CallBackFunction function, String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            String type = "requestServerforPost".equals(handlerName) ? "post" : "get";
            TinyRequestMgr.getInstance().request(json.optBoolean("isBase", true), type, json.optString("url"),
                    params == null ? "{}" : params.toString(), new OnConfigListener() {
                        @Override
                        public void onSuccess(String result) {
                            function.onCallBack(result);
                        }

                        @Override
                        public void onError(OkHttpException error) {
                            function.onCallBack(JsResponse.error(error.getErrorCode(), error.getErrorMsg()));
                        }
                    });
        } catch (JSONException e) {
            function.onCallBack(JsResponse.error(-1, e.getMessage()));
        }
    }

    public static void reportData(String data) {
        LogUtils.log("dataReporter", data);
    }

    /**
     * 回答状态栏高度（dp），页面据此留出顶部距离
     */
    public static void distanceData(CallBackFunction function) {
        Context context = TinySdk.getInstance().getContext();
        int height = Math.round(ViewUtils.getStatusBarHeight(context) / context.getResources().getDisplayMetrics().density);
        try {
            function.onCallBack(new JSONObject().put("statusBarHeight", height).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 翻倍领取任务金币，data: {"task_id": .., "mul": 倍数}
     */
    public static void earnMoreCoin(CallBackFunction function, String data) {
        try {
            JSONObject json = new JSONObject(data);
            TinyRequestMgr.getInstance().executeMultiAcquireTask(TinySdk.getInstance().getToken(),
                    json.optString("task_id"), json.optInt("mul", 1), answer(function));
        } catch (JSONException e) {
            function.onCallBack(JsResponse.error(-1, e.getMessage()));
        }
    }

    /**
     * 打开 SDK 的页面，data: {"page": Activity 类名}
     */
    public static void openSdkPage(String data, CallBackFunction function) {
        try {
            Context context = TinySdk.getInstance().getContext();
            Intent intent = new Intent().setClassName(context, new JSONObject(data).getString("page"));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            function.onCallBack(JsResponse.success(200, "ok"));
        } catch (Exception e) {
            function.onCallBack(JsResponse.error(-1, e.getMessage()));
        }
    }

    /**
     * 刷新并回答当前用户信息
     */
    public static void userInfo(String data, CallBackFunction function) {
        TinyRequestMgr.getInstance().executeUserCoin(TinySdk.getInstance().getToken(), answer(function));
    }

    public static void webLog(String data) {
        ActivityWebView.showLog("webLog : " + data);
    }

    private static DisposeDataListener<String> answer(final CallBackFunction function) {
        return new DisposeDataListener<String>() {
            @Override
            public void onSuccess(String responseObj) {
                function.onCallBack(responseObj);
            }

            @Override
            public void onFailure(OkHttpException error) {
                function.onCallBack(JsResponse.error(error.getErrorCode(), error.getErrorMsg()));
            }
        };
    }
}
