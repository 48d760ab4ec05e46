package com.fennotix.cache;

/**
 * 任务次数规则：已完成次数小于上限时通过
 */
public class TaskLimitRule {

    public static TaskRule create(final int taskLimit, final int number, ConditionKey conditionKey) {
        return new TaskRule(conditionKey) {
            @Override
            public TaskResult evaluate() {
                return result(number < taskLimit, "task_limit");
            }
        };
    }
}
