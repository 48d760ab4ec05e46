package com.fennotix.cache;

import com.android.tiny.mgr.DataMgr;
import com.android.tiny.net.okhttp.request.RequestParams;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the tiny SDK's requests: with isBase the action is appended to the base host, else it is
 * the whole URL.
 */
public class RequestBuilder {

    /**
     * A GET with the params in the query.
     */
    public static Request createGetRequest(boolean isBase, String action, RequestParams params) {
        HttpUrl.Builder url = HttpUrl.get(url(isBase, action)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url.build()).get().build();
    }

    /**
     * A POST with the params as a form.
     */
    public static Request createPostRequest(boolean isBase, String action, RequestParams params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        return new Request.Builder().url(url(isBase, action)).post(body.build()).build();
    }

    /**
     * A multipart POST to the base host: the string params as fields, the file params as files
     * typed after the path.
     */
    public static Request createUploadRequest(String action, String path, RequestParams params) {
        String type = URLConnection.guessContentTypeFromName(path);
        MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Object> entry : params.fileParams.entrySet()) {
            File file = (File) entry.getValue();
            body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return new Request.Builder().url(url(true, action)).post(body.build()).build();
    }

    private static String url(boolean isBase, String action) {
        return isBase ? DataMgr.getInstance().getTinyConfig().getBaseHost() + action : action;
    }
}
