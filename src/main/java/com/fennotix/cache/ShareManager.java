/*
 * Dispatches share requests described by a JSON string to ShareSdkMgr and reports the outcome
 * through an OnShareListener. share reads platform, type and info, then runs a platform RuleChain
 * that can reject the request. Type 1 goes to a direct or activity-based share, and type 2, after
 * a storage-permission check, to an image share.
 */
package com.fennotix.cache;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.tiny.log.TinyDevLog;
import com.android.tiny.tinyinterface.OnShareListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    /**
     * Image share: turns the IUiListener results into listener calls, success with the result's
     * toString and failure with message, detail and error code.
     */
    private void shareQQ(final Activity activity, final int platform, final String content, final OnShareListener listener) {
        ShareSdkMgr.getInstance().shareImage(activity, content, platform, new IUiListener() {

            @Override
            public void onComplete(Object o) {
                TinyDevLog.e("onComplete :   " + o.toString());
                listener.onSuccess(o.toString());
            }

            @Override
            public void onError(UiError uiError) {
                TinyDevLog.e("onError :   " + uiError.errorMessage + " : " + uiError.errorDetail + ",errorCode = "+uiError.errorCode);
                listener.onFail(uiError.errorMessage + " : " + uiError.errorDetail+",errorCode = "+uiError.errorCode);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void share(Activity activity, final String data, final OnShareListener listener) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Missing platform or type read as 0.
            int platform = jsonObject.optInt("platform");
            int share_type = jsonObject.optInt("type");
            String share_content = jsonObject.optString("info");
            //分享功能过滤
            ConditionKey conditionKey = new ConditionKey.ConditionKeyBuilder().setTag("ShareFunMgr").build();
            // A true check result rejects the platform, and the request fails with "not support".
            boolean filtered = RuleChain.create().addRule(PlatformRuleFactory.create(platform, conditionKey)).check();
            if (filtered) {
                listener.onFail("not support");
                return;
            }
            TinyDevLog.e("start share data = " + data);
            if (share_type == 1) {
                // Odd platform numbers share directly and even ones need the activity, e.g. 3 goes
                // to shareDirect and 2 to shareWithActivity.
                if (platform % 2 != 0) {
                    ShareSdkMgr.getInstance().shareDirect(platform, share_content, listener);
                } else {
                    ShareSdkMgr.getInstance().shareWithActivity(platform, share_content, activity, listener);
                }
            } else if (share_type == 2) {
                boolean has = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                TinyDevLog.d("permission : " + has);
                // Without the permission, it is requested with code 17 and the share fails at
                // once; nothing here retries after the user grants it.
                if (!has) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 17);
                    listener.onFail("miss permission");
                } else {
                    getInstance().shareQQ(activity, platform, share_content, listener);
                }
            }


        } catch (JSONException e) {
            // Malformed JSON reaches the listener as onFail with the parser's message.
            e.printStackTrace();
            listener.onFail(e.getMessage());
        }

    }


    /**
     * Enum-holder singleton, created once when the holder enum is first used.
     */
    enum ShareManagerHolder {
        INSTANCE;
        private ShareManager manager = new ShareManager();

        public ShareManager getManager() {
            return manager;
        }
    }

    public static ShareManager getInstance() {
        return ShareManagerHolder.INSTANCE.getManager();
    }


}
