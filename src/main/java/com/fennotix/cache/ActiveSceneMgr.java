/*
 * Caches the activity config fetched from the server and offers it as a report item.
 * getRemoteConfig starts a request while nothing is cached and returns whatever is cached at that
 * moment. So the first call returns null, and later calls return the parsed config once a request
 * has succeeded.
 */
package com.fennotix.cache;

import com.android.tiny.net.TinyRequestMgr;
import com.android.tiny.tinyinterface.OkHttpException;
import com.android.tiny.tinyinterface.OnConfigListener;

/**
 * 活动场景：持有服务器下发的活动配置，并上报它
 */
public class ActiveSceneMgr implements ReportProvider {
    private static volatile ActiveRemoteConfig remoteConfig;

    /**
     * 还没有配置时向服务器请求，本次返回 null，请求成功后返回解析的配置
     */
    public static ActiveRemoteConfig getRemoteConfig() {
        // Every call made before the first success starts another request, so several requests can
        // be in flight at once.
        if (remoteConfig == null) {
            TinyRequestMgr.getInstance().requestConfig(new OnConfigListener() {
                @Override
                public void onSuccess(String result) {
                    remoteConfig = JsResponse.parse(result, ActiveRemoteConfig.class);
                }

                @Override
                public void onError(OkHttpException error) {
                }
            });
        }
        return remoteConfig;
    }

    @Override
    public String getName() {
        return "active_scene";
    }

    @Override
    public ReportItem getReportItem() {
        // Read once into a local, so the null check and toString use the same value.
        ActiveRemoteConfig config = remoteConfig;
        return config == null ? null : new ReportItem(getName(), config.toString());
    }
}
