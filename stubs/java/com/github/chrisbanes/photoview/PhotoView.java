/*
 * Stand-in for PhotoView (not served): an ImageView that fits its picture, zooms it with a pinch
 * (1x to 3x) or a double tap (1x / 2x) and pans the zoomed picture. While the picture can still
 * move sideways it keeps the touch; at its edge it lets the parent (a ViewPager) take over.
 * A single tap is a click.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** Fits the picture into the view; zoom and pan go into userMatrix on top of it. */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnScaleChangedListener scaleListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                zoom(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                float leftBefore = displayRect().left;
                userMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                boolean blockedSideways = Math.abs(displayRect().left - leftBefore) < 0.5f;
                ViewParent parent = getParent();
                if (parent != null && blockedSideways && Math.abs(distanceX) > Math.abs(distanceY)) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Double tap switches between 1x and 2x in one jump, with no animation. The
                // library's PhotoView instead animates through its medium scale (1.75x by
                // default), then its maximum (3x), then back to 1x.
                float target = scale < DOUBLE_TAP_SCALE - 0.01f ? DOUBLE_TAP_SCALE : 1f;
                zoom(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Scales by factor around (focusX, focusY), kept within 1x..MAX_SCALE, and reports it. */
    private void zoom(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        if (Math.abs(factor - 1f) < 0.0001f) {
            return;
        }
        userMatrix.postScale(factor, factor, focusX, focusY);
        apply();
        if (scaleListener != null) {
            scaleListener.onScaleChange(factor, focusX, focusY);
        }
    }

    private float getScale() {
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the current picture into the view again, unzoomed. */
    private void resetMatrix() {
        if (userMatrix == null) {
            return; // called from the super constructor, before the fields exist
        }
        Drawable drawable = getDrawable();
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();
        baseMatrix.reset();
        userMatrix.reset();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(null);
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the picture centred where it is smaller than the view and edge-to-edge where larger. */
    private void apply() {
        RectF shown = displayRect();
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();
        float dx = 0;
        float dy = 0;
        if (shown.width() <= viewWidth) {
            dx = (viewWidth - shown.width()) / 2 - shown.left;
        } else if (shown.left > 0) {
            dx = -shown.left;
        } else if (shown.right < viewWidth) {
            dx = viewWidth - shown.right;
        }
        if (shown.height() <= viewHeight) {
            dy = (viewHeight - shown.height()) / 2 - shown.top;
        } else if (shown.top > 0) {
            dy = -shown.top;
        } else if (shown.bottom < viewHeight) {
            dy = viewHeight - shown.bottom;
        }
        userMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }

    /** Where the picture is drawn, in content coordinates. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            rect.setEmpty();
            return rect;
        }
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    private float contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
