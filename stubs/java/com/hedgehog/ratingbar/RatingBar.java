/*
 * Stand-in for the hedgehog RatingBar (not served): a row of stars, the first setStar(...) of them
 * filled (a fraction fills part of a star from the left).
 *
 * Optional XML attributes, looked up by name in the app's resources (declare them in an
 * attrs.xml to use them): starCount (integer, default 5), starImageSize (dimension, default
 * 14dp), starPadding (dimension, default 2dp), starEmpty and starFill (drawables; without them
 * the stars are drawn grey and gold).
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

public class RatingBar extends View {

    private int starCount = 5;
    private int starSize;
    private int starPadding;
    private Drawable starEmpty;
    private Drawable starFill;
    private float star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        starSize = Math.round(14 * density);
        starPadding = Math.round(2 * density);
        if (attrs != null) {
            TypedArray a = attribute(context, attrs, "starCount");
            if (a != null) {
                starCount = Math.max(0, a.getInt(0, starCount));
                a.recycle();
            }
            a = attribute(context, attrs, "starImageSize");
            if (a != null) {
                starSize = a.getDimensionPixelSize(0, starSize);
                a.recycle();
            }
            a = attribute(context, attrs, "starPadding");
            if (a != null) {
                starPadding = a.getDimensionPixelSize(0, starPadding);
                a.recycle();
            }
            a = attribute(context, attrs, "starEmpty");
            if (a != null) {
                starEmpty = a.getDrawable(0);
                a.recycle();
            }
            a = attribute(context, attrs, "starFill");
            if (a != null) {
                starFill = a.getDrawable(0);
                a.recycle();
            }
        }
        if (starEmpty == null) {
            starEmpty = starShape(0xFFDDDDDD);
        }
        if (starFill == null) {
            starFill = starShape(0xFFFFB400);
        }
    }

    /** Fills this many stars (0..starCount); 3.5 fills three and half of the fourth. */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(starCount, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + starCount * starSize + Math.max(0, starCount - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * (starSize + starPadding);
            starEmpty.setBounds(left, top, left + starSize, top + starSize);
            starEmpty.draw(canvas);
            // A fractional remainder clips the fill drawable partway across the star. The hedgehog
            // RatingBar instead shows its starHalf drawable for a remainder.
            float fill = Math.min(1f, star - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                starFill.setBounds(left, top, left + starSize, top + starSize);
                starFill.draw(canvas);
                canvas.restore();
            }
        }
    }

    /** The one attribute name of the app's resources, read from attrs; null if not declared. */
    private static TypedArray attribute(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return null;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        if (!a.hasValue(0)) {
            a.recycle();
            return null;
        }
        return a;
    }

    /** A five-pointed star in a 1x1 box, scaled by ShapeDrawable to its bounds. */
    private static Drawable starShape(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? 0.5f : 0.2f;
            float x = 0.5f + (float) (radius * Math.cos(angle));
            float y = 0.53f - (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 1f, 1f));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
