/*
 * Share link response; AutoShareMgr keeps data.url and ignores a response whose data is null.
 */
package com.android.tiny.bean;

import com.android.tiny.bean.base.BaseData;

public class ShareQrCodeConfigBean extends BaseData {
    public DataBean data;

    public static class DataBean {
        /**
         * 分享链接
         */
        public String url;
    }
}
