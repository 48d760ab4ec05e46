/*
 * Decodes the image on ImageFetcher's local pool and returns the bitmap, or null when the file
 * can't be opened or its bytes don't decode.
 */
package com.renbezo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Decodes an image file: a path, a file url, or the cached download of an http(s) url.
 */
public class LocalImageTask extends BitmapLoadTask {
    public final Context context;

    public LocalImageTask(Handler handler, String url, Context context) {
        super(handler, url);
        this.context = context;
    }

    @Override
    public Bitmap decodeBitmap(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A url with no scheme or with "file" is read from its own path. Any other scheme reads
        // the cache file named by UrlResolver, and context is only used on that branch.
        String path = scheme == null || scheme.equals("file") ? uri.getPath() : UrlResolver.getCacheFile(context, url).getPath();
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
