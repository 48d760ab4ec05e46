package com.fennotix.cache;

/**
 * 一条规则的判断结果及原因
 */
public class TaskResult {
    boolean result;
    String reason;

    public static class TaskResultBuilder {
        private final TaskResult taskResult = new TaskResult();

        public TaskResultBuilder setResult(boolean result) {
            taskResult.result = result;
            return this;
        }

        public TaskResultBuilder setReason(String reason) {
            taskResult.reason = reason;
            return this;
        }

        public TaskResult build() {
            return taskResult;
        }
    }
}
