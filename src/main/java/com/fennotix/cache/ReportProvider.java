package com.fennotix.cache;

/**
 * 上报数据的提供者，按 getName() 注册
 */
public interface ReportProvider {

    String getName();

    /**
     * 没有可上报的数据时返回 null
     */
    ReportItem getReportItem();
}
