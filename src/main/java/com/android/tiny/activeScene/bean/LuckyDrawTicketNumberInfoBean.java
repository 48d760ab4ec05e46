package com.android.tiny.activeScene.bean;

/**
 * 夺宝券号码信息
 */
public class LuckyDrawTicketNumberInfoBean {
}
