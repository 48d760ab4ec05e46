/*
 * Returns the app id given to TinySdk.init; before init there is no config, and the call throws
 * NullPointerException.
 */
package com.fennotix.cache;

import com.android.tiny.mgr.DataMgr;

/**
 * 应用信息
 */
public class AppInfoMgr {
    private static final AppInfoMgr INSTANCE = new AppInfoMgr();

    public static AppInfoMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 数据所属的应用：SDK 初始化时的 appId
     */
    public String getDataSource() {
        return DataMgr.getInstance().getInitConfig().getAppId();
    }
}
