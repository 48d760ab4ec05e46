/*
 * Sends ad-lifecycle reports (request, fill, fill failure, show, click, close and user actions) as
 * HTTP form posts. Every public method hands send an event name and an alternating list of field
 * names and values. send builds the form, reads the target URL from ConfigHolder at that moment
 * and queues the call on one shared OkHttp client. Calls return at once, and the outcome only
 * reaches the log on failure.
 */
package com.zyt.med.internal.tools;

import com.renbezo.ConfigHolder;
import com.zyt.mediation.base.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the ad reports as forms to the data server whose URL the config holds; the field "event"
 * names the report.
 */
public class DataReporter {
    /**
     * One client for all reports, so its connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void sendRequestAdInfo(String appKey, String platform, String adType, String placementId, String slotId, String adUnitId) {
        // Arguments alternate name then value; moving a value without its name shifts every later
        // pair.
        send("request", "appKey", appKey, "platform", platform, "adType", adType, "placementId", placementId, "slotId", slotId, "adUnitId", adUnitId);
    }

    public static void sendFillAdInfo(String appKey, String platform, String adType, String placementId, String slotId, String adUnitId) {
        send("fill", "appKey", appKey, "platform", platform, "adType", adType, "placementId", placementId, "slotId", slotId, "adUnitId", adUnitId);
    }

    public static void sendFillAdFailInfo(String appKey, String platform, String adType, String placementId, String slotId, String adUnitId, String reason) {
        send("fill_fail", "appKey", appKey, "platform", platform, "adType", adType, "placementId", placementId, "slotId", slotId, "adUnitId", adUnitId, "reason", reason);
    }

    public static void sendShowAdInfo(String appKey, String platform, String adType, String placementId, String slotId, String adUnitId, String extra1, String extra2, String extra3) {
        // The three extra fields are sent only when not null, like every other value.
        send("show", "appKey", appKey, "platform", platform, "adType", adType, "placementId", placementId, "slotId", slotId, "adUnitId", adUnitId, "extra1", extra1, "extra2", extra2, "extra3", extra3);
    }

    public static void sendClickAdInfo(String appKey, String platform, String adType, String placementId, String slotId, String adUnitId, String extra1, String extra2, String extra3) {
        send("click", "appKey", appKey, "platform", platform, "adType", adType, "placementId", placementId, "slotId", slotId, "adUnitId", adUnitId, "extra1", extra1, "extra2", extra2, "extra3", extra3);
    }

    public static void sendCloseAdInfo(String appKey, String platform, String adType, String placementId, String slotId, String adUnitId) {
        send("close", "appKey", appKey, "platform", platform, "adType", adType, "placementId", placementId, "slotId", slotId, "adUnitId", adUnitId);
    }

    /**
     * The user-action reports (fill, impression, click) that the fill and click rates come from.
     */
    public static void sendUserActionReport(String action, String placementId, String slotId, String adType, String appKey, String platform) {
        // Same fields in a different order; the action argument becomes the event name itself.
        send(action, "placementId", placementId, "slotId", slotId, "adType", adType, "appKey", appKey, "platform", platform);
    }

    /**
     * Posts the event and the name-value pairs whose value is not null.
     */
    private static void send(String event, String... fields) {
        FormBody.Builder body = new FormBody.Builder().add("event", event);
        // Walks the array two at a time: index i is a name and i + 1 its value. A pair whose value
        // is null is left out of the form, while event is always sent.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) body.add(fields[i], fields[i + 1]);
        }
        // The URL is read for each report, so a config change applies to the next send.
        Request request = new Request.Builder().url(ConfigHolder.getConfig().getDataUrl()).post(body.build()).build();
        // enqueue runs the call on OkHttp's threads; the report method returns before it is sent.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; the report is not retried.
                L.e("report " + event + " failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read and the status is ignored; closing it releases the
                // connection for reuse.
                response.close();
            }
        });
    }
}
