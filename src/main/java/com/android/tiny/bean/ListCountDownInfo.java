/*
 * Says whether a list item's countdown has started; CountDownManager stores these by id.
 */
package com.android.tiny.bean;

/**
 * 列表项倒计时状态
 */
public class ListCountDownInfo {
    private boolean start;

    public boolean isStart() {
        return start;
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
