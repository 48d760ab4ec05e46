/*
 * Lucky-draw response that adds nothing to BaseData's code and message.
 */
package com.android.tiny.activeScene.bean;

import com.android.tiny.bean.base.BaseData;

public class LuckyDrawAcquireFuDaiBean extends BaseData {
}
