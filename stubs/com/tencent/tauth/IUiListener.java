/*
 * Stand-in for the QQ share SDK's IUiListener (com.tencent.tauth, not served): the result of a
 * share.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();
}
