package com.android.tiny.bean;

import com.android.tiny.bean.base.BaseData;

/**
 * Coin config response that adds no fields to BaseData's code and message.
 */
public class CoinConfigBean extends BaseData {
}
