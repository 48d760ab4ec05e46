/*
 * ShareManager's result callback; AutoShareMgr turns onFail into code 103.
 */
package com.android.tiny.tinyinterface;

/**
 * 分享结果回调
 */
public interface OnShareListener {

    void onSuccess(String msg);

    void onFail(String msg);
}
