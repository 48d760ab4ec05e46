/*
 * Makes a TaskRule from the values captured when create is called; evaluate only compares them.
 */
package com.fennotix.cache;

/**
 * 配置规则：有配置且开关等于期望值时通过
 */
public class ConditionRuleFactory {

    public static TaskRule create(final Object config, final boolean condition, final boolean expect, ConditionKey conditionKey) {
        return new TaskRule(conditionKey) {
            @Override
            public TaskResult evaluate() {
                if (config == null) {
                    return result(false, "not_configure");
                }
                // Both flags false also passes, e.g. condition=false and expect=false.
                return result(condition == expect, "condition_not_match");
            }
        };
    }
}
