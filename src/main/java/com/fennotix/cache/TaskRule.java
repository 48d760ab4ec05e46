package com.fennotix.cache;

/**
 * 规则链中的一条规则
 */
public abstract class TaskRule {
    private final ConditionKey conditionKey;

    public TaskRule(ConditionKey conditionKey) {
        this.conditionKey = conditionKey;
    }

    public abstract TaskResult2 evaluate();

    static TaskResult2 result(boolean result, String reason) {
        return new TaskResult2.TaskResultBuilder().setResult(result).setReason(reason).build();
    }
}
