/*
 * Activity response that declares no fields beyond BaseData's code and message.
 */
package com.android.tiny.bean;

import com.android.tiny.bean.base.BaseData;

public class ActivityInfo extends BaseData {
}
