package com.fennotix.cache;

import com.android.tiny.bean.base.BaseData;

public class CashRankInfo extends BaseData {
}
