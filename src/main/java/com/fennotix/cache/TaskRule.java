package com.fennotix.cache;

/**
 * 规则链中的一条规则
 */
public abstract class TaskRule {
    private final ConditionKey conditionKey;

    public TaskRule(ConditionKey conditionKey) {
        this.conditionKey = conditionKey;
    }

    public abstract TaskResult evaluate();

    static TaskResult result(boolean result, String reason) {
        return new TaskResult.TaskResultBuilder().setResult(result).setReason(reason).build();
    }
}
