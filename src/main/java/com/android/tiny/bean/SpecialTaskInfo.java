/*
 * Holder whose nested SpecialTaskEntity pairs an int task id with a per-task limit.
 */
package com.android.tiny.bean;

import com.android.tiny.bean.base.BaseEntity;

/**
 * 特殊任务信息
 */
public class SpecialTaskInfo {

    public static class SpecialTaskEntity extends BaseEntity {
        public int taskId;
        /**
         * 每日可完成次数
         */
        public int taskLimit;
    }
}
