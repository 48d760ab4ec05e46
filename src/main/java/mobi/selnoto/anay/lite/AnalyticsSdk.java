/*
 * Static facade for an analytics client: init stores the application context, user id and version
 * code, starts AppsFlyer and Bugly on a background thread, and sends a serialized ServerConfig.
 * Each send method then builds an EventItem, or a property or countable wrapper, turns it into
 * JSON with the shared Gson, and hands it to StatService.onStartService under an action name that
 * selects the task. The static mContext and mVersionCode are set only by init, so init must run
 * before any send, listener or session call; until then mVersionCode is 0. AppsFlyer conversion
 * results reach the app through the static mListener.
 */
package mobi.selnoto.anay.lite;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.talrabex.task.LifecycleTracker;
import com.talrabex.task.AesCipher;
import com.talrabex.task.DeviceUtils;
import com.talrabex.task.FilterConfig;
import com.talrabex.task.SendLimiter;
import com.talrabex.task.AsyncRunner;
import com.talrabex.task.KeyUtils;
import com.talrabex.task.PermissionUtils;
import com.talrabex.task.CountableEvent;
import com.talrabex.task.EventItem;
import com.talrabex.task.PermissionsInfo;
import com.talrabex.task.PropertiesData;
import com.talrabex.task.ServerConfig;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import mobi.selnoto.anay.lite.log.LocalLog;
import mobi.selnoto.anay.lite.log.LocalLogTag;

import org.json.JSONObject;

@LocalLogTag("AnalyticsSdk")
public class AnalyticsSdk {

    /**
     * Application context set in init and passed to every StatService call; null until init has
     * run.
     */
    private static Context mContext;
    private static int mVersionCode;
    /**
     * Read on each AppsFlyer conversion callback, so replacing or clearing it affects later
     * callbacks.
     */
    private static AppsFlyerConversionListener mListener;

    public static Gson mGson = new Gson();

