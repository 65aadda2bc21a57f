/*
 * Round image view: onDraw fills a circle either with the color of a ColorDrawable or with a
 * BitmapShader whose matrix does centerCrop scaling, then draws an optional border ring inside the
 * edge. updateShader turns the drawable into a bitmap with toBitmap and rebuilds the shader only
 * when the bitmap, drawable or content size changed. Border width and color come from XML
 * attributes or the setters, and each setter forces a redraw.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.cydaria.yaopai.R;

/**
 * 圆形头像：图片按 centerCrop 铺满后裁成圆，可选一圈描边（civ_border_width / civ_border_color）。
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();

    private int mBorderWidth;
    private int mBorderColor = Color.WHITE;

    /**
     * 上次做 shader 用的图和尺寸，没变就不重做
     */
    private Bitmap mBitmap;
    /**
     * Together with the width and height below, these record the inputs behind the current shader.
     */
    private Drawable mShaderDrawable;
    private int mShaderWidth;
    private int mShaderHeight;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
            mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
            mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.WHITE);
            a.recycle();
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no room left inside the padding, nothing is drawn, border included.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float radius = Math.min(contentWidth, contentHeight) / 2f;

        // A solid color needs no bitmap or shader, so the circle is filled directly.
        if (drawable instanceof ColorDrawable) {
            mFillPaint.setColor(((ColorDrawable) drawable).getColor());
            canvas.drawCircle(cx, cy, radius, mFillPaint);
        } else if (drawable != null) {
            updateShader(drawable, contentWidth, contentHeight);
            // A failed bitmap leaves mBitmap null, so only the border, if any, is drawn.
            if (mBitmap != null) {
                canvas.drawCircle(cx, cy, radius, mBitmapPaint);
            }
        }

        if (mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // The stroke is centered on the path, so pulling the radius in by half the width keeps
            // it inside: radius 50 with width 4 gives a ring from 46 to 50.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }

    private void updateShader(Drawable drawable, int width, int height) {
        Bitmap bitmap = toBitmap(drawable, width, height);
        if (bitmap == null) {
            mBitmap = null;
            return;
        }
        // Skips the shader and matrix rebuild when nothing that affects them has changed.
        if (bitmap == mBitmap && drawable == mShaderDrawable && width == mShaderWidth && height == mShaderHeight) {
            return;
        }
        mBitmap = bitmap;
        mShaderDrawable = drawable;
        mShaderWidth = width;
        mShaderHeight = height;

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // centerCrop：短边铺满，长边居中裁掉
        float scale;
        float dx = 0;
        float dy = 0;
        // Cross-multiplying compares aspect ratios without division: a 200x100 bitmap in a 100x100
        // area scales by 1 and shifts dx = -50, cropping 50 px from each side.
        if (bitmap.getWidth() * height > width * bitmap.getHeight()) {
            scale = height / (float) bitmap.getHeight();
            dx = (width - bitmap.getWidth() * scale) * 0.5f;
        } else {
            scale = width / (float) bitmap.getWidth();
            dy = (height - bitmap.getHeight() * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        // Padding is added because the circle is drawn in view coordinates and offset by the
        // padding too.
        mShaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
    }

    /**
     * BitmapDrawable 直接取图；其他 Drawable（如 Glide 的渐变、占位图）画到一张视图大小的图上
     */
    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // Drawables with no intrinsic size (-1) are drawn at the content size instead.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
