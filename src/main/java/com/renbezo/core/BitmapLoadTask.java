/*
 * Runnable that decodes a bitmap through the subclass hook decodeBitmap, crops it to a circle when
 * asked, and posts it to a Handler. run checks cancelled both before and after decoding. A
 * delivered bitmap goes out as message what 1000, with the url in its data bundle. A bitmap
 * decoded after cancellation is recycled instead. status moves 0, 1, 2, so callers can poll
 * isFinished.
 */
package com.renbezo.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public abstract class BitmapLoadTask implements Runnable {
    public String url;

    public Handler handler;

    // 0 = waiting, 1 = running, 2 = finished
    public int status = 0;

    public BitmapLoadTask() {

    }

    public BitmapLoadTask(Handler handler, String url) {
        super();
        this.url = url;
        this.handler = handler;
    }

    public abstract Bitmap decodeBitmap(String url);

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    public boolean isFinished() {
        return status == 2;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * If this is set during a decode, run still finishes the decode but recycles the result rather
     * than posting it.
     */
    public boolean cancelled;

    @Override
    public void run() {
        if (cancelled) {
            status = 2;
            return;
        }
        status = 1;
        Bitmap bitmap = null;
        try {
            bitmap = decodeBitmap(url);
            bitmap = applyCircleCrop(bitmap);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        if (bitmap != null && !cancelled) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            message.setData(bundle);
            message.obj = bitmap;
            message.what = 1000;
            handler.sendMessage(message);
        } else if (bitmap != null && cancelled) {
            bitmap.recycle();
        }
        status = 2;
    }

    /**
     * Only a url whose circle query parameter is exactly "true" is cropped, and the source bitmap
     * is then recycled, so callers must use the returned bitmap.
     */
    public final Bitmap applyCircleCrop(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        Uri uri = Uri.parse(url);
        String circle = uri.getQueryParameter("circle");
        if ("true".equals(circle)) {
            Bitmap ret = CircleTransform.transform(bitmap);
            bitmap.recycle();
            return ret;
        }
        return bitmap;
    }
}
