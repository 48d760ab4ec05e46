package com.fennotix.cache;

/**
 * 活动场景监听层
 */
public interface SceneListener extends BaseCallback {
}
