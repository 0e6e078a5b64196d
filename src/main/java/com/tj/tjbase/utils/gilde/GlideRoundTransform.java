/*
 * Glide bitmap transformation that paints the source bitmap, at its own size, into a rounded
 * rectangle, optionally squaring the two bottom corners. The dp radius is turned into pixels once
 * in the constructor. equals, hashCode and updateDiskCacheKey all build on the same radius and
 * type, so Glide's memory and disk caches keep results of different settings apart.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角变换，radius单位dp。type为3时只圆左上、右上两角，其它为四角
 */
public class GlideRoundTransform extends BitmapTransformation {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_TOP = 3;
    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";

    private final float radius;
    private final int type;

    public GlideRoundTransform(Context context, int radiusDp) {
        this(context, radiusDp, TYPE_ALL);
    }

    public GlideRoundTransform(Context context, int radiusDp, int type) {
        // Pixel radius comes from the screen density; for example, density 3.0 and 8 dp give 24.0
        // px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
        this.type = type;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output has the source's size rather than outWidth and outHeight, and uses ARGB_8888
        // so the transparent corners keep their alpha.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader maps source pixels one-to-one onto the canvas, so drawRoundRect fills
        // the shape with the image itself.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        // For TYPE_TOP a plain rectangle radius pixels tall is drawn over the bottom band,
        // covering the lower rounded corners; for a 100 px high bitmap with radius 24 it spans y
        // 76 to 100.
        if (type == TYPE_TOP) {
            // 下半部分补成直角
            canvas.drawRect(0, rect.bottom - radius, rect.right, rect.bottom, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).type == type;
    }

    @Override
    public int hashCode() {
        // The key string joins ID, the float radius and type, e.g. ID + "24.0" + "3", so objects
        // that are equal under equals hash alike.
        return (ID + radius + type).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key uses the same string as hashCode, encoded as UTF-8, so changing
        // either field changes the key.
        messageDigest.update((ID + radius + type).getBytes(Charset.forName("UTF-8")));
    }
}
