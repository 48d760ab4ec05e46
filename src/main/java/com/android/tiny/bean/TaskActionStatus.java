package com.android.tiny.bean;

import com.android.tiny.bean.base.BaseData;

import java.util.List;

/**
 * Response that lists each task's id, count and int status; the count arrives as a string.
 */
public class TaskActionStatus extends BaseData {
    public List<StatusEntity> data;

    public static class StatusEntity {
        public String taskId;
        public String num;
        public int status;
    }
}
