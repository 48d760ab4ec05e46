/*
 * Callback contract for lucky-draw task requests, reporting the task detail list, the task
 * configuration, a failure message or a plain informational message.
 */
package com.fennotix.cache;

import com.android.tiny.activeScene.bean.LuckyDrawTaskConfig;
import com.android.tiny.activeScene.bean.LuckyDrawTaskListBean;

import java.util.List;

public class LuckyDrawTaskContract {

    public interface LuckyDrawTaskCallback extends BaseCallback {
        void onTaskList(List<LuckyDrawTaskListBean.DetailBean> beanList);

        void onTaskConfig(LuckyDrawTaskConfig configBean);

        void onFail(String msg);

        void onMessage(String msg);
    }
}
