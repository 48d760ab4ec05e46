package com.fennotix.cache;

import com.android.tiny.TinySdk;

/**
 * 分享平台过滤规则：平台未知或其应用未安装时结果为 true（被过滤）
 */
public class PlatformRuleFactory {

    public static TaskRule create(final int platform, ConditionKey conditionKey) {
        return new TaskRule(conditionKey) {
            @Override
            public TaskResult evaluate() {
                String packageName = ShareSdkMgr.getPackageName(platform);
                boolean filtered = packageName == null || !CommonUtils.isAppInstalled(TinySdk.getInstance().getContext(), packageName);
                return result(filtered, "platform_not_support");
            }
        };
    }
}
