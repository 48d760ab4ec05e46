package com.android.tiny.bean.base;

/**
 * 任务信息的基类
 */
public class BaseEntity {
}
