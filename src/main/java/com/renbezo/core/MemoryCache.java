package com.renbezo.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The process-wide bitmap cache by url, sized to an eighth of the heap.
 */
public class MemoryCache extends LruCache<String, Bitmap> {
    private static final MemoryCache instance = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));

    private MemoryCache(int maxBytes) {
        super(maxBytes);
    }

    public static MemoryCache getInstance() {
        return instance;
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
