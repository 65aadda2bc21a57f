/*
 * Image view whose bottom edge is a downward-bulging curve, drawn by clipping the normal
 * centerCrop image to a rebuilt path on every draw.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 底边为弧形的图片：下沿向下凸起，弧高为视图高度的五分之一。
 */
public class ArcImageView extends AppCompatImageView {

    private final Path path = new Path();

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float arc = h / 5f;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h - arc);
        // The quadratic curve runs from the right side back to the left, with its control point
        // below the view; for h = 500 the sides stop at 400, the control sits at 600, and the
        // curve's midpoint lands exactly at y = 500, so it never leaves the view.
        path.quadTo(w / 2f, h + arc, 0, h - arc);
        path.close();
        // Save and restore keep the clip from leaking into anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
