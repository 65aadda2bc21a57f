/*
 * A Picasso Transformation that redraws each loaded bitmap into a new one of the same size with
 * rounded corners. The radius is given in dp and converted to px using the density at construction
 * time.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角：把图画成四角半径为 radius（dp）的圆角矩形。
 */
public class RoundTransform implements Transformation {

    private final float mRadius;
    /**
     * The dp value is kept for the cache key; mRadius holds the px value.
     */
    private final int mRadiusDp;

    /**
     * @param radius 圆角半径，dp
     */
    public RoundTransform(Context context, int radius) {
        this.mRadiusDp = radius;
        this.mRadius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 is needed so the cut-off corners can stay transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels 1:1 onto the same-size rectangle, so the image is neither
        // scaled nor shifted.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // Picasso 要求换了图就回收原图
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Different radii produce different keys, e.g. "round_6", so Picasso caches each rounding
        // separately.
        return "round_" + mRadiusDp;
    }
}
