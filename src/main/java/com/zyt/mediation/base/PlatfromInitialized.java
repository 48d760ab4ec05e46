package com.zyt.mediation.base;

import com.zyt.mediation.bean.AdConfigBean;

/**
 * Starts one ad platform with its init info.
 */
public interface PlatfromInitialized {
    void init(AdConfigBean.InitInfo initInfo);

    boolean isInitSuccess();
}
