package com.fennotix.cache;

import com.android.tiny.TinySdk;

/**
 * 基础规则：SDK 已初始化（持有 context）
 */
public class RuleFactory {

    public static TaskRule create(ConditionKey conditionKey) {
        return new TaskRule(conditionKey) {
            @Override
            public TaskResult evaluate() {
                return result(TinySdk.getInstance().getContext() != null, "sdk_not_init");
            }
        };
    }
}
