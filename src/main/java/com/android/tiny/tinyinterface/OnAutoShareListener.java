/*
 * Result of AutoShareMgr.start: onFail gets 102 when no link is cached and 103 for other failures.
 */
package com.android.tiny.tinyinterface;

/**
 * 自动分享结果回调
 */
public interface OnAutoShareListener {

    void onFail(int code, String msg);

    void onSuccess();
}
