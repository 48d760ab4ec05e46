package com.fennotix.cache;

import com.android.tiny.log.TinyDevLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 按加入顺序判断规则，全部规则结果为 true 时 check() 返回 true，遇到第一条 false 即停止
 */
public class RuleChain {
    private final ConditionKey conditionKey;
    private final List<TaskRule> rules = new ArrayList<>();

    private RuleChain(ConditionKey conditionKey) {
        this.conditionKey = conditionKey;
    }

    public static RuleChain create() {
        return new RuleChain(null);
    }

    public static RuleChain of(ConditionKey conditionKey) {
        return new RuleChain(conditionKey);
    }

    public RuleChain addRule(TaskRule rule) {
        rules.add(rule);
        return this;
    }

    public boolean check() {
        for (TaskRule rule : rules) {
            TaskResult taskResult = rule.evaluate();
            if (!taskResult.result) {
                TinyDevLog.d("RuleChain " + (conditionKey == null ? "" : conditionKey.getTag()) + " stop, reason = " + taskResult.reason);
                return false;
            }
        }
        return true;
    }
}
