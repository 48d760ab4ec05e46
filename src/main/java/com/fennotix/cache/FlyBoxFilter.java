/*
 * Decides whether the fly box may show for a holder by building a RuleChain and returning its
 * check result. The chain always holds a rule from RuleFactory and a rule fed with the remote fly
 * box info and open flag. A third rule depends on the task info stored under task id "100042" in
 * DataMgr. When no SpecialTaskEntity is stored there, that rule always yields result true with
 * reason not_configure_task. Otherwise it is a TaskLimitRule comparing the task's limit with its
 * recorded count.
 */
package com.fennotix.cache;

import com.android.tiny.activeScene.ui.view.widget.FlyBoxView;
import com.android.tiny.bean.SpecialTaskInfo;
import com.android.tiny.bean.base.BaseEntity;
import com.android.tiny.mgr.DataMgr;

import java.util.Map;
import java.util.Set;

public class FlyBoxFilter extends BaseFilter {

    public static boolean canShow(String holderId) {
        String keyHolderId = "nad_tinysdk_fly_box_" + holderId;
        ConditionKey conditionKey = new ConditionKey
                .ConditionKeyBuilder()
                .setTag(keyHolderId)
                .setHolderId(keyHolderId)
                .build();
        ActiveRemoteConfig config = ActiveSceneMgr.getRemoteConfig();
        String taskId = "100042";
        BaseEntity taskInfo = (BaseEntity) DataMgr.getInstance().getKeyTaskInfoMap().get(taskId);
        RuleChain ruleChain = RuleChain.of(conditionKey)
                .addRule(RuleFactory.create(conditionKey))
                .addRule(ConditionRuleFactory.create(ActiveRemoteConfig.FlyBoxConfig.getFlyBoxInfo(config), ActiveRemoteConfig.FlyBoxConfig.isFlyBoxOpen(config), true, conditionKey));
        FlyBoxView.log("filter taskInfo = " + taskInfo);
        // instanceof is also false for null, so a missing task entry takes this branch too.
        if (!(taskInfo instanceof SpecialTaskInfo.SpecialTaskEntity)) {
            ruleChain.addRule(new TaskRule(conditionKey) {
                @Override
                public TaskResult evaluate() {
                    TaskResult.TaskResultBuilder builder = new TaskResult.TaskResultBuilder();
                    return builder.setResult(true).setReason("not_configure_task").build();
                }
            });
        } else {
            SpecialTaskInfo.SpecialTaskEntity taskEntity = (SpecialTaskInfo.SpecialTaskEntity) taskInfo;
            Map<String, String> taskNumsMap = DataMgr.getInstance().getTaskNumsMap();
            Set<String> taskIds = taskNumsMap.keySet();
            for (String key : taskIds) {
                FlyBoxView.log("filter taskInfo = "+"= key = "+key + ", value = "+taskNumsMap.get(key));
            }
            // Integer.parseInt throws NumberFormatException for a null or non-numeric stored
            // count, and nothing here catches it.
            int number = Integer.parseInt(DataMgr.getInstance().getTaskNumsByTaskId(String.valueOf(taskEntity.taskId)));
            FlyBoxView.log("filter taskInfo = " + taskInfo + ",number = " + number + ",taskNumsMap.size = " + taskNumsMap.size());
            ruleChain.addRule(TaskLimitRule.create(taskEntity.taskLimit, number, conditionKey));
        }
        return ruleChain.check();
    }

}
