package com.android.tiny;

import android.content.Context;

import com.android.tiny.bean.User;
import com.android.tiny.mgr.DataMgr;
import com.fennotix.cache.CommonUtils;
import com.fennotix.cache.DeviceInfoProvider;

/**
 * Entry of the tiny task SDK: the app starts it once with its context, app id and hosts.
 */
public class TinySdk {
    private static final TinySdk INSTANCE = new TinySdk();

    private Context context;

    private TinySdk() {
    }

    public static TinySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the config and starts reading the canvas id and web user agent for DeviceInfoProvider.
     *
     * @param baseHost host of the task server, the actions are appended to it
     * @param riskHost host of the payment server
     */
    public void init(Context context, String appId, String baseHost, String riskHost) {
        this.context = context.getApplicationContext();
        DataMgr.getInstance().setTinyConfig(new TinyConfig(appId, baseHost, riskHost));
        CommonUtils.fetchWebUuid(DeviceInfoProvider.getInstance());
    }

    public Context getContext() {
        return context;
    }

    /**
     * The token of the stored user, null before a user is stored.
     */
    public String getToken() {
        User.UserEntity user = getUser();
        return user == null ? null : user.token;
    }

    public User.UserEntity getUser() {
        return DataMgr.getInstance().getUser();
    }
}
