/*
 * Covers ShareManager's intents and failure messages, the permission dialog's settings button,
 * FlyBoxFilter's config fetch and task limit, and RuleChain's order of evaluation. Share outcomes
 * go to one listener that records "ok" or the failure message in call order, so a single string
 * check covers several calls. FlyBoxFilter state sits in DataMgr, which is shared between tests,
 * so the fly-box test clears what it adds.
 */
package com.fennotix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.android.tiny.TinySdk;
import com.android.tiny.bean.SpecialTaskInfo;
import com.android.tiny.mgr.DataMgr;
import com.android.tiny.tinyinterface.OnShareListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ShareAndFilterTest {
    private MockWebServer server;
    private Activity activity;
    private final List<String> results = new ArrayList<>();
    /**
     * Adds "ok" or the failure message to results in the order the calls finish.
     */
    private final OnShareListener listener = new OnShareListener() {
        @Override
        public void onSuccess(String msg) {
            results.add("ok");
        }

        @Override
        public void onFail(String msg) {
            results.add(msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String base = server.url("/").toString();
        TinySdk.getInstance().init(RuntimeEnvironment.getApplication(), "app1", base.substring(0, base.length() - 1), base);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void shareStartsThePlatformsShareIntent() {
        // Installing this package makes platform 2 available, and its share intent targets the
        // package.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        ShareManager.getInstance().share(activity, "{\"platform\":2,\"type\":1,\"info\":\"invite\"}", listener);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.tencent.mm", intent.getPackage());
        assertEquals("invite", intent.getStringExtra(Intent.EXTRA_TEXT));

        // An odd platform shares without the page, from the app's context.
        ShareManager.getInstance().share(activity, "{\"platform\":1,\"type\":1,\"info\":\"direct\"}", listener);
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("direct", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // QQ is not installed; an image share needs the storage permission first.
        ShareManager.getInstance().share(activity, "{\"platform\":3,\"type\":1,\"info\":\"x\"}", listener);
        ShareManager.getInstance().share(activity, "{\"platform\":2,\"type\":2,\"info\":\"/img.png\"}", listener);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // One entry per share call above, in order.
        assertEquals("[ok, ok, not support, miss permission]", results.toString());
    }

    @Test
    public void permissionDialogOpensTheAppSettings() {
        PermissionDialog.showPermissionDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("权限申请", shadowOf(dialog).getTitle().toString());
        assertEquals("为了正常使用此功能，请允许所需的权限。", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button opens this app's details screen through a "package:" URI.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void flyBoxShowsWhenOpenAndUnderTheTaskLimit() throws Exception {
        // The config this response supplies turns the fly-box function on.
        server.enqueue(new MockResponse().setBody("{\"fly_box\":{\"function_open\":1}}"));
        // No config yet: it is asked for and the box stays hidden.
        assertFalse(FlyBoxFilter.canShow("1"));
        assertEquals("/task/configs/index?app_id=app1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Polls up to 250 rounds of 20 ms until the config response has been stored.
        for (int i = 0; i < 250 && new ActiveSceneMgr().getReportItem() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No task configured: nothing limits it.
        assertTrue(FlyBoxFilter.canShow("1"));

        SpecialTaskInfo.SpecialTaskEntity task = new SpecialTaskInfo.SpecialTaskEntity();
        task.taskId = 5;
        task.taskLimit = 2;
        // The task under this key has id 5 and limit 2. The count map is keyed by task id, so a
        // count of 1 shows the box and a count of 2 hides it.
        DataMgr.getInstance().getKeyTaskInfoMap().put("100042", task);
        DataMgr.getInstance().getTaskNumsMap().put("5", "1");
        assertTrue(FlyBoxFilter.canShow("1"));
        DataMgr.getInstance().getTaskNumsMap().put("5", "2");
        assertFalse(FlyBoxFilter.canShow("1"));
        // DataMgr outlives the test, so the task entry is removed to keep other tests unaffected.
        DataMgr.getInstance().getKeyTaskInfoMap().clear();
    }

    @Test
    public void ruleChainStopsAtTheFirstFailingRule() {
        ConditionKey key = new ConditionKey.ConditionKeyBuilder().setTag("t").build();
        final boolean[] reached = {false};
        // Records whether the chain got this far.
        TaskRule last = new TaskRule(key) {
            @Override
            public TaskResult evaluate() {
                reached[0] = true;
                return new TaskResult.TaskResultBuilder().setResult(true).build();
            }
        };
        // A failing first rule ends the chain, so the second rule never runs.
        assertFalse(RuleChain.of(key).addRule(ConditionRuleFactory.create(new Object(), false, true, key)).addRule(last).check());
        assertFalse(reached[0]);
        assertFalse(RuleChain.of(key).addRule(ConditionRuleFactory.create(null, true, true, key)).check());
        // A chain with no rules passes.
        assertTrue(RuleChain.create().check());
        // Both rules pass here, so the check returns true and the last rule runs.
        assertTrue(RuleChain.create().addRule(TaskLimitRule.create(3, 2, key)).addRule(last).check());
        assertTrue(reached[0]);
    }
}
