package com.fennotix.cache;

/**
 * 一条上报数据
 */
public class ReportItem {
    public final String name;
    public final String value;

    public ReportItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
