package com.fennotix.cache;

/**
 * 上报网络是否可用
 */
public class NetworkReportProvider implements ReportProvider {

    @Override
    public String getName() {
        return "network";
    }

    @Override
    public ReportItem getReportItem() {
        return new ReportItem(getName(), String.valueOf(CommonUtils.isNetworkAvailable()));
    }
}
