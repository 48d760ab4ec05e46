/*
 * Runs on ImageFetcher's network pool. One OkHttpClient is shared by every task, and the worker
 * thread blocks until the whole body is read.
 */
package com.renbezo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads and decodes an http(s) image; a decodable download is kept in the cache file, so the
 * url loads locally next time.
 */
public class NetworkImageTask extends BitmapLoadTask {
    private static final OkHttpClient client = new OkHttpClient();
    public final Context context;

    public NetworkImageTask(Handler handler, String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    public Bitmap decodeBitmap(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx answer returns null without reading the body, and try-with-resources still
            // closes the response.
            if (!response.isSuccessful()) return null;
            // The body is read fully into memory so that the same bytes can be both decoded and
            // written to the cache file.
            byte[] bytes = response.body().bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Only bytes that decode are saved. A failed write throws IOException, which the outer
            // catch turns into null even though decoding worked.
            if (bitmap != null) {
                try (FileOutputStream out = new FileOutputStream(UrlResolver.getCacheFile(context, url))) {
                    out.write(bytes);
                }
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }
}
