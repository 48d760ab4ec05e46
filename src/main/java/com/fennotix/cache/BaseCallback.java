package com.fennotix.cache;

/**
 * 活动场景回调的基类
 */
public interface BaseCallback {
}
