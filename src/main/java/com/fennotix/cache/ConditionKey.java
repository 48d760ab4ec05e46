/*
 * Key built step by step through ConditionKeyBuilder, whose setters return the builder for
 * chaining.
 */
package com.fennotix.cache;

/**
 * 过滤条件的标识：tag 用于日志，holderId 为展示位
 */
public class ConditionKey {
    private String tag;
    private String holderId;

    public String getTag() {
        return tag;
    }

    public static class ConditionKeyBuilder {
        /**
         * build returns this same instance, so a setter called after build still changes the key.
         */
        private final ConditionKey key = new ConditionKey();

        public ConditionKeyBuilder setTag(String tag) {
            key.tag = tag;
            return this;
        }

        public ConditionKeyBuilder setHolderId(String holderId) {
            key.holderId = holderId;
            return this;
        }

        public ConditionKey build() {
            return key;
        }
    }
}
