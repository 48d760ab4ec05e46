package com.talrabex.task;

import android.content.Context;

import java.io.IOException;

import mobi.selnoto.anay.lite.StatService;
import mobi.selnoto.anay.lite.log.LocalLog;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One analytics task run by StatService: it saves the actions it knows and syncs what it saved to
 * its URL on the server.
 */
public abstract class BaseTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected String taskName;
    protected Context context;
    /** The job id a resync of this task is scheduled under. */
    protected int taskId = StatService.JOB_ID;

    public BaseTask(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Posts the bytes to getUrl(action). True only when the server answers 2xx.
     */
    protected boolean upload(String action, byte[] data) {
        String url = getUrl(action);
        if (url == null) {
            return false;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, data)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            LocalLog.d(taskName + " upload " + url + " code:" + response.code());
            return response.isSuccessful();
        } catch (IOException | IllegalArgumentException e) {
            LocalLog.e(taskName + " upload failed: " + e);
            return false;
        }
    }

    public abstract void onSyncEvent();

    public abstract void onSaveEvent(String action, String data);

    protected abstract String getUrl(String action);
}
