/*
 * Lucky-draw task list; neither it nor DetailBean declares fields of its own.
 */
package com.android.tiny.activeScene.bean;

import com.android.tiny.bean.base.BaseData;

public class LuckyDrawTaskListBean extends BaseData {

    public static class DetailBean {
    }
}
