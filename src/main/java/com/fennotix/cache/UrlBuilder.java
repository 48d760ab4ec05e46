/*
 * Builds a request URL that carries device, package and SDK details as query parameters, and
 * gathers report items from a fixed set of providers. The static block registers four providers in
 * a map keyed by each provider's name. collectReportItems asks each registered provider for an
 * item and keeps the non-null ones. joinParams assembles the query string for buildUrl, and
 * isValidJson checks that a byte payload parses as a JSON object.
 */
package com.fennotix.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class UrlBuilder {

    /**
     * Keyed by getName(), so registering a provider whose name is already present replaces the
     * earlier one.
     */
    private static final Map<String, ReportProvider> providers;

    static {
        providers = CollectionUtils.newHashMap();
        registerProvider(new ActiveSceneMgr());
        registerProvider(new UsingTimeReportProvider());
        registerProvider(new NetworkReportProvider());
        registerProvider(new CurrentPageReportProvider());
    }

    public static String buildUrl(Context context, String domain, String sdkApi, String sdkVersion,
                                  int sdkVerCode, String sdkVerName, String gameApi, String tid) {
        long apkInstallTime = DeviceInfo.getFirstInstallTime(context);
        long apkUpdateTime = DeviceInfo.getLastUpdateTime(context);
        // Equal install and update times mean the app has not been updated since it was installed;
        // this is sent as new_user 1, otherwise 0.
        boolean isNewUser = apkInstallTime == apkUpdateTime;

        // LinkedHashMap keeps insertion order, so the parameters appear in the URL in the order
        // they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pubid", sdkApi);
        params.put("moduleid", sdkVersion);
        params.put("gaid", DeviceInfo.getGaid(context));
        params.put("guid", DeviceInfo.getGuid(context));
        params.put("pkg_name", context.getPackageName());
        params.put("pkg_ver", Integer.toString(DeviceInfo.getVersionCode(context)));
        params.put("sdk_vercode", Integer.toString(sdkVerCode));
        params.put("sdk_vername", sdkVerName);
        params.put("first_time", Long.toString(apkInstallTime));
        params.put("update_time", Long.toString(apkUpdateTime));
        params.put("new_user", Integer.toString(isNewUser ? 1 : 0));
        // Only the locale value is URL-encoded; for example, "zh_CN_#Hans" becomes
        // "zh_CN_%23Hans". The other values are placed in the URL as they are.
        params.put("lc", urlEncode(Locale.getDefault().toString()));
        params.put("bid", Integer.toString(DeviceInfo.getBid()));
        params.put("device_id", DeviceInfo.getDeviceId(context));
        params.put("android_id", DeviceInfo.getAndroidId(context));
        // tid is added only when it is non-null and non-empty, while file_ver is added whenever
        // gameApi is non-null, even if it is empty.
        if (!TextUtils.isEmpty(tid)) {
            params.put("tid", tid);
        }
        if (gameApi != null) {
            params.put("file_ver", gameApi);
        }
        StringBuilder reqBuilder = new StringBuilder(domain);
        // The domain is kept as given, followed by "?" and the joined pairs, giving something like
        // domain?pubid=…&moduleid=….
        reqBuilder.append("?").append(joinParams(params, "&", "="));
        return reqBuilder.toString();
    }

    /**
     * Returns null when the encoder throws.
     */
    public static String urlEncode(String str) {
        String encoded = null;
        try {
            encoded = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    /**
     * Joins entries as key, keyValueSeparator, value, separated by separator; for example
     * {a=1, b=2} with "&" and "=" gives "a=1&b=2". An empty map gives "".
     */
    public static String joinParams(Map<?, ?> map, String separator, String keyValueSeparator) {
        String param;
        // Only the keys are iterated; each value is looked up with map.get, so a null value prints
        // as "null".
        Iterator<?> iterator = map.keySet().iterator();
        if (!iterator.hasNext()) {
            param = "";
        } else {
            String key = iterator.next().toString();
            // A map with a single entry is joined directly, without a StringBuilder.
            if (!iterator.hasNext()) {
                param = key + keyValueSeparator + map.get(key);
            } else {
                // 1 << 6 sets an initial capacity of 64 chars, and the builder grows past it as
                // needed.
                StringBuilder buffer = new StringBuilder(1 << 6);
                while (true) {
                    buffer.append(key).append(keyValueSeparator).append(map.get(key));
                    if (!iterator.hasNext()) {
                        param = buffer.toString();
                        break;
                    }
                    // The separator is added only before another pair, so the result never ends
                    // with one.
                    buffer.append(separator);
                    key = iterator.next().toString();
                }
            }
        }
        return param;
    }

    public static List<ReportItem> collectReportItems() {
        // Returns null rather than an empty list when no providers are registered, so callers must
        // handle both.
        if (CollectionUtils.isMapEmpty(providers)) {
            return null;
        }
        List<ReportItem> list = CollectionUtils.newArrayList();
        for (Map.Entry<String, ReportProvider> entry : providers.entrySet()) {
            ReportItem reportItem = entry.getValue().getReportItem();
            if (reportItem != null) {
                list.add(reportItem);
            }
        }
        return list;
    }

    private static void registerProvider(ReportProvider provider) {
        providers.put(provider.getName(), provider);
    }

    public static boolean isValidJson(byte[] data) {
        try {
            // Only a top-level JSON object passes; a JSON array, a bare value or null data throws
            // inside the try and gives false.
            String json = new String(data, "utf-8");
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
