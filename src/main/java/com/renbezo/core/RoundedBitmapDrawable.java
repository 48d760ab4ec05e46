package com.renbezo.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

/**
 * 一个能绘制圆角位图的 BitmapDrawable 子类。
 * 该类继承自 BitmapDrawable，通过添加圆角绘制功能来扩展其功能。
 */
public class RoundedBitmapDrawable extends BitmapDrawable {
    public final Paint paint;
    public RectF bounds;
    public float radius;

    /**
     * 构造函数。
     *
     * @param res    资源对象，用于获取资源。
     * @param bitmap 要绘制的位图。
     */
    public RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        // CLAMP repeats the edge pixels if the bounds exceed the bitmap size.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Create our content paint
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    /**
     * 设置圆角的半径。
     *
     * @param radius 圆角的半径值。
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Draws only through the shader paint, so the bounds must be set before the first draw. Until
     * then bounds is null.
     */
    @Override
    public void draw(Canvas canvas) {
        // 使用设置的半径和边界绘制圆角矩形
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    /**
     * Keeps the bounds for drawing and hands them on to the base Drawable.
     */
    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // 设置绘制区域的边界
        this.bounds = new RectF(left, top, right, bottom);
        super.setBounds(left, top, right, bottom);
    }
}
