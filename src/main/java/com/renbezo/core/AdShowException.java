package com.renbezo.core;

/**
 * 广告显示异常类，继承自AdException2。
 * 它提供了AdException2的所有功能，但没有添加额外的方法或字段。
 */
public class AdShowException extends AdException2 {
}
