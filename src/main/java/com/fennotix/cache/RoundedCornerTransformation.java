/*
 * A Glide BitmapTransformation that redraws an image with rounded corners at a radius given in dp.
 * transform hands the incoming bitmap to roundBitmap. That method paints it through a shader onto
 * a same-sized ARGB_8888 bitmap, taken from Glide's pool or newly created. updateDiskCacheKey
 * folds the pixel radius into the cache key.
 */
package com.fennotix.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * This instance's radius in pixels.
     */
    private final float radius;

    /**
     * @param radiusDp 设置圆角半径
     */
    public RoundedCornerTransformation( int radiusDp) {
        // Converts dp to pixels with the system display density; for example, 8 dp at density 2.0
        // gives a 16 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //从缓存中获取Bitmap,否则创建Bitmap
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        //绘制圆角矩形的画笔
        Paint paint = new Paint();
        // CLAMP would repeat edge pixels beyond the source, but the rectangle below matches the
        // source size exactly, so the shader maps pixel for pixel.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //创建矩形
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is painted; the corner areas outside it are left untouched on
        // the target bitmap.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's size whatever outWidth and outHeight request.
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the key, so a cached image keeps its own corners.
        messageDigest.update((getClass().getName() + radius).getBytes(Charset.forName("UTF-8")));
    }
}
