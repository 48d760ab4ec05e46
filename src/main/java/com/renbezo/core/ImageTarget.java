package com.renbezo.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The caller's view that ImageLoader delivers images to.
 */
public interface ImageTarget {
    Context getContext();

    /**
     * Sets the bitmap only while the target still waits for the url; returns whether it was set.
     */
    boolean setImageBitmapIfNeeds(Bitmap bitmap, String url);

    void setImageBitmap(Bitmap bitmap, String url);

    void useDefaultBitmap();
}
