/*
 * Network helper built on one Volley request queue: plain GET requests for text, POST requests
 * whose JSON body is AES-encrypted before sending, and file downloads cached on disk. A download
 * first checks the final file, then a ".tmp" sibling and runningList. It writes the bytes to the
 * tmp file and renames it into place. Its path stays in runningList until it succeeds or fails.
 * Download results go through MainHandler, while GET and POST callbacks are called straight from
 * the Volley listeners. getInstance keeps one shared instance built from the application context.
 */
package mobi.melvono.dsp.http;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import mobi.melvono.dsp.utils.AesVcUtil;
import mobi.melvono.dsp.utils.Androids;
import mobi.melvono.dsp.utils.Logger;
import mobi.melvono.dsp.utils.MainHandler;

import org.json.JSONObject;

public class VolleyHttps implements IHttps {
    public static final String TAG = VolleyHttps.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile IHttps instance = null;
    public Handler okHttpHandler;
    public RequestQueue queue;
    /**
     * Paths of downloads in flight; isRunningDownload reads it and okHttpDownload adds to and
     * removes from it.
     */
    public List<String> runningList = new ArrayList<>();

    public VolleyHttps(Context context) {
        okHttpHandler = new Handler(context.getMainLooper());
        queue = Volley.newRequestQueue(context);

    }

    public static IHttps getInstance(Context context) {
        if (instance == null) {
            synchronized (VolleyHttps.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not hold on to an
                    // Activity passed in by the first caller.
                    instance = new VolleyHttps(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The cache path comes from the URL through Androids.getVideoPath, so the same URL always maps
     * to the same file and a second call reuses the finished download.
     */
    private void okHttpDownload(final String url, final ResultCallback callback) {
        final String path = Androids.getVideoPath(url);
        final File file = new File(path);
        final File tmpFile = new File(path + ".tmp");
        // The file is already cached; it is delivered as the download's result.
        if (file.exists()) {
            sendSuccessResultCallback(file.getAbsoluteFile(), callback);
            return;
        }
        if (tmpFile.exists()) {
            // A tmp file whose path is in runningList is an active download, and this call fails; a
            // tmp file that is not listed is a leftover and is deleted so it can restart.
            if (runningList.contains(path)) {
                //正在下载
                sendFailedStringCallback("downloading", callback);
                return;
            }
            tmpFile.delete();
        }
        // The path is listed before the request is queued, so a second call for the same URL that
        // finds the tmp file sees it as in progress and is turned away with "downloading".
        runningList.add(path);
        FileRequest request = new FileRequest(url, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                FileOutputStream fileOutputStream = null;
                try {
                    // Writing to the tmp file and only then renaming it means the final path
                    // exists only for a complete body; a crash mid-write leaves just a tmp file,
                    // which the next call deletes.
                    fileOutputStream = new FileOutputStream(tmpFile);
                    fileOutputStream.write(response, 0, response.length);
                    fileOutputStream.flush();
                    tmpFile.renameTo(file);
                    Logger.e("RewardAd okHttpDownload success " + file.getAbsolutePath());
                    sendSuccessResultCallback(file.getAbsoluteFile(), callback);
                } catch (IOException e) {
                    sendFailedStringCallback(e.getLocalizedMessage(), callback);
                } finally {
                    // Removal in finally frees the path on both success and IOException, so a
                    // later call can retry.
                    runningList.remove(path);
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request also frees the path; without this every later download of the
                // URL would fail as "downloading" whenever a tmp file exists.
                runningList.remove(path);
                sendFailedStringCallback(error.getMessage(), callback);
            }
        });
        queue.add(request);
    }

    /**
     * Results are posted through MainHandler, so callers get onResponse with the absolute File on
     * that handler's thread, and a null callback is skipped.
     */
    private void sendSuccessResultCallback(final Object object, final ResultCallback callback) {
        MainHandler.getInstance().run(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(object);
                }
            }
        });
    }

    private void sendFailedStringCallback(final String message, final ResultCallback callback) {
        MainHandler.getInstance().run(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    private <T> void sendProgressCallBack(final double total, final double current, final ResultCallback<T> callBack) {
        MainHandler.getInstance().run(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onProgress(total, current);
                }
            }
        });
    }

    public static void cancleDown() {
    }

    @Override
    public void get(String url, final Callback callback) {
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error.getMessage());

            }
        });
        queue.add(request);

    }

    @Override
    public void downloadFile(String remoteUrl, ResultCallback callback) {
        okHttpDownload(remoteUrl, callback);
    }

    @Override
    public boolean isRunningDownload(String remoteUrl) {
        String path = Androids.getVideoPath(remoteUrl);
        return runningList.contains(path);
    }

    @Override
    public void post(final String url, final String json, final Callback callback) {
        // Listeners check for a null callback; on failure the text from parseVolleyError is
        // preferred, falling back to the raw Volley message when that text is empty.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (callback != null) {
                    callback.onResponse(response);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    String err = parseVolleyError(error);
                    callback.onFailure(TextUtils.isEmpty(err) ? error.getMessage() : err);

                }

            }
        }) {
            @Override
            public byte[] getBody() {
                try {
                    String body = AesVcUtil.encrypt(json);
                    return body.getBytes(getParamsEncoding());
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Builds a readable error text from the HTTP response: status code always, and for status 400
     * the "code" and "msg" fields from a JSON body. For example, a 400 whose body has code "E1"
     * and msg "bad" yields "StatusCode[400] code[E1] msg[bad] ". It returns an empty string when
     * there is no network response, such as on a timeout.
     */
    private String parseVolleyError(VolleyError error) {
        StringBuilder builder = new StringBuilder();
        NetworkResponse errorInfo = error == null ? null : error.networkResponse;
        if (errorInfo != null) {
            builder.append("StatusCode[");
            builder.append(errorInfo.statusCode);
            builder.append("] ");
            if (errorInfo.statusCode == 400) {
                // Bad Request
                try {
                    String data = new String(errorInfo.data);
                    JSONObject body = new JSONObject(data);
                    String code = body.optString("code");
                    String msg = body.optString("msg");
                    if (!TextUtils.isEmpty(code)) {
                        builder.append("code[");
                        builder.append(code);
                        builder.append("] ");
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        builder.append("msg[");
                        builder.append(msg);
                        builder.append("] ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Download callback; T is the result type, and okHttpDownload delivers a File to onResponse or
     * a message string to onError.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(String msg);

        public abstract void onResponse(T response);

        public abstract void onProgress(double total, double current);
    }

}
