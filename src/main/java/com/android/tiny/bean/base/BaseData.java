package com.android.tiny.bean.base;

/**
 * The task server's answer: its code and message.
 */
public class BaseData {
    public int code;
    public String message;
}
