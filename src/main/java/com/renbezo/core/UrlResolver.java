package com.renbezo.core;

import android.content.Context;

import java.io.File;
import java.util.UUID;

/**
 * Maps an image url to the cache file that its download is kept in.
 */
public class UrlResolver {

    /**
     * An http(s) image is local once its download is kept in the cache file.
     */
    public static boolean isLocalImage(Context context, String url) {
        return getCacheFile(context, url).exists();
    }

    public static File getCacheFile(Context context, String url) {
        return new File(context.getCacheDir(), "img_" + UUID.nameUUIDFromBytes(url.getBytes()));
    }
}
