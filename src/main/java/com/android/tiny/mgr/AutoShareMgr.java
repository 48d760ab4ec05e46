/*
 * Shares a link supplied by the server in two steps. cache fetches the link asynchronously and
 * keeps it. start then builds a JSON share request from that link and hands it to ShareManager.
 * start only works after a cache request has succeeded; until then shareUrl is null and start
 * fails with code 102.
 */
package com.android.tiny.mgr;

import android.app.Activity;

import com.android.tiny.bean.ShareQrCodeConfigBean;
import com.android.tiny.net.TinyRequestMgr;
import com.android.tiny.net.okhttp.listener.DisposeDataListener;
import com.android.tiny.tinyinterface.OkHttpException;
import com.android.tiny.tinyinterface.OnAutoShareListener;
import com.android.tiny.tinyinterface.OnShareListener;
import com.fennotix.cache.ShareManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动分享：先缓存服务器下发的分享链接，再分享到指定平台
 */
public class AutoShareMgr {
    private static final AutoShareMgr INSTANCE = new AutoShareMgr();

    /**
     * volatile because the request callback writes it and start reads it, possibly on different
     * threads.
     */
    private volatile String shareUrl;

    public static AutoShareMgr getInstance() {
        return INSTANCE;
    }

    public void cache() {
        TinyRequestMgr.getInstance().executeAcquireShareQrCodeInfo(new DisposeDataListener<ShareQrCodeConfigBean>() {
            @Override
            public void onSuccess(ShareQrCodeConfigBean bean) {
                // A response without data leaves any earlier link in place.
                if (bean.data != null) {
                    shareUrl = bean.data.url;
                }
            }

            // A failed request is ignored, so shareUrl keeps its previous value, which is null if
            // no request has ever succeeded.
            @Override
            public void onFailure(OkHttpException error) {
            }
        });
    }

    public void start(Activity activity, int platform, final OnAutoShareListener listener) {
        if (shareUrl == null) {
            listener.onFail(102, "no share data");
            return;
        }
        String data;
        try {
            // Builds, e.g. for platform 2, {"platform":2,"type":1,"info":"<cached link>"}; type is
            // always 1.
            data = new JSONObject().put("platform", platform).put("type", 1).put("info", shareUrl).toString();
        } catch (JSONException e) {
            listener.onFail(103, e.getMessage());
            return;
        }
        ShareManager.getInstance().share(activity, data, new OnShareListener() {
            @Override
            public void onSuccess(String msg) {
                listener.onSuccess();
            }

            @Override
            public void onFail(String msg) {
                // Every share failure reaches the caller as code 103, the same code that a JSON
                // build failure gives.
                listener.onFail(103, msg);
            }
        });
    }
}
