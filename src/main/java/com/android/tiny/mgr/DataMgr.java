package com.android.tiny.mgr;

import com.android.tiny.TinyConfig;
import com.android.tiny.bean.User;
import com.android.tiny.log.TinyDevLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the SDK's config, the current user and the task state maps.
 */
public class DataMgr {
    private static final DataMgr INSTANCE = new DataMgr();

    private TinyConfig tinyConfig;
    private User.UserEntity user;
    private final HashMap<String, Object> statusEntity = new HashMap<>();
    private final HashMap<String, Integer> statusMap = new HashMap<>();
    private final Map<String, String> taskNumsMap = new HashMap<>();
    private final Map<String, Object> keyTaskInfoMap = new HashMap<>();

    private DataMgr() {
    }

    public static DataMgr getInstance() {
        return INSTANCE;
    }

    public void setTinyConfig(TinyConfig tinyConfig) {
        this.tinyConfig = tinyConfig;
    }

    public TinyConfig getTinyConfig() {
        return tinyConfig;
    }

    /**
     * The config the SDK was started with.
     */
    public TinyConfig getInitConfig() {
        return tinyConfig;
    }

    /**
     * Name of the SDK's preference file.
     */
    public String getFileName() {
        return "tinysdk";
    }

    public User.UserEntity getUser() {
        return user;
    }

    /**
     * @param json   the response the user came from
     * @param reason what stored it, for the log
     */
    public void setUser(User.UserEntity user, String json, String reason) {
        this.user = user;
        TinyDevLog.d("setUser by " + reason + " : " + json);
    }

    public HashMap getStatusEntity() {
        return statusEntity;
    }

    public HashMap<String, Integer> getStatusMap() {
        return statusMap;
    }

    public Map<String, String> getTaskNumsMap() {
        return taskNumsMap;
    }

    /**
     * The number of the task, "0" when it has none.
     */
    public String getTaskNumsByTaskId(String taskId) {
        String num = taskNumsMap.get(taskId);
        return num == null ? "0" : num;
    }

    public Map<String, Object> getKeyTaskInfoMap() {
        return keyTaskInfoMap;
    }
}
