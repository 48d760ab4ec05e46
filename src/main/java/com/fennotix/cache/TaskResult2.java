package com.fennotix.cache;

/**
 * 一条规则的判断结果及原因
 */
public class TaskResult2 {
    boolean result;
    String reason;

    public static class TaskResultBuilder {
        private final TaskResult2 taskResult = new TaskResult2();

        public TaskResultBuilder setResult(boolean result) {
            taskResult.result = result;
            return this;
        }

        public TaskResultBuilder setReason(String reason) {
            taskResult.reason = reason;
            return this;
        }

        public TaskResult2 build() {
            return taskResult;
        }
    }
}