    /**
     * Encrypts a fixed string with AesCipher and Base64-encodes it with NO_WRAP so the result has
     * no line breaks; on any failure it returns the unencrypted string, so the caller gets a
     * non-null value either way.
     */
    public static String getAes() {
        try {
            String str = "sdk-androidid";
            byte[] encrypt = AesCipher.encrypt(str.getBytes(), KeyUtils.toKeyBytes("YOUR_AES_KEY"));
            byte[] encode = Base64.encode(encrypt, Base64.NO_WRAP);
            return new String(encode, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "sdk-androidid";
    }

    public static PermissionsInfo getAllPermissions(Context context) {
        return PermissionUtils.getAllPermissions(context);
    }

    /**
     * 初始化
     */
    public static void init(final Context context, final AnalyticsBuilder builder) {
        // Captured before the try so the finally block logs the elapsed time even when init
        // throws.
        long start = System.currentTimeMillis();
        try {
            LocalLog.setGlobalTag("StatTag");
            mContext = context.getApplicationContext();

            // Third-party setup runs on its own thread, so AppsFlyer and Bugly may still be
            // starting after init returns.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String customerUserId = DeviceUtils.getCustomerUserId(context);
                    // AppsFlyer starts only with a non-empty key; a missing fcmSendId only logs a
                    // warning and does not stop it.
                    if (builder.appsFlyerKey != null && builder.appsFlyerKey.length() > 0) {
                        long t = System.currentTimeMillis();
                        AppsFlyerLib.getInstance().setCollectIMEI(true);
                        AppsFlyerLib.getInstance().setCollectAndroidID(true);
                        AppsFlyerLib.getInstance().setCollectOaid(true);
                        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
                        AppsFlyerLib.getInstance().setMinTimeBetweenSessions(2);
                        AppsFlyerLib.getInstance().startTracking((Application) (mContext.getApplicationContext()), builder.appsFlyerKey);
                        if (builder.fcmSendId == null || builder.fcmSendId.length() <= 0) {
                            LocalLog.w("AppsFlyerLib init WARN no fcm send id...");
                        }
                        LocalLog.d("AppsFlyerLib init used:" + (System.currentTimeMillis() - t) + "ms");
                    } else {
                        LocalLog.w("appsFlyerKey is null");
                    }
                    // Bugly is initialized only with a non-empty app id, but setUserId below runs
                    // either way.
                    if (builder.buglyAppId != null && builder.buglyAppId.length() > 0) {
                        long t = System.currentTimeMillis();
                        CrashReport.initCrashReport(mContext, builder.buglyAppId, builder.buglyDebugMode);
                        LocalLog.d("CrashReport init used:" + (System.currentTimeMillis() - t) + "ms");
                    } else {
                        LocalLog.w("buglyAppid is null");
                    }
                    CrashReport.setUserId(customerUserId);

                }
            });
            thread.start();

            // Every send method stamps DeviceUtils.userId onto its item, so this is set before any
            // event is built.
            DeviceUtils.userId = builder.userId;
            FilterConfig.uploadInstallAndAds = builder.uploadInstallAndAds;
            if (!FilterConfig.uploadInstallAndAds) {
                LocalLog.d("ignore install and ads");
            }

            DeviceUtils.setAppVersionCode(builder.appVersionCode);
            LocalLog.d("appVersionCode:" + builder.appVersionCode);

            // Read once here and copied into every later event item.
            mVersionCode = DeviceUtils.getVersionCode(mContext);
            ServerConfig config = new ServerConfig();
            config.setAnalyticsUrl(builder.analyticsUrl);
            config.setChannel(builder.channel);
            config.setInstallChannel(builder.installChannel);
            config.setReferrer(builder.referrer);

            config.setTrafficId(builder.trafficId);
            config.setSource(builder.source);
            config.setGoogleAdId(builder.googleAdId);

            // The config goes to the init action as a JSON string, not as an object.
            String params = mGson.toJson(config);
            StatService.onStartService(mContext, "anay_action_stat_init", params);

            // The cast needs the application context to be an Application; otherwise a
            // ClassCastException leaves init after the steps above have already run.
            Application application = (Application) context.getApplicationContext();
            LifecycleTracker.getInstance().register(application);

            // setIgnoreActivity appends, so calling init more than once adds the builder's list
            // again.
            setIgnoreActivity(builder.ignoreActs);
        } finally {
            LocalLog.d("init used:" + (System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * Both must be non-null and non-empty; strings of only spaces still pass.
     */
    private static boolean isValid(String category, String action) {
        return (category != null && category.length() > 0 &&
                action != null && action.length() > 0);
    }

    /**
     * AsyncRunner.run is called before the install service action is started.
     */
    public static void performInstall(Context context) {
        AsyncRunner.run(context, null);
        StatService.onStartService(context, "anay_install_task_events", null);
    }

    public static void registerAFConversionListener(AppsFlyerConversionListener listener) {
        mListener = listener;
        // Registers with mContext, so this depends on init having run.
        AppsFlyerLib.getInstance().registerConversionListener(mContext,
                new com.appsflyer.AppsFlyerConversionListener() {
                    @Override
                    public void onAppOpenAttribution(Map<String, String> map) {
                        for (String attrName : map.keySet()) {
                            LocalLog.d("onAppOpenAttribution attribute: " +
                                    attrName + " = " + map.get(attrName));
                        }

                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        LocalLog.d("error onAttributionFailure : " + errorMessage);

                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        LocalLog.d("error getting conversion data: " + errorMessage);

                    }

                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        try {
                            for (String attrName : conversionData.keySet()) {
                                // The key test ignores case. Only af_status triggers the app
                                // callback: a value of Organic in any case reports true, and
                                // is_first_launch is passed as its string form or null.
                                if ("af_status".equalsIgnoreCase(attrName)) {
                                    // A non-null, non-String af_status throws here; the catch logs
                                    // it and ends the loop, so later attributes are not logged.
                                    String conversionStatus = (String) conversionData.get(attrName);
                                    Object firstLaunch = conversionData.get("is_first_launch");
                                    String install = firstLaunch == null ? null : firstLaunch.toString();
                                    if (mListener != null) {
                                        mListener.onInstallConversionDataLoaded("Organic".equalsIgnoreCase(conversionStatus), install);
                                    }
                                }
                                LocalLog.d("attribute: " + attrName + " = " + conversionData.get(attrName));
                            }
                        } catch (Exception e) {
                            LocalLog.d("error reading conversion data: " + e);
                        }
                    }
                });
    }

    public static void reportTrackSessionByAppsFlyer() {
        // The collection flags are set again before each session report, the same way init sets
        // them.
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().reportTrackSession(mContext);
    }




    /**
     * 发送广告事件
     */
    public static void sendAdEvent(final String category, final String action, final String label,
                                Map<String, String> extra, final String zone) {
        // Validation throws before the try, so bad category or action reaches the caller, while
        // failures during building are only logged.
        if (!isValid(category, action)) {
            throw new IllegalArgumentException("sendAdEvent: cat or act can not be empty!");
        }
        String ext = null;
        // If the map cannot be turned into JSON, the event is still sent with a null extra.
        try {
            ext = new JSONObject(extra).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Ad events carry no value field, unlike sendEvent.
            EventItem item = new EventItem();
            item.setCategory(category);
            item.setAction(action);
            item.setLabel(label);
            item.setExtra(ext);
            item.setZone(zone);
            item.setUserId(DeviceUtils.userId);
            item.setTimestamp(System.currentTimeMillis());
            item.setVersionCode(mVersionCode);
            String params = mGson.toJson(item);
            StatService.onStartService(mContext, "anay_event_task_ads", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("sendAdEvent exception");
        }

    }

    /**
     * 发送计数事件：只用于计数
     */
    public static void sendCountableEvent(final String category, final String action, final String label,
                                          final String value, final int count) {
        if (!isValid(category, action)) {
            throw new IllegalArgumentException("sendCountableEvent: cat or act can not be empty!");
        }
        // Zero is rejected too, so the smallest accepted count is 1.
        if (count <= 0) {
            throw new IllegalArgumentException("sendCountableEvent: count < 0!");
        }

        try {
            LocalLog.d("sendCountableEvent cat:" + category +
                    " act:" + action +
                    " lab:" + label +
                    " val:" + value +
                    " count:" + count);

            // Countable items get no timestamp, extra or zone.
            EventItem item = new EventItem();
            item.setCategory(category);
            item.setAction(action);
            item.setLabel(label);
            item.setValue(value);
            item.setVersionCode(mVersionCode);
            item.setUserId(DeviceUtils.userId);
            // The item is serialized first and stored as a string, so the outer JSON holds it as
            // an escaped string next to count, e.g. count 3 with the item text in data.
            CountableEvent countableEvent = new CountableEvent();
            countableEvent.data = mGson.toJson(item);
            countableEvent.count = count;

            String params = mGson.toJson(countableEvent);
            StatService.onStartService(mContext, "anay_event_task_events", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("sendCountableEvent exception");
        }
    }

    /**
     * 发送事件
     */
    public static void sendEvent(final String category, final String action, final String label,
                                 final String value, final String extra, final String zone) {
        if (!isValid(category, action)) {
            throw new IllegalArgumentException("sendEvent: cat or act can not be empty!");
        }

        try {
            LocalLog.d("sendEvent cat:" + category + " act:" + action + " lab:" + label + " val:" + value + " extra:" + extra + " eid:" + zone);
            EventItem item = new EventItem();
            item.setCategory(category);
            item.setAction(action);
            item.setLabel(label);
            item.setValue(value);
            item.setExtra(extra);
            item.setZone(zone);
            item.setUserId(DeviceUtils.userId);
            item.setTimestamp(System.currentTimeMillis());
            item.setVersionCode(mVersionCode);
            String params = mGson.toJson(item);
            StatService.onStartService(mContext, "anay_event_task_events", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("sendEvent exception");
        }

    }

    /**
     * 立即发送事件
     */
    public static void sendEventImmediately(final String category, final String action, final String label,
                                 final String value, final String extra, final String zone) {
        if (!isValid(category, action)) {
            throw new IllegalArgumentException("sendEventImmediately: cat or act can not be empty!");
        }
        // The limiter is checked after validation, so bad arguments still throw while limited; a
        // limited call is dropped, not queued.
        if(SendLimiter.getInstance().isLimited(mContext)){
            LocalLog.d("send immediately event failed");
            return;
        }
        try {
            LocalLog.d("sendEvent cat:" + category + " act:" + action + " lab:" + label + " val:" + value + " extra:" + extra + " eid:" + zone);
            EventItem item = new EventItem();
            // Prefix marks immediate events, e.g. category game becomes imme_game.
            item.setCategory("imme_"+category);
            item.setAction(action);
            item.setLabel(label);
            item.setValue(value);
            item.setExtra(extra);
            item.setZone(zone);
            item.setUserId(DeviceUtils.userId);
            item.setTimestamp(System.currentTimeMillis());
            item.setVersionCode(mVersionCode);
            String params = mGson.toJson(item);
            StatService.onStartService(mContext, "anay_event_task_events_immediately", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("sendEventImmediately exception");
        }

    }

    /**
     * 发送日活事件
     */
    public static void sendRealActiveEvent() {
        try {
            // Only action, time, version code and user id are set; no category is set, and the
            // send methods above that call isValid would reject that.
            EventItem item = new EventItem();
            item.setAction("real_active");
            item.setTimestamp(System.currentTimeMillis());
            item.setVersionCode(mVersionCode);
            item.setUserId(DeviceUtils.userId);
            String params = mGson.toJson(item);
            StatService.onStartService(mContext, "anay_event_task_real_active", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("sendRealActiveEvent exception");
        }
    }

    /**
     * 设置调试模式
     *
     * @param debug 是否开启调试日志
     */
    public static void setDebugMode(boolean debug) {
        LocalLog.d("setDebugMode:" + debug);
        // Sets a static flag on StatService, so it applies to the whole process.
        StatService.DebugMode = debug;
    }

    /**
     * 设置忽略的activity列表
     */
    public static void setIgnoreActivity(String[] list) {
        if (list == null) {
            return;
        }
        // The first list is stored by reference, so later changes to the caller's array show
        // through; later calls build a new array with the old names followed by the new ones.
        if (FilterConfig.ignoreActivities == null) {
            FilterConfig.ignoreActivities = list;
        } else {
            int oldLength = FilterConfig.ignoreActivities.length;
            int newLength = list.length;
            // E.g. 2 existing and 3 new names give a 5-slot copy with the new names at indices 2
            // to 4; duplicates are kept.
            FilterConfig.ignoreActivities = Arrays.copyOf(FilterConfig.ignoreActivities, oldLength + newLength);
            System.arraycopy(list, 0, FilterConfig.ignoreActivities, oldLength, newLength);
        }
    }

    /**
     * 设置登录用户ID
     */
    public static void setLoginUserId(String userId) {
        LocalLog.d("setLoginUserId userId:" + userId + ".");
        // Assigned before the empty check, so a null or empty id clears the id for later events
        // without sending anything.
        DeviceUtils.userId = userId;
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        try {
            EventItem item = new EventItem();
            // Builds the same item as sendRealActiveEvent but with the given id, sent under the
            // update-userid action.
            item.setAction("real_active");
            item.setTimestamp(System.currentTimeMillis());
            item.setVersionCode(mVersionCode);
            item.setUserId(userId);
            String params = mGson.toJson(item);
            StatService.onStartService(mContext, "anay_action_stat_update_userid", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("sendRealActiveEvent exception");
        }
    }

    /**
     * 设置属性
     */
    public static void setProperty(String name, String value) {
        try {
            // Each call sends a map with exactly one property; another name needs another call.
            PropertiesData data = new PropertiesData();
            HashMap<String, String> map = new HashMap<>();
            map.put(name, value);
            data.setProperties(map);

            String params = mGson.toJson(data);
            StatService.onStartService(mContext, "anay_status_task_properties", params);
        } catch (Exception e) {
            e.printStackTrace();
            LocalLog.e("setProperty exception");
        }
    }

    public static void unregisterAFConversionListener() {
        // Cleared before unregistering, so a callback arriving meanwhile finds no listener and
        // only logs.
        mListener = null;
        AppsFlyerLib.getInstance().unregisterConversionListener();
    }

    public static void updateServerUninstallToken(Context context, String token) {
        // Uses the caller's context rather than mContext, so it does not rely on init.
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, token);
    }
}
