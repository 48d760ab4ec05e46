/*
 * Exercises AnalyticsSdk's public calls end to end against the mock server from AnalyticsTestBase:
 * init, event queueing and retry, argument checks, the send cap, user status and property reports,
 * the AppsFlyer conversion relay and a few helpers. Each test calls init, then runWork to run the
 * captured StatService work items, and reads what reached each server path through bodies. The
 * server's answer is set by responseCode, so a test sets it to 500 to make sends fail and back to
 * 200 to let stored rows go.
 */
package mobi.selnoto.anay.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.Base64;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrabex.task.ConfigManager;
import com.talrabex.task.FilterConfig;
import com.talrabex.task.PermissionsInfo;
import com.talrabex.task.StatDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AnalyticsSdkTest extends AnalyticsTestBase {

    /**
     * Pulls the events array out of a posted batch body; a body that is not a JSON object makes
     * the parse throw.
     */
    private static JsonArray events(String body) {
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("events");
    }

    @Test
    public void initPointsTasksAtServer() {
        AnalyticsBuilder b = builder();
        b.channel = "ch1";
        b.appVersionCode = 7;
        AnalyticsSdk.init(app, b);
        runWork();
        // After init runs its work, ConfigManager must point at the builder's analyticsUrl, and
        // exactly one device report reaches /nw/nu.
        assertEquals(b.analyticsUrl, ConfigManager.getInstance(app).getConfig().getServerUrl());
        List<String> info = bodies("/nw/nu");
        assertEquals(1, info.size());
        JsonObject device = JsonParser.parseString(info.get(0)).getAsJsonObject();
        assertEquals("ch1", device.get("channel").getAsString());
        // versionCode is set as the int 7 on the builder but is reported as the string "7".
        assertEquals("7", device.get("versionCode").getAsString());
        assertEquals("u1", device.get("userId").getAsString());
    }

    @Test
    public void eventsStayQueuedUntil2xxAndCountsMerge() {
        AnalyticsSdk.init(app, builder());
        runWork();
        // a stored counted row that is no event item must not hold back the others
        StatDatabase.open(app).increaseEventCount("not an event", 1);
        // With 500 every send fails, so the plain and counted events stay stored; failed records
        // how many /nw/ne posts the failing round made, so later checks look only at posts after
        // it.
        responseCode = 500;
        AnalyticsSdk.sendEvent("cat", "act", "lab", "val", "{}", "z");
        AnalyticsSdk.sendAdEvent("ad", "show", "l", new HashMap<String, String>(), "z");
        // Two countable calls with the same fields merge into one stored row, so 2 + 3 gives the
        // count 5 checked below.
        AnalyticsSdk.sendCountableEvent("cnt", "tap", "l", "v", 2);
        AnalyticsSdk.sendCountableEvent("cnt", "tap", "l", "v", 3);
        runWork();
        int failed = bodies("/nw/ne").size();
        assertTrue(failed > 0);
        responseCode = 200;
        // Here the call serves as the trigger that makes the stored events sync again.
        AnalyticsSdk.sendRealActiveEvent();
        runWork();
        List<String> sent = bodies("/nw/ne");
        sent = sent.subList(failed, sent.size());
        // Plain and counted rows go out in separate posts: first the plain batch in the order
        // sent, then the counted batch.
        assertEquals(2, sent.size());
        JsonArray plain = events(sent.get(0));
        assertEquals(2, plain.size());
        assertEquals("cat", plain.get(0).getAsJsonObject().get("category").getAsString());
        assertEquals("ad", plain.get(1).getAsJsonObject().get("category").getAsString());
        JsonArray counted = events(sent.get(1));
        assertEquals(1, counted.size());
        assertEquals(5, counted.get(0).getAsJsonObject().get("count").getAsInt());
        // everything was deleted after the 2xx: a further sync sends nothing
        AnalyticsSdk.sendRealActiveEvent();
        runWork();
        assertEquals(failed + 2, bodies("/nw/ne").size());
    }

    @Test
    public void emptyCategoryOrActionOrCountRejected() {
        AnalyticsSdk.init(app, builder());
        // Each call breaks one rule: an empty category, a null action, an empty action, or a count
        // of zero.
        Runnable[] calls = {
                () -> AnalyticsSdk.sendEvent("", "a", null, null, null, null),
                () -> AnalyticsSdk.sendAdEvent("c", null, null, null, null),
                () -> AnalyticsSdk.sendEventImmediately("c", "", null, null, null, null),
                () -> AnalyticsSdk.sendCountableEvent("c", "a", null, null, 0)};
        for (Runnable call : calls) {
            try {
                call.run();
                // fail() sits inside the try but is not swallowed, since its AssertionError is not
                // an IllegalArgumentException.
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void immediateEventPostsOneItemAndQueuesOnFailure() {
        AnalyticsSdk.init(app, builder());
        runWork();
        AnalyticsSdk.sendEventImmediately("c", "a", "l", "v", null, null);
        runWork();
        List<String> sent = bodies("/nw/ne");
        assertEquals(1, sent.size());
        // An immediate send posts a one-item batch whose category gets the imme_ prefix.
        assertEquals("imme_c", events(sent.get(0)).get(0).getAsJsonObject().get("category").getAsString());

        responseCode = 500;
        // This immediate post fails with 500 and is stored, so the next sync sends it and the last
        // /nw/ne body holds action b.
        AnalyticsSdk.sendEventImmediately("c", "b", null, null, null, null);
        runWork();
        responseCode = 200;
        AnalyticsSdk.sendRealActiveEvent();
        runWork();
        List<String> all = bodies("/nw/ne");
        String last = all.get(all.size() - 1);
        assertEquals("b", events(last).get(0).getAsJsonObject().get("action").getAsString());
    }

    @Test
    public void sendLimiterRefusesPastTheCap() {
        AnalyticsSdk.init(app, builder());
        // WORK is cleared after init so only the immediate sends are counted; with the limiter
        // reset by the base class, 30 of the 31 calls get a work item and the 31st is refused.
        WorkCaptureShadow.WORK.clear();
        for (int i = 0; i < 31; i++) {
            AnalyticsSdk.sendEventImmediately("c", "a" + i, null, null, null, null);
        }
        assertEquals(30, WorkCaptureShadow.WORK.size());
    }

    @Test
    public void statusReportsOncePerUserAndMergesProperties() {
        AnalyticsSdk.init(app, builder());
        AnalyticsSdk.setProperty("k1", "v1");
        AnalyticsSdk.setProperty("k2", "v2");
        AnalyticsSdk.sendRealActiveEvent();
        runWork();
        // One sync posts the new-user record for u1 once, along with one device report, and the
        // last properties post holds both setProperty calls merged.
        List<String> newUser = bodies("/nw/nn");
        assertEquals(1, newUser.size());
        JsonObject request = JsonParser.parseString(newUser.get(0)).getAsJsonObject();
        assertEquals("u1", request.getAsJsonObject("deviceInfo").get("userId").getAsString());
        assertEquals(1, bodies("/nw/nu").size());
        List<String> props = bodies("/nw/np");
        JsonObject merged = JsonParser.parseString(props.get(props.size() - 1)).getAsJsonObject()
                .getAsJsonObject("properties");
        assertEquals("v1", merged.get("k1").getAsString());
        assertEquals("v2", merged.get("k2").getAsString());
        int propPosts = props.size();

        // Switching the login user repeats the new-user and device reports for u2, raising each
        // count to 2.
        AnalyticsSdk.setLoginUserId("u2");
        runWork();
        assertEquals(2, bodies("/nw/nn").size());
        assertEquals(2, bodies("/nw/nu").size());
        // the new user gets the saved properties once
        assertEquals(propPosts + 1, bodies("/nw/np").size());
    }

    @Test
    public void appsFlyerConversionReachesAppListenerUntilUnregistered() throws Exception {
        AnalyticsSdk.init(app, builder());
        final Object[] got = new Object[2];
        AnalyticsSdk.registerAFConversionListener((organic, firstLaunch) -> {
            got[0] = organic;
            got[1] = firstLaunch;
        });
        com.appsflyer.AppsFlyerConversionListener registered = null;
        // AppsFlyerLib keeps its conversion listener in a private field, found here by type so the
        // test can fire callbacks directly; if no field matches, registered stays null and the
        // call below throws.
        for (Field f : AppsFlyerLib.getInstance().getClass().getDeclaredFields()) {
            if (f.getType() == com.appsflyer.AppsFlyerConversionListener.class) {
                f.setAccessible(true);
                registered = (com.appsflyer.AppsFlyerConversionListener) f.get(AppsFlyerLib.getInstance());
            }
        }
        Map<String, Object> data = new HashMap<>();
        // af_status Organic reaches the app listener as Boolean true, while is_first_launch is
        // passed on as a string, whether given as the string "true" or as Boolean false.
        data.put("af_status", "Organic");
        data.put("is_first_launch", "true");
        registered.onConversionDataSuccess(data);
        assertEquals(Boolean.TRUE, got[0]);
        assertEquals("true", got[1]);
        data.put("is_first_launch", Boolean.FALSE);
        registered.onConversionDataSuccess(data);
        assertEquals("false", got[1]);
        // The AppsFlyer listener stays registered after this call but no longer reaches the app's
        // listener, so got[0] stays null.
        AnalyticsSdk.unregisterAFConversionListener();
        got[0] = null;
        registered.onConversionDataSuccess(data);
        assertNull(got[0]);
    }

    @Test
    public void helpers() throws Exception {
        // getAes must give Base64 text that decrypts with AES/ECB/PKCS5Padding, under the test key
        // cut or padded to 16 bytes, to the expected plaintext.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_AES_KEY".getBytes(), 16), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(AnalyticsSdk.getAes(), Base64.NO_WRAP));
        assertEquals("sdk-androidid", new String(plain, "utf-8"));

        // Only INTERNET is granted here, so it must be listed as granted while WAKE_LOCK, not
        // granted, is listed as denied.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        PermissionsInfo permissions = AnalyticsSdk.getAllPermissions(app);
        assertTrue(permissions.granted.contains(Manifest.permission.INTERNET));
        assertTrue(permissions.denied.contains(Manifest.permission.WAKE_LOCK));

        // setIgnoreActivity appends to FilterConfig.ignoreActivities in call order instead of
        // replacing it.
        AnalyticsSdk.setIgnoreActivity(new String[]{"A"});
        AnalyticsSdk.setIgnoreActivity(new String[]{"B", "C"});
        assertArrayEquals(new String[]{"A", "B", "C"}, FilterConfig.ignoreActivities);
        // LocalLog writes debug lines, tagged by the calling class, only while debug mode is on
        AnalyticsSdk.setDebugMode(false);
        // Exactly one line is expected, so the line is logged under the mode in force before each
        // call: the true call logs nothing, and the false call that follows logs.
        ShadowLog.clear();
        AnalyticsSdk.setDebugMode(true);
        AnalyticsSdk.setDebugMode(false);
        assertArrayEquals(new Object[]{"[AnalyticsSdk] setDebugMode:false"}, ShadowLog.getLogs().stream()
                .map(l -> l.msg).filter(m -> m.contains("setDebugMode")).toArray());
    }
}
