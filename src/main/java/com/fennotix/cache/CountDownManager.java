/*
 * Keeps one ListCountDownInfo per item id in memory. Putting an existing id replaces its entry,
 * and an unknown id gives null.
 */
package com.fennotix.cache;

import com.android.tiny.bean.ListCountDownInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 按列表项 id 保存倒计时状态
 */
public class CountDownManager {
    private static final CountDownManager INSTANCE = new CountDownManager();

    /**
     * Entries are never removed, and access is not synchronized.
     */
    private final Map<String, ListCountDownInfo> countDownInfos = new HashMap<>();

    public static CountDownManager getInstance() {
        return INSTANCE;
    }

    public void putCountDownInfo(String id, ListCountDownInfo info) {
        countDownInfos.put(id, info);
    }

    public ListCountDownInfo getCountDownInfo(String id) {
        return countDownInfos.get(id);
    }
}
