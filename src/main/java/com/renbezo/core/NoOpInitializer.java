/*
 * Platform initializer that does nothing on init and always reports success, for platforms that
 * need no setup.
 */
package com.renbezo.core;

import com.zyt.mediation.base.PlatfromInitialized;
import com.zyt.mediation.bean.AdConfigBean;

public class NoOpInitializer implements PlatfromInitialized {

    @Override
    public void init(AdConfigBean.InitInfo initInfo) {

    }

    @Override
    public boolean isInitSuccess() {
        return true;
    }
}
