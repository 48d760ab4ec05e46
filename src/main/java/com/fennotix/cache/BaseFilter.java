package com.fennotix.cache;

/**
 * 展示过滤器的基类
 */
public abstract class BaseFilter {
}
