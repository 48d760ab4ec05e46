/*
 * Builds and sends the SDK's HTTP calls to a task and reward server. Each public method fills a
 * RequestParams with fixed keys, usually the app_id from DataMgr's init config plus a user token,
 * and hands it to get, post, postJson or postUpLoadFile with a relative /task/ path, or to getOut
 * or postOut with a URL that starts with getRiskHost(). Those helpers wrap the listener in a
 * ResponseHandle with an optional class: with a null class, callers here cast the success value to
 * String, and with a class they receive that parsed bean. A few callbacks also write shared state:
 * executeUserCoin stores the user in DataMgr and fires coin functions, the task-status calls fill
 * DataMgr's status maps, and executeAcquireTaskInfo caches bodies in CacheManager for later reads
 * with refresh false. One instance is shared through getInstance.
 */
package com.android.tiny.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.tiny.TinySdk;
import com.android.tiny.activeScene.bean.LuckyDrawAcquireFuDaiBean;
import com.android.tiny.activeScene.bean.LuckyDrawGetTicketInfoBean;
import com.android.tiny.activeScene.bean.LuckyDrawMarqueeBean;
import com.android.tiny.activeScene.bean.LuckyDrawOnGoingBean;
import com.android.tiny.activeScene.bean.LuckyDrawTaskConfig;
import com.android.tiny.activeScene.bean.LuckyDrawTaskListBean;
import com.android.tiny.activeScene.bean.LuckyDrawTicketInfoBean;
import com.android.tiny.activeScene.bean.LuckyDrawWinInfoBean;
import com.android.tiny.activeScene.bean.LuckyDrawWinNumberBean;
import com.android.tiny.bean.ActivityInfo;
import com.android.tiny.bean.Captcha;
import com.android.tiny.bean.CoinConfigBean;
import com.android.tiny.bean.FriendInfo;
import com.android.tiny.bean.InviteInfo;
import com.android.tiny.bean.ProgressBean;
import com.android.tiny.bean.ShareQrCodeConfigBean;
import com.android.tiny.bean.TaskActionStatus;
import com.android.tiny.bean.TaskNotifyInfoData;
import com.android.tiny.bean.TaskResult;
import com.android.tiny.bean.TinyAllConfig;
import com.android.tiny.bean.User;
import com.android.tiny.bean.base.BaseData;
import com.android.tiny.log.TinyDevLog;
import com.android.tiny.mgr.DataMgr;
import com.android.tiny.mgr.FunctionMgr;
import com.android.tiny.net.okhttp.listener.DisposeDataListener;
import com.android.tiny.net.okhttp.request.RequestParams;
import com.android.tiny.payment.bean.CreateOrderParams;
import com.android.tiny.tinyinterface.OkHttpException;
import com.android.tiny.tinyinterface.OnConfigListener;
import com.android.tiny.utils.ToastUtil;
import com.fennotix.cache.CashRankInfo;
import com.fennotix.cache.CacheManager;
import com.fennotix.cache.ResponseHandle;
import com.fennotix.cache.HttpClient;
import com.fennotix.cache.RequestBuilder;
import com.fennotix.cache.CallbackAdapter;
import com.fennotix.cache.DeviceInfoProvider;
import com.fennotix.cache.LogUtils;
import com.fennotix.cache.CommonUtils;
import com.fennotix.cache.DeviceIds;
import com.fennotix.cache.JsResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.talrabex.task.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TinyRequestMgr {
    /**
     * Both constants are matched with exact, case-sensitive equals in request(), so a type of
     * "POST" or "Get" matches neither and no request is sent at all.
     */
    private static final String POST = "post";
    private static final String GET = "get";

    /**
     * Private so that the only instance is the one InstanceHolder creates; callers reach it
     * through getInstance.
     */
    private TinyRequestMgr() {
    }

    /**
     * Returns InstanceHolder.INSTANCE; the holder class is initialized, and the instance built, on
     * the first call, and the JVM's class-initialization rules make every later call see that same
     * object without any locking here.
     */
    public static TinyRequestMgr getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取sdk配置
     */
    public void requestConfig(final OnConfigListener listener) {
        // Sends only app_id and no token to /task/configs/index; the class argument is null, so
        // the success value is cast to String and handed raw to OnConfigListener.onSuccess, while
        // failures go to onError. With a null listener the request still goes out and its result
        // is dropped.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/configs/index", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        }, null);
    }

    /**
     * Same endpoint and parameters as requestConfig, but passes CoinConfigBean.class so the
     * listener receives the parsed bean instead of the body text.
     */
    public void requestConfig2(final DisposeDataListener<CoinConfigBean> listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/configs/index", requestParams, listener, CoinConfigBean.class);
    }

    /**
     * Sends the given token rather than the SDK's stored one, so the caller decides whose invite
     * data is fetched; the reply is parsed into InviteInfo.
     */
    public void requestInvite(final String token, final DisposeDataListener<InviteInfo> listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/qrcode", requestParams, listener, InviteInfo.class);
    }

    /**
     * 登录
     */
    public void executeLogin(String phoneNumber, String code, DisposeDataListener<String> listener) {
        // Sends mobile and code with the device identity set shared by the login and bind calls
        // (device_id, imei, gaid, android_id, unique_id) plus app_id. This login goes by GET,
        // while executeVisitorLogin and executeWeChatLogin use POST; the class is null, so the
        // listener gets the body text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", phoneNumber);
        requestParams.put("code", code);
        requestParams.put("device_id", DeviceIds.getDeviceId());
        requestParams.put("imei", CommonUtils.getImei());
        String gaid = DeviceUtils.getGaid(TinySdk.getInstance().getContext());
        // When DeviceUtils yields no gaid, null or empty, a composite of unique id and Android id
        // is sent in its place; for example unique id "u7" and Android id "a3" give gaid "u7_a3".
        // Every call in this class that sends gaid applies the same fallback.
        requestParams.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        requestParams.put("android_id", DeviceIds.getAndroidId());
        requestParams.put("unique_id", DeviceIds.getUniqueId());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/login", requestParams, listener, null);
    }

    /**
     * 绑定手机号
     */
    public void executeBindMobile(String mobile, String code, String platformToken, DisposeDataListener<?> listener) {
        // Binds a mobile to the account named by platformToken; unlike most calls this overload
        // adds no app_id, and it posts rather than using GET.
        Context ctx = TinySdk.getInstance().getContext();
        RequestParams requestParams = new RequestParams();
        requestParams.put("imei", CommonUtils.getImei());
        requestParams.put("mobile", mobile);
        requestParams.put("code", code);
        requestParams.put("token", platformToken);
        String gaid = DeviceUtils.getGaid(ctx);
        requestParams.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        requestParams.put("android_id", DeviceIds.getAndroidId());
        requestParams.put("unique_id", DeviceIds.getUniqueId());
        post("/task/users/bind", requestParams, listener, null);
    }

    /**
     * 绑定手机号
     */
    public void executeBindMobile(RequestParams params, DisposeDataListener<?> listener) {
        // params must be non-null and already carry whatever identifies the user and the mobile,
        // because this overload only adds the device fields before posting to the same bind
        // endpoint.
        Context ctx = TinySdk.getInstance().getContext();
        params.put("imei", DeviceIds.getDeviceId());
        String gaid = DeviceUtils.getGaid(ctx);
        params.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        params.put("android_id", DeviceIds.getAndroidId());
        params.put("unique_id", DeviceIds.getUniqueId());
        post("/task/users/bind", params, listener, null);
    }


    /**
     * 验证手机号是否存在
     */
    public void executeVerifyMobileExist(String mobile, DisposeDataListener<String> listener) {
        // Asks whether the mobile is registered; the class is null, so the listener receives the
        // raw reply.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/users/verify-mobile", requestParams, listener, null);
    }

    /**
     * 验证手机号是否存在
     */
    public void executeVerifyMobileExist(RequestParams requestParams, DisposeDataListener<BaseData> listener) {
        // params must be non-null and hold the mobile; only app_id is added, and BaseData.class
        // makes the listener receive the parsed wrapper instead of text.
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/users/verify-mobile", requestParams, listener, BaseData.class);
    }

    /**
     * 游客登录
     */
    public void executeVisitorLogin(DisposeDataListener<?> listener) {
        // Sends only the device identity fields and app_id, with no mobile, code or token, to the
        // guest endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.put("device_id", DeviceIds.getDeviceId());
        requestParams.put("imei", CommonUtils.getImei());
        String gaid = DeviceUtils.getGaid(TinySdk.getInstance().getContext());
        requestParams.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        requestParams.put("android_id", DeviceIds.getAndroidId());
        requestParams.put("unique_id", DeviceIds.getUniqueId());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/users/guest", requestParams, listener, null);
    }

    /**
     * 微信登录
     */
    public void executeWeChatLogin(String code, DisposeDataListener<String> listener) {
        // The code argument goes under code with the same device identity fields as executeLogin,
        // but by POST to wechat-login.
        RequestParams requestParams = new RequestParams();
        requestParams.put("code", code);
        requestParams.put("device_id", DeviceIds.getDeviceId());
        requestParams.put("imei", CommonUtils.getImei());

        String gaid = DeviceUtils.getGaid(TinySdk.getInstance().getContext());
        requestParams.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        requestParams.put("android_id", DeviceIds.getAndroidId());
        requestParams.put("unique_id", DeviceIds.getUniqueId());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/users/wechat-login", requestParams, listener, null);
    }

    /**
     * 绑定微信账号
     */
    public void executeWeChatCode(String token, String code, DisposeDataListener<String> listener) {
        // Binds by GET with the caller's token rather than the SDK's stored one; the reply is
        // passed raw.
        RequestParams requestParams = new RequestParams();
        requestParams.put("code", code);
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/bind-weixin", requestParams, listener, null);
    }

    /**
     * 获取微信用户信息
     */
    public void executeWeChatInfo(String token, DisposeDataListener<String> listener) {
        // Fetches the user info for the given token by GET; the class is null, so the listener
        // gets the text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/wechat-userinfo", requestParams, listener, null);
    }

    /**
     * 提交用户身份信息
     */
    public void executeCommitIdentityInfo(String idFrontImage, String idBackImage, String idNumber, String realName, DisposeDataListener<String> listener) {
        // The two image arguments are sent as plain string values under id_pros_img and
        // id_cons_img, not as files; the token is the SDK's current one from TinySdk, not an
        // argument.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id_pros_img", idFrontImage);
        requestParams.put("id_cons_img", idBackImage);
        requestParams.put("id_number", idNumber);
        requestParams.put("id_name", realName);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("token", TinySdk.getInstance().getToken());
        post("/task/users/bind-identity", requestParams, listener, null);
    }

    /**
     * 绑定极光
     */
    public void executeJgBind(String jgToken, DisposeDataListener<String> listener) {
        // Wraps listener so a null listener is tolerated and the untyped success value, the raw
        // body because the class passed below is null, is cast to String before forwarding.
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("jg_token", jgToken);
        requestParams.put("imei", CommonUtils.getImei());
        // The Context for the gaid lookup comes from DeviceInfoProvider here, while executeLogin
        // and the bind calls take it from TinySdk.
        String gaid = DeviceUtils.getGaid(DeviceInfoProvider.getInstance().getContext());
        requestParams.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        requestParams.put("android_id", DeviceIds.getAndroidId());
        requestParams.put("unique_id", DeviceIds.getUniqueId());
        post("/task/users/click-bind", requestParams, tempListener, null);
    }

    /**
     * 极光登录
     */
    public void executeJgLogin(String jgToken, DisposeDataListener<String> listener) {
        // Same wrapper, parameters and context source as executeJgBind; only the endpoint,
        // click-login instead of click-bind, differs.
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("jg_token", jgToken);
        requestParams.put("imei", CommonUtils.getImei());
        String gaid = DeviceUtils.getGaid(DeviceInfoProvider.getInstance().getContext());
        requestParams.put("gaid", TextUtils.isEmpty(gaid) ? DeviceIds.getUniqueId() + "_" + DeviceIds.getAndroidId() : gaid);
        requestParams.put("android_id", DeviceIds.getAndroidId());
        requestParams.put("unique_id", DeviceIds.getUniqueId());
        post("/task/users/click-login", requestParams, tempListener, null);
    }

    /**
     * 上传图片
     */
    public void executeUpLoadFile(String fileName, DisposeDataListener<String> listener) {
        // Adds the file under image as an object and also passes fileName itself to
        // postUpLoadFile, which hands the path to createUploadRequest; new File only wraps the
        // path, so a missing file is not detected at this point.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.putObj("image", new File(fileName));

        postUpLoadFile("/task/users/upload-file", requestParams, fileName, listener, null);
    }

    /**
     * 退出登录
     */
    public void executeLogout(String token, DisposeDataListener<TaskResult> listener) {
        // Logs out the given token by GET and parses the reply into TaskResult; this method itself
        // changes no local state such as DataMgr's user.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/logout", requestParams, listener, TaskResult.class);
    }

    /**
     * 补签任务
     */
    public void executeOffsetSignTask(String token, int key, String taskId, DisposeDataListener<TaskResult> listener) {
        // Sends signNew 1, status 2 and key as text, the same fields executeRedPackageSignTask
        // sends; only the endpoint, re-sign, differs.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("task_id", taskId);
        requestParams.put("signNew", String.valueOf(1));
        requestParams.put("status", String.valueOf(2));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("key", String.valueOf(key));
        post("/task/tasks/re-sign", requestParams, listener, TaskResult.class);
    }

    /**
     * 翻倍任务
     */
    public void executeMultiAcquireTask(String token, String taskId, int multiple, DisposeDataListener<String> listener) {
        // mul carries the multiplier as text, for example multiple 3 gives "3", with status 2, to
        // the same /task/tasks/coin endpoint the other claim calls use.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("task_id", taskId);
        requestParams.put("mul", String.valueOf(multiple));
        requestParams.put("status", String.valueOf(2));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", requestParams, listener, null);
    }

    /**
     * params must be non-null and already hold task_id, since this overload adds only the SDK
     * token, status 2, app_id and a fixed mul of "1".
     */
    public void executeMultiAcquireTask(RequestParams requestParams, DisposeDataListener<String> listener) {
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("mul", "1");
        requestParams.put("status", String.valueOf(2));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", requestParams, listener, null);
    }

    /**
     * 红包签到任务
     */
    public void executeRedPackageSignTask(String token, int key, String taskId, DisposeDataListener<TaskResult> listener) {
        // Same fields as executeOffsetSignTask, including key, but sent to red-envelopes and
        // parsed into TaskResult.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("task_id", taskId);
        requestParams.put("signNew", String.valueOf(1));
        requestParams.put("status", String.valueOf(2));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("key", String.valueOf(key));
        post("/task/tasks/red-envelopes", requestParams, listener, TaskResult.class);
    }

    /**
     * 领取任务
     * status 1 完成
     *
     */
    public void executeTask(String token, String status, String taskId, DisposeDataListener<TaskResult> listener) {
        // status is passed through untouched; within this class executeFinishTask sends "1" and
        // the other calls to /task/tasks/coin send "2".
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("task_id", taskId);
        requestParams.put("status", status);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", requestParams, listener, TaskResult.class);
    }

    /**
     * Builds exactly the request executeTask builds, but with a null class so the listener
     * receives the body text rather than TaskResult.
     */
    public void executeTask2(String token, String status, String taskId, DisposeDataListener<String> listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("task_id", taskId);
        requestParams.put("status", status);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", requestParams, listener, null);
    }

    /**
     * 提现列表
     */
    public void executeCashCountList(DisposeDataListener<String> listener) {
        // Takes its token from DataMgr's stored user rather than from TinySdk or an argument, so
        // DataMgr must already hold a user: a null user fails on the token access before any
        // request is sent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", DataMgr.getInstance().getUser().token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/moneys/get-list", requestParams, listener, null);
    }

    /**
     * 提现解冻
     */
    public void executeCashFreeze(String token, String uuid, DisposeDataListener<String> listener) {
        // The uuid argument is sent under the key notes, together with the caller's token.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("notes", uuid);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/cashes/thaw", requestParams, listener, null);
    }

    /**
     * 提现记录
     */
    public void executeCashRecord(String token, DisposeDataListener<String> listener) {
        // Reads the withdrawal history for the given token by GET; the body is passed on raw.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/cashes/index", requestParams, listener, null);
    }

    /**
     * 提交提现
     */
    public void executeCashRequest(String token, String percentId, int mark, DisposeDataListener<String> listener) {
        // percentId goes under cash and mark is converted to decimal text, so mark 2 is sent as
        // "2".
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("cash", percentId);
        requestParams.put("mark", String.valueOf(mark));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/cashes/create", requestParams, listener, null);
    }

    public void executeCashRequest(RequestParams requestParams, String token, String percentId, int mark, DisposeDataListener<String> listener) {
        // A null params is replaced by a fresh RequestParams, so extra fields are optional; a
        // non-null params object is reused and these four keys are written into it.
        requestParams = null == requestParams ? new RequestParams() : requestParams;
        requestParams.put("token", token);
        requestParams.put("cash", percentId);
        requestParams.put("mark", String.valueOf(mark));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/cashes/create", requestParams, listener, null);
    }

    /**
     * 检查是否可以抢提现
     */
    public void executeCanCash(RequestParams requestParams, int mark, DisposeDataListener<String> listener) {
        // Same null handling as the five-argument executeCashRequest, but the token comes from
        // TinySdk rather than an argument.
        requestParams = null == requestParams ? new RequestParams() : requestParams;
        requestParams.put("mark", String.valueOf(mark));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("token", TinySdk.getInstance().getToken());
        post("/task/cashes/check-cash", requestParams, listener, null);
    }

    /**
     * 财富榜
     */
    public void getCoinRank(int type, final DisposeDataListener<String> listener) {
        // The rank calls send only token and type, with no app_id; type is sent as its decimal
        // text, so 1 becomes "1".
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("type", String.valueOf(type));
        get("/task/ranks/coin-rank", requestParams, listener, null);
    }

    /**
     * 提现榜
     */
    public void getCashRank(int type, final DisposeDataListener<String> listener) {
        // Same two fields as getCoinRank, against cash-rank; the body is passed raw.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("type", String.valueOf(type));
        get("/task/ranks/cash-rank", requestParams, listener, null);
    }

    public void executeCashRankList(final DisposeDataListener<CashRankInfo> listener) {
        // Unlike the rank calls, this one adds app_id and parses the reply into CashRankInfo
        // instead of returning text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("token", TinySdk.getInstance().getToken());
        post("/task/cashes/cash-list", requestParams, listener, CashRankInfo.class);
    }

    /**
     * 邀请榜
     */
    public void getInviteRank(int type, DisposeDataListener<String> listener) {
        // Third rank call, with the same token and type fields as getCoinRank, against
        // invite-rank.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("type", String.valueOf(type));
        get("/task/ranks/invite-rank", requestParams, listener, null);
    }

    /**
     * 提现检查
     */
    public void executeCashCheck(String token, String mode, DisposeDataListener<String> listener) {
        // mode is sent under the key cash, the same key executeCashRequest uses for percentId.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("cash", mode);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/cashes/check", requestParams, listener, null);
    }

    /**
     * 活体认证
     */
    public void executeLivenessFail(String token, String cheatLevel, String punishLevel, String status, DisposeDataListener<String> listener) {
        // status and both levels are sent as the given strings, with the caller's token and
        // app_id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("status", status);
        requestParams.put("punish_level", punishLevel);
        requestParams.put("cheat_level", cheatLevel);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/cashes/biopsy", requestParams, listener, null);
    }

    public void executeGetNewPackageInfo(DisposeDataListener<String> listener) {
        // Reads the new-user packet configuration by GET; executeAcquireNewRedPackage claims it by
        // POST to create, both with the SDK's token.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/red-packets/config", requestParams, listener, null);
    }

    /**
     * 领取新人红包
     */
    public void executeAcquireNewRedPackage(DisposeDataListener<String> listener) {
        // Claims with the SDK's current token; the reply is passed raw and no local balance is
        // refreshed here.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/red-packets/create", requestParams, listener, null);
    }

    /**
     * 获取每日进度
     */
    public void executeUpdateProgress(String token, DisposeDataListener<ProgressBean> listener) {
        // Sends the caller's token and parses the daily progress into ProgressBean.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/tasks/daily", requestParams, listener, ProgressBean.class);
    }

    /**
     * 查询用户金币
     */
    public void executeUserCoin(DisposeDataListener<String> listener) {
        // Delegates with the SDK's current token; the three-argument overload does the work and
        // its side effects apply unchanged.
        executeUserCoin(TinySdk.getInstance().getToken(), listener);
    }

    public void executeUserCoin(String token) {
        // A null listener still lets the refresh update DataMgr and run the coin functions; only
        // the notification is skipped. executeLuckyAcquireFuDai uses this form after a successful
        // claim.
        executeUserCoin(token, null);
    }

    /**
     * 查询用户金币
     */
    public void executeUserCoin(String token, final DisposeDataListener<String> listener) {
        // Refreshes the user through /task/users/view and, on a successful parse, stores it in
        // DataMgr and fires both coin functions before notifying listener.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/view", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // The body is parsed by JsResponse into User; an exception from the parse, or
                    // from the DataMgr and function calls after it, lands in the catch below and
                    // is reported as code -1 with its message.
                    User user = JsResponse.parse((String) responseObj, User.class);
                    // A response that parses without data is reported as code -1, as a parse error.
                    if (null != user && null != user.data) {
                        DataMgr.getInstance().setUser(user.data, (String) responseObj, "query user coin info");
                        // Both function names receive todayCoin, not coin; coin appears only in
                        // the log line that follows.
                        FunctionMgr.getInstance().invokeFunction("USER_COINS", user.data.todayCoin);
                        FunctionMgr.getInstance().invokeFunction("USER_COINS_CHANGE", user.data.todayCoin);
                        TinyDevLog.d("executeUserCoin user.coin = " + user.data.coin + ", user.todayCoin = " + user.data.todayCoin);
                        // listener is told only after DataMgr holds the new user, which
                        // executeUserCoin2 relies on when it reads getUser() in its own callback.
                        if (null != listener) listener.onSuccess((String) responseObj);
                    } else if (null != listener) {
                        listener.onFailure(new OkHttpException(-1, "empty user data"));
                    }
                } catch (Exception e) {
                    TinyDevLog.e("executeUserCoin parse error is " + e.getMessage());
                    if (null != listener)
                        listener.onFailure(new OkHttpException(-1, e.getMessage()));
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                // Transport failures are forwarded unchanged, so callers see the original error
                // code rather than -1.
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        }, null);
    }

    /**
     * Produces a typed result by reading the stored user back from DataMgr once executeUserCoin
     * reports success, instead of parsing the body a second time.
     */
    public void executeUserCoin2(String token, final DisposeDataListener<User.UserEntity> listener) {
        executeUserCoin(token, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess(DataMgr.getInstance().getUser());
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void executeRequestCode(final String mobile) {
        // Has no caller listener: success only logs, failure shows a short toast with a fixed
        // message and logs the error, so the caller never learns the outcome.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/code", requestParams, new DisposeDataListener<Captcha>() {
            @Override
            public void onSuccess(Captcha captcha) {
                TinyDevLog.d("executeRequestCode " + captcha.code);
            }

            @Override
            public void onFailure(OkHttpException error) {
                ToastUtil.showShortToast("验证码发送错误");
                TinyDevLog.e("executeRequestCode error" + error.getErrorMsg());
            }
        }, Captcha.class);
    }

    /**
     * params must be non-null and hold the mobile, since this overload adds only app_id before the
     * GET.
     */
    public void executeRequestCode(RequestParams requestParams, DisposeDataListener<Captcha> listener) {
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/code", requestParams, listener, Captcha.class);
    }

    /**
     * 获取验证码
     */
    public void executeRequestCode(String mobile, final DisposeDataListener<Captcha> listener) {
        // Same request as the one-argument form, but the result goes to the caller's listener as a
        // Captcha and no toast is shown.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/code", requestParams, listener, Captcha.class);
    }

    /**
     * 请求支付宝授权码
     */
    public void executeAliPayCode(String token, String code, DisposeDataListener<String> listener) {
        // The code argument is sent under auth_code, with the caller's token and app_id.
        RequestParams requestParams = new RequestParams();
        requestParams.put("auth_code", code);
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/users/bind-alipay", requestParams, listener, null);
    }

    /**
     * 验证手机验证码
     */
    public void executeCashCodeVerify(String mobile, String code, DisposeDataListener<String> listener) {
        // Checks a mobile and code pair by GET; no token is sent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("mobile", mobile);
        requestParams.put("code", code);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/verify", requestParams, listener, null);
    }

    /**
     * 获取任务通知（广告任务）
     */
    public void executeTaskAdNotify(DisposeDataListener<TaskNotifyInfoData> listener) {
        // The notice type is fixed in the last path segment: 1 here and 2 in
        // executeTaskFunctionNotify, each parsed into TaskNotifyInfoData.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/notices/index/1", requestParams, listener, TaskNotifyInfoData.class);
    }

    /**
     * 获取任务通知（功能任务）
     */
    public void executeTaskFunctionNotify(DisposeDataListener<TaskNotifyInfoData> listener) {
        // Same as executeTaskAdNotify except for the segment 2; only app_id is sent.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/notices/index/2", requestParams, listener, TaskNotifyInfoData.class);
    }

    /**
     * 上传文件
     */
    private void postUpLoadFile(String action, RequestParams params, String path, DisposeDataListener listener, Class<?> cls) {
        // Uses createUploadRequest, which takes the path separately from params and has no flag
        // argument, then the same CallbackAdapter and ResponseHandle chain as the other helpers.
        HttpClient.send(RequestBuilder.createUploadRequest(action, path, params), new CallbackAdapter(new ResponseHandle(listener, cls)));
    }

    /**
     * 上报人脸识别结果
     */
    public void executeReportLivenessFace(String encryptString, DisposeDataListener<String> listener) {
        // encrypt_string is passed through unchanged; postJson builds the request with
        // createPostRequest(true, ...) and the same response handling as post.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("encrypt_string", encryptString);
        postJson("/task/users/identity-match", requestParams, listener, null);
    }

    /**
     * 绑定推送token
     */
    public void executeSendYdPushToken(String token, String deviceToken, int bid, DisposeDataListener<String> listener) {
        // bid is sent as decimal text, so 5 becomes "5"; deviceToken goes under device_token.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("bid", String.valueOf(bid));
        requestParams.put("device_token", deviceToken);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/pushes/bind-device-token", requestParams, listener, null);
    }

    /**
     * 分享添加
     */
    public void executeInviteTask(final String token, String code, boolean share) {
        // A null token or code is left out of params instead of being sent, and the result is
        // dropped because both callbacks below are empty.
        RequestParams requestParams = new RequestParams();
        if (token != null) {
            requestParams.put("token", token);
        }
        if (code != null) {
            requestParams.put("code", code);
        }

        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/invite", requestParams, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
            }

            @Override
            public void onFailure(OkHttpException error) {
            }
        }, null);
    }

    /**
     * 分享添加
     */
    public void executeInviteTask(String token, String code, boolean share, final DisposeDataListener<String> listener) {
        // Same parameter rules as the three-argument form, but the listener receives the raw body.
        RequestParams requestParams = new RequestParams();
        if (token != null) {
            requestParams.put("token", token);
        }
        if (code != null) {
            requestParams.put("code", code);
        }

        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/invite", requestParams, listener, null);
    }

    /**
     * 好友邀请
     */
    public void executeFriendTask(String token, String code, DisposeDataListener<FriendInfo> listener) {
        // GET to /task/users/invite with token and code, parsed into FriendInfo; this is a
        // different endpoint from the /task/tasks/invite that executeInviteTask posts to.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("code", code);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/invite", requestParams, listener, FriendInfo.class);
    }

    public void executeInviteTaskForCanvas(String token, DisposeDataListener<String> listener) {
        // The user agent from getUserAgent wins when it is non-empty; otherwise getWebUserAgent is
        // used, even when that one is null.
        final String userAgent;
        String canvasId = DeviceInfoProvider.getInstance().getCanvasId();
        String ua = DeviceInfoProvider.getInstance().getUserAgent();
        String webUserAgent = DeviceInfoProvider.getInstance().getWebUserAgent();
        if (TextUtils.isEmpty(ua)) {
            userAgent = webUserAgent;
        } else {
            userAgent = ua;
        }

        TinyDevLog.e("executeInviteTaskForCanvas canvasId = " + canvasId);
        TinyDevLog.e("executeInviteTaskForCanvas userAgent = " + userAgent);
        TinyDevLog.e("executeInviteTaskForCanvas weUa = " + webUserAgent);

        // Null values become empty strings so the params and both log calls never receive null; a
        // null canvas id, for example, is sent as canvas_id "".
        final String userAgent_ = userAgent == null ? "" : userAgent;
        final String canvasId_ = canvasId == null ? "" : canvasId;
        // Read before the request is built, so TinySdk must already hold a user; the id is
        // captured as text for the logs in the callback.
        final String taskId = String.valueOf(TinySdk.getInstance().getUser().taskId);

        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }

                // The listener is told first; the body is then read as JSON and the success log
                // fires only when its data field is the string "1". A missing data field gives ""
                // from optString, and a JSON error is only printed.
                try {
                    JSONObject jsonObject = new JSONObject((String) responseObj);
                    String result = jsonObject.optString("data");
                    if ("1".equals(result)) {
                        LogUtils.logInviteSuccess(userAgent_, canvasId_, taskId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        requestParams.put("token", token);
        requestParams.put("canvas_id", canvasId_);
        requestParams.put("ua", userAgent_);

        post("/task/tasks/invite", requestParams, tempListener, null);
        // Logged once post has been issued, whatever the outcome, so each call makes one request
        // log and at most one success log.
        LogUtils.logInviteRequest(userAgent_, canvasId_, taskId);
    }

    /**
     * 完成任务
     */
    public void executeFinishTask(String token, String taskId, DisposeDataListener<String> listener) {
        // Posts status 1 to /task/tasks/coin, the value executeTask's doc comment marks as
        // finished.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("task_id", taskId);
        requestParams.put("status", String.valueOf(1));
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", requestParams, listener, null);
    }

    /**
     * 获取全局配置
     */
    public void executeGetAppConfig(String token, DisposeDataListener<TinyAllConfig> listener) {
        // Sends the caller's token and parses the whole configuration into TinyAllConfig.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/configs/all", requestParams, listener, TinyAllConfig.class);
    }

    /**
     * 获取服务器时间
     */
    public void executeGetServerTime(DisposeDataListener<String> listener) {
        // Sends only app_id, with no token; the time arrives as raw text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/time", requestParams, listener, null);
    }

    /**
     * 获取金币配置
     */
    public void executeCoinConfig(String token, DisposeDataListener<String> listener) {
        // Reads the coin settings by GET with the caller's token; the body is passed raw.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", token);
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/coin", requestParams, listener, null);
    }

    public void executeCoinConfig(String token, RequestParams params, DisposeDataListener<String> listener) {
        // A null params is replaced by a fresh object, as in executeCashRequest; otherwise token
        // and app_id are written into the caller's params.
        params = null == params ? new RequestParams() : params;
        params.put("token", token);
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/coin", params, listener, null);
    }

    /**
     * 自定义字段
     */
    public void executeCustomValue(String customValue, String customDayValue, DisposeDataListener<String> listener) {
        // Null or empty values are omitted, so with both empty the post carries only app_id and
        // the SDK token.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(customValue)) {
            params.put("extend", customValue);
        }
        if (!TextUtils.isEmpty(customDayValue)) {
            params.put("day_extend", customDayValue);
        }
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        post("/task/users/extend", params, listener, null);
    }

    public void executeCustomValue(RequestParams params, DisposeDataListener<String> listener) {
        // A null params becomes a fresh object; any extend or day_extend values must already be in
        // params, because only app_id and token are added.
        params = null == params ? new RequestParams() : params;
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        post("/task/users/extend", params, listener, null);
    }

    /**
     * 获取分享二维码信息
     */
    public void executeAcquireShareQrCodeInfo(DisposeDataListener<ShareQrCodeConfigBean> listener) {
        // Uses the SDK's token and parses the reply into ShareQrCodeConfigBean.
        RequestParams params = new RequestParams();
        params.put("token", TinySdk.getInstance().getToken());
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/qrcode-url", params, listener, ShareQrCodeConfigBean.class);
    }

    /**
     * 获取签到状态
     */
    public void executeAcquireSignInfo(String token, DisposeDataListener<String> listener) {
        // Logs only whether a token is present, as "empty" or "set", never its value.
        TinyDevLog.d("token : " + (TextUtils.isEmpty(token) ? "empty" : "set"));
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/tasks/sign-new", params, listener, null);
    }

    /**
     * 签到
     */
    public void executeSignTask(String token, String taskId, DisposeDataListener<String> listener) {
        // Same signNew and status fields as the sign calls above, but no key, posted to
        // /task/tasks/coin.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("task_id", taskId);
        params.put("signNew", String.valueOf(1));
        params.put("status", String.valueOf(2));
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", params, listener, null);
    }

    public void executeAcquireTask(RequestParams params, DisposeDataListener<String> listener) {
        // params must be non-null and hold task_id; status is fixed at 2 and the SDK token is
        // used.
        params.put("token", TinySdk.getInstance().getToken());
        params.put("status", String.valueOf(2));
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", params, listener, null);
    }

    public void executeAcquireTask2(String token, String taskId, DisposeDataListener<String> listener) {
        // Same request as executeAcquireTask, but built here from the caller's token and taskId.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("task_id", taskId);
        params.put("status", String.valueOf(2));
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/tasks/coin", params, listener, null);
    }

    public void executeGetBindUserInfo(String token, DisposeDataListener<String> listener) {
        // Reads the bound-account info for the given token by GET; raw text is returned.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/users/get-bind-info", params, listener, null);
    }

    /**
     * 获取积分墙任务列表
     */
    public void getIntegerTaskList(String type, DisposeDataListener<String> listener) {
        // type is appended to the path, so type "3" requests /task/integrals-tasks/index/3, and a
        // null type becomes the segment "null".
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/integrals-tasks/index/" + type, requestParams, listener, null);
    }

    /**
     * 获取积分墙任务状态
     */
    public void getIntegralTaskStatus(final DisposeDataListener<String> listener) {
        // Forwards the raw body and tolerates a null listener; only app_id is sent.
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/integrals-tasks/status", requestParams, tempListener, null);
    }

    /**
     * 获取任务状态
     */

    public void executeAcquireTaskStatus2(String token, final DisposeDataListener<String> listener) {
        // Parses the body itself instead of passing a class, so the listener still gets the raw
        // text; the parsed list only updates DataMgr's maps.
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    TaskActionStatus taskActionStatus = JsResponse.parse((String) responseObj, TaskActionStatus.class);

                    HashMap statusEntity = DataMgr.getInstance().getStatusEntity();
                    Map<String, String> taskIdNum = DataMgr.getInstance().getTaskNumsMap();
                    HashMap<String, Integer> taskIdStatus = DataMgr.getInstance().getStatusMap();

                    // An absent or empty list clears statusEntity and the status map but leaves
                    // taskNumsMap as it was; a non-empty list adds or replaces entries per task id
                    // and removes none, so ids missing from this reply keep their earlier values.
                    if (null == taskActionStatus || taskActionStatus.data == null || taskActionStatus.data.size() == 0) {
                        statusEntity.clear();
                        taskIdStatus.clear();
                    } else {
                        List<TaskActionStatus.StatusEntity> data = taskActionStatus.data;
                        for (TaskActionStatus.StatusEntity entity : data) {
                            statusEntity.put(entity.taskId, entity);
                            taskIdNum.put(entity.taskId, entity.num);
                            taskIdStatus.put(String.valueOf(entity.taskId), entity.status);
                        }
                    }
                    TinyDevLog.e("executeAcquireTaskStatus2 statusEntity = " + statusEntity.size());
                } catch (Exception e) {
                }

                // Any parse or map error is swallowed by the empty catch above, and the listener
                // is still told of success with the raw body.
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/tasks/status", params, tempListener, null);
    }

    /**
     * Passes TaskActionStatus.class, so the success value already arrives parsed and is cast
     * directly instead of going through JsResponse.
     */
    public void executeAcquireTaskStatus(String token, final DisposeDataListener<TaskActionStatus> listener) {
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {

                TaskActionStatus taskActionStatus = (TaskActionStatus) responseObj;
                HashMap statusEntity = DataMgr.getInstance().getStatusEntity();
                Map<String, String> taskIdNum = DataMgr.getInstance().getTaskNumsMap();
                HashMap<String, Integer> taskIdStatus = DataMgr.getInstance().getStatusMap();

                List<TaskActionStatus.StatusEntity> data;
                // Same clearing and merging rules as executeAcquireTaskStatus2: an empty reply
                // clears two of the three maps, a non-empty one merges by task id.
                if (null == taskActionStatus || (data = taskActionStatus.data) == null || data.size() == 0) {
                    statusEntity.clear();
                    taskIdStatus.clear();
                } else {
                    for (TaskActionStatus.StatusEntity entity : data) {
                        statusEntity.put(entity.taskId, entity);
                        taskIdNum.put(entity.taskId, entity.num);
                        taskIdStatus.put(String.valueOf(entity.taskId), entity.status);
                    }
                }
                TinyDevLog.e("executeAcquireTaskStatus1 statusEntity = " + statusEntity.size());

                if (listener != null) {
                    listener.onSuccess(taskActionStatus);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/tasks/status", params, tempListener, TaskActionStatus.class);
    }

    /**
     * 任务配置
     */
    public <T> void executeAcquireTaskInfo(String keyName, Class<T> cls, DisposeDataListener<T> listener) {
        // Delegates with refresh true, so this form always goes to the network and rewrites the
        // cache entry on success.
        executeAcquireTaskInfo(keyName, cls, listener, true);
    }

    /**
     * 任务配置，refresh 为 false 时直接读取缓存
     */
    public <T> void executeAcquireTaskInfo(String keyName, final Class<T> cls, final DisposeDataListener<T> listener, boolean refresh) {
        // The relative path doubles as the CacheManager key; keyName "sign" gives
        // "/task/tasks/index/sign" for both the request and the cache entry.
        final String cacheKey = "/task/tasks/index/" + keyName;
        RequestParams requestParams = new RequestParams();
        DisposeDataListener<T> tempListener = new DisposeDataListener<T>() {
            @Override
            public void onSuccess(T responseObj) {
                if (listener != null) {
                    listener.onSuccess(responseObj);
                }
                // Stores getResponse() under cacheKey after the listener has run; that stored
                // value is what the refresh-false branch later hands to JsResponse.parse with cls.
                CacheManager.getInstance().put(cacheKey, getResponse());
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        // The cache is read only when refresh is false and a listener exists; with a null listener
        // the method falls through and makes the network request even though refresh is false.
        if (!refresh && listener != null) {
            String cacheResult = CacheManager.getInstance().get(cacheKey);
            Object result = cacheResult;
            try {
                // With a null cls the cached text itself is delivered; with a class, a null parse
                // result reports code -2 and an exception reports code -3 with its message. Each
                // case returns without contacting the server.
                if (cls != null) {
                    result = JsResponse.parse(cacheResult, cls);
                    if (result == null) {
                        listener.onFailure(new OkHttpException(-2, ""));
                        return;
                    }
                }
                listener.onSuccess((T) result);
            } catch (Exception e) {
                listener.onFailure(new OkHttpException(-3, e.getMessage()));
            }
            return;
        }

        // app_id is added only on the network path; the cache path builds no request at all.
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get(cacheKey, requestParams, tempListener, cls);
    }

    /**
     * 活动配置
     */
    public void executeAcquireActivityInfo(String keyName, final DisposeDataListener<ActivityInfo> listener) {
        // keyName becomes the last path segment, so keyName "x" requests /task/activities/index/x;
        // the reply is parsed into ActivityInfo.
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/activities/index/" + keyName, requestParams, listener, ActivityInfo.class);
    }

    /**
     * 获取用户分红记录
     */
    public void getMemberCoinLog(RequestParams params, final DisposeDataListener<String> listener) {
        get("/task/members/coin-log", params, listener, null);
    }

    /**
     * 获取用户分红信息
     */
    public void getUserMemberDayBonus(final DisposeDataListener<String> listener) {
        // Sends the SDK's token and app_id; the bonus info comes back as raw text.
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/members/get-bonus", requestParams, listener, null);
    }

    /**
     * 获取用户今日分红信息
     */
    public void getTodayShareBonus(final DisposeDataListener<String> listener) {
        // Sends only app_id, no token; the wrapper forwards the raw text and tolerates a null
        // listener.
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/members/today-false", requestParams, tempListener, null);
    }

    /**
     * 获取用户排行榜的分红信息
     */
    public void getRankShareBonus(final DisposeDataListener<String> listener) {
        // Same wrapper and parameters as getTodayShareBonus, against list-false.
        DisposeDataListener tempListener = new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((String) responseObj);
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        };

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        get("/task/members/list-false", requestParams, tempListener, null);
    }

    /**
     * 消费用户会员卡
     */
    public void consumeUserMemberCard(RequestParams requestParams, DisposeDataListener<BaseData> listener) {
        // params must be non-null; token and app_id are added and the reply is parsed into
        // BaseData.
        requestParams.put("token", TinySdk.getInstance().getToken());
        requestParams.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        post("/task/members/consume", requestParams, listener, BaseData.class);
    }

    /**
     * 一块钱夺宝任务完成
     */
    public void executeLuckyCompleteTask(String luckyNumberId, String taskId, final DisposeDataListener<BaseData> listener) {
        // Posts status 1 to task-store, while executeLuckyAcquireTask posts status 2 to the same
        // endpoint; number carries the lucky id.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("task_id", taskId);
        params.put("number", luckyNumberId);
        params.put("status", "1");
        post("/task/lucks/task-store", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                BaseData data = (BaseData) responseObj;
                // Only code 200 counts as success; any other code becomes a failure carrying the
                // server's code and message, so a reply with code 401 reaches onFailure as code
                // 401. listener must be non-null, since neither callback checks it.
                if (data.code == 200) {
                    listener.onSuccess(data);
                } else {
                    listener.onFailure(new OkHttpException(data.code, data.message));
                }

            }

            @Override
            public void onFailure(OkHttpException error) {
                listener.onFailure(error);
            }
        }, BaseData.class);
    }

    /**
     * 一块钱夺宝获取任务列表
     */
    public void executeLuckyDrawTaskList(String luckyNumberId, DisposeDataListener<LuckyDrawTaskListBean> listener) {
        // number carries the lucky id here, as in task-store and task-config; the detail, join,
        // take and read calls use luck_number_id instead.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("number", luckyNumberId);
        get("/task/lucks/task", params, listener, LuckyDrawTaskListBean.class);
    }

    /**
     * 一块钱夺宝获取进行中的夺宝活动列表
     */
    public void executeLuckyDrawMainList(DisposeDataListener<LuckyDrawOnGoingBean> listener) {
        // The main, record and history lists all parse into LuckyDrawOnGoingBean and differ only
        // in their path.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        get("/task/lucks/lottery", params, listener, LuckyDrawOnGoingBean.class);
    }

    /**
     * 一块钱夺宝获取夺宝记录列表
     */
    public void executeLuckyDrawRecordList(DisposeDataListener<LuckyDrawOnGoingBean> listener) {
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        get("/task/lucks/record", params, listener, LuckyDrawOnGoingBean.class);
    }

    /**
     * 一块钱夺宝获取历史期获奖记录列表
     */
    public void executeLuckyDrawHistoryList(final DisposeDataListener<LuckyDrawOnGoingBean> listener) {
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        get("/task/lucks/history-list", params, listener, LuckyDrawOnGoingBean.class);
    }

    /**
     * 一块钱夺宝获取中奖信息
     */
    public void executeLuckyCheckWinInfo(DisposeDataListener<LuckyDrawWinInfoBean> listener) {
        // Sends the SDK token and app_id only; the result is parsed into LuckyDrawWinInfoBean.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        get("/task/lucks/result", params, listener, LuckyDrawWinInfoBean.class);
    }

    /**
     * 一块钱夺宝领取任务
     */
    public void executeLuckyAcquireTask(String luckyNumberId, String taskId, final DisposeDataListener<LuckyDrawGetTicketInfoBean> listener) {
        // Mirror of executeLuckyCompleteTask with status 2 and LuckyDrawGetTicketInfoBean; the
        // same code-200 rule and non-null listener requirement apply.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("task_id", taskId);
        params.put("number", luckyNumberId);
        params.put("status", "2");
        post("/task/lucks/task-store", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LuckyDrawGetTicketInfoBean data = (LuckyDrawGetTicketInfoBean) responseObj;
                if (data.code == 200) {
                    listener.onSuccess(data);
                } else {
                    listener.onFailure(new OkHttpException(data.code, data.message));
                }
            }

            @Override
            public void onFailure(OkHttpException error) {
                listener.onFailure(error);
            }
        }, LuckyDrawGetTicketInfoBean.class);
    }

    /**
     * 一块钱夺宝领取夺宝券
     */
    public void executeLuckyGetTicket(String luckyNumberId, String taskId, DisposeDataListener<LuckyDrawGetTicketInfoBean> listener) {
        // This endpoint takes taskId in camel case and luck_number_id, unlike task-store's task_id
        // and number; the keys are sent as written.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("taskId", taskId);
        params.put("luck_number_id", luckyNumberId);
        post("/task/lucks/take", params, listener, LuckyDrawGetTicketInfoBean.class);
    }

    /**
     * 一块钱夺宝参与活动
     */
    public void executeLuckyJoinGame(String luckyNumberId, DisposeDataListener<LuckyDrawGetTicketInfoBean> listener) {
        // Delegates with isDouble false, so the double key is left out of the request.
        executeLuckyJoinGame(luckyNumberId, false, listener);
    }

    public void executeLuckyJoinGame(String luckyNumberId, boolean isDouble, DisposeDataListener<LuckyDrawGetTicketInfoBean> listener) {
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        // double is sent only as "1" when requested; otherwise the key is absent rather than set
        // to "0".
        if (isDouble) {
            params.put("double", "1");
        }
        params.put("luck_number_id", luckyNumberId);
        post("/task/lucks/join", params, listener, LuckyDrawGetTicketInfoBean.class);
    }

    /**
     * 一块钱夺宝获取福袋
     */
    public void executeLuckyAcquireFuDai(String luckyNumberId, final DisposeDataListener<LuckyDrawAcquireFuDaiBean> listener) {
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("luck_number_id", luckyNumberId);
        // After the listener gets the bean, the balance is refreshed through executeUserCoin with
        // the SDK token and no listener, which updates DataMgr and fires the coin functions; a
        // failed claim skips that refresh.
        post("/task/lucks/read", params, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (listener != null) {
                    listener.onSuccess((LuckyDrawAcquireFuDaiBean) responseObj);
                }
                executeUserCoin(TinySdk.getInstance().getToken());
            }

            @Override
            public void onFailure(OkHttpException error) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        }, LuckyDrawAcquireFuDaiBean.class);
    }

    /**
     * 一块钱夺宝未开奖详情
     */
    public void executeLuckyDrawNotOpenDetailList(String luckyNumberId, DisposeDataListener<LuckyDrawTicketInfoBean> listener) {
        // Unopened-round details, keyed by luck_number_id and parsed into LuckyDrawTicketInfoBean.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("luck_number_id", luckyNumberId);
        get("/task/lucks/detail", params, listener, LuckyDrawTicketInfoBean.class);
    }

    /**
     * 一块钱夺宝开奖详情
     */
    public void executeLuckyDrawOpenDetailList(String luckyNumberId, DisposeDataListener<LuckyDrawWinNumberBean> listener) {
        // Opened-round details, with the same keys as the unopened call but parsed into
        // LuckyDrawWinNumberBean.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("luck_number_id", luckyNumberId);
        get("/task/lucks/draw-detail", params, listener, LuckyDrawWinNumberBean.class);
    }

    /**
     * 一块钱夺宝任务配置
     */
    public void executeLuckyDrawTaskConfig(String luckyNumberId, DisposeDataListener<LuckyDrawTaskConfig> listener) {
        // Uses number for the lucky id, like the task list, and parses into LuckyDrawTaskConfig.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        params.put("number", luckyNumberId);
        get("/task/lucks/task-config", params, listener, LuckyDrawTaskConfig.class);
    }

    /**
     * 一块钱夺宝跑马灯信息
     */
    public void executeLuckyMarqueeInfo(DisposeDataListener<LuckyDrawMarqueeBean> listener) {
        // Sends only the SDK token and app_id; the marquee data is parsed into
        // LuckyDrawMarqueeBean.
        RequestParams params = new RequestParams();
        params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
        params.put("token", TinySdk.getInstance().getToken());
        get("/task/lucks/marquee", params, listener, LuckyDrawMarqueeBean.class);
    }

    /**
     * Each /task/ path built in this class goes through get, post or postJson with a true flag;
     * getOut and postOut pass false and are used for full URLs starting with getRiskHost(), and by
     * request() when isBase is false.
     */
    public void get(final String action, RequestParams params, final DisposeDataListener<?> listener, Class<?> cls) {
        HttpClient.send(RequestBuilder.createGetRequest(true, action, params), new CallbackAdapter(new ResponseHandle(listener, cls)));
    }

    /**
     * Static and private; differs from get only in the false flag given to createGetRequest.
     */
    private static void getOut(final String action, RequestParams params, final DisposeDataListener<?> listener, Class<?> cls) {
        HttpClient.send(RequestBuilder.createGetRequest(false, action, params), new CallbackAdapter(new ResponseHandle(listener, cls)));
    }

    /**
     * POST counterpart of get with the same true flag and response chain; listener is raw-typed so
     * callers can pass any DisposeDataListener.
     */
    public void post(final String action, RequestParams params, final DisposeDataListener listener, Class<?> cls) {
        HttpClient.send(RequestBuilder.createPostRequest(true, action, params), new CallbackAdapter(new ResponseHandle(listener, cls)));
    }

    /**
     * Same builder call and response chain as post; executeReportLivenessFace is its only caller
     * here.
     */
    private void postJson(final String action, RequestParams params, final DisposeDataListener listener, Class<?> cls) {
        HttpClient.send(RequestBuilder.createPostRequest(true, action, params), new CallbackAdapter(new ResponseHandle(listener, cls)));
    }

    /**
     * Static so the static executeCreatePayOrder can use it without an instance; differs from post
     * only in the false flag.
     */
    private static void postOut(final String action, RequestParams params, final DisposeDataListener listener, Class<?> cls) {
        HttpClient.send(RequestBuilder.createPostRequest(false, action, params), new CallbackAdapter(new ResponseHandle(listener, cls)));
    }

    /**
     * app_id and the SDK token are put first, then each key of jsonParam is copied in as a string;
     * type chooses POST or GET and isBase chooses post/get or postOut/getOut. For example isBase
     * true, type "get" and jsonParam {"page":"2"} send get(action) with app_id, token and page
     * "2".
     */
    public void request(boolean isBase, final String type, String action, String jsonParam, final OnConfigListener listener) {
        try {
            RequestParams params = new RequestParams();
            params.put("app_id", DataMgr.getInstance().getInitConfig().getAppId());
            params.put("token", TinySdk.getInstance().getToken());

            // A null or malformed jsonParam throws here and is reported as code -3 through
            // onError; listener must be non-null, because every path calls it without a check.
            JSONObject jsonObject = new JSONObject(jsonParam);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A JSON error here is caught at the bottom: no request is sent and the listener
                // hears code -3, as for a body that does not parse.
                String value = jsonObject.getString(key);
                params.put(key, value);
                System.out.println("key = " + key + ", value = " + value);
            }

            // A type matching neither constant sends nothing and never calls the listener, since
            // there is no else branch.
            if (POST.equals(type)) {
                if (isBase) {
                    post(action, params, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            listener.onSuccess((String) responseObj);
                        }

                        @Override
                        public void onFailure(OkHttpException error) {
                            listener.onError(error);
                        }
                    }, null);
                } else {
                    postOut(action, params, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            listener.onSuccess((String) responseObj);
                        }

                        @Override
                        public void onFailure(OkHttpException error) {
                            listener.onError(error);
                        }
                    }, null);
                }
            } else if (GET.equals(type)) {
                if (isBase) {
                    get(action, params, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            listener.onSuccess((String) responseObj);
                        }

                        @Override
                        public void onFailure(OkHttpException error) {
                            listener.onError(error);
                        }
                    }, null);
                } else {
                    getOut(action, params, new DisposeDataListener() {
                        @Override
                        public void onSuccess(Object responseObj) {
                            listener.onSuccess((String) responseObj);
                        }

                        @Override
                        public void onFailure(OkHttpException error) {
                            listener.onError(error);
                        }
                    }, null);
                }
            }
        } catch (Exception e) {
            listener.onError(new OkHttpException(-3, e.getMessage()));
        }
    }

    public void executePayForAlipay(String orderId, DisposeDataListener<String> listener) {
        RequestParams requestParams = new RequestParams();
        // The order id is formatted into the path after the risk host, so host "H" and order "42"
        // give "H/api/v1/payment/42/alipay"; params stay empty, so no token or app_id is sent.
        getOut(DataMgr.getInstance().getTinyConfig().getRiskHost() + String.format("/api/v1/payment/%s/alipay", orderId), requestParams, listener, null);
    }

    public void executePayForWx(String orderId, DisposeDataListener<String> listener) {
        RequestParams requestParams = new RequestParams();
        // Same as executePayForAlipay with a wechat path segment; params stay empty.
        getOut(DataMgr.getInstance().getTinyConfig().getRiskHost() + String.format("/api/v1/payment/%s/wechat", orderId), requestParams, listener, null);
    }

    /**
     * Static, so it can be called without getInstance; app_id comes from orderParams rather than
     * DataMgr's init config, no token is added, and the fields are posted to the risk host plus
     * /api/v1/orders.
     */
    public static void executeCreatePayOrder(CreateOrderParams orderParams, DisposeDataListener<String> listener) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_id", orderParams.getUserId());
        requestParams.put("remark", orderParams.getRemark());
        requestParams.put("order_no", orderParams.getOrderNo());
        requestParams.put("app_id", orderParams.getAppId());
        requestParams.put("total_amount", orderParams.getTotalAmount());
        requestParams.put("product_id", orderParams.getProductId());
        requestParams.put("product_name", orderParams.getProductName());
        requestParams.put("package_name", orderParams.getPackageName());
        requestParams.put("notify_url", orderParams.getNotifyUrl());
        postOut(DataMgr.getInstance().getTinyConfig().getRiskHost() + "/api/v1/orders", requestParams, listener, null);
    }

    /**
     * Holds the single instance; it is created only when getInstance first reads INSTANCE.
     */
    static class InstanceHolder {
        private static final TinyRequestMgr INSTANCE = new TinyRequestMgr();
    }
}
