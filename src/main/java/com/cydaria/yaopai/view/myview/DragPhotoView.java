/*
 * Lets an unzoomed PhotoView be dragged down to dismiss it. dispatchTouchEvent measures movement
 * in raw screen coordinates from the down event. Once a single-finger, mostly downward move passes
 * the touch slop while mZoom is about 1, it takes over the gesture, cancels PhotoView's own
 * handling, and moves and shrinks the view through drag. On release it either hands the current
 * translation and scale to OnExitListener or animates back through restore. mZoom stays in step
 * with the image because PhotoView's scale callback is wrapped, and outside listeners are only
 * stored and then forwarded.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 可下拉关闭的大图：图片没放大时，手指向下拖动图片会跟着移动并缩小，
 * 松手时拖过一定距离就回调 OnExitListener（一般关掉页面），否则弹回原位。
 */
public class DragPhotoView extends PhotoView {

    /**
     * 拖到最远时图片缩到的比例
     */
    private static final float MIN_SCALE = 0.5f;
    /**
     * Length in milliseconds of the snap-back animation in restore.
     */
    private static final long RESTORE_DURATION = 200;

    private final int mTouchSlop;
    /**
     * A release farther down than this many pixels counts as an exit; it is 120dp, e.g. 360px at
     * density 3.
     */
    private final float mExitDistance;

    /**
     * Raw screen coordinates are used because the view's own translation changes during the drag
     * and would shift view-local coordinates.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set from drag start until up or cancel; while it is set, every event is consumed here and
     * none reaches PhotoView.
     */
    private boolean isDragging;
    /**
     * PhotoView 当前的缩放倍数，由缩放回调累计
     */
    private float mZoom = 1f;
    private OnScaleChangedListener mOuterScaleListener;
    private OnExitListener mExitListener;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mExitDistance = 120 * getResources().getDisplayMetrics().density;
        // Registering on super routes PhotoView's scale events through here so that mZoom
        // multiplies each factor, e.g. 2.0 then 0.5 gives back 1; the outer listener, if any, is
        // called afterwards.
        super.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
            mZoom *= scaleFactor;
            if (mOuterScaleListener != null) {
                mOuterScaleListener.onScaleChange(scaleFactor, focusX, focusY);
            }
        });
    }

    public void setOnExitListener(OnExitListener listener) {
        this.mExitListener = listener;
    }

    @Override
    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        // Only stores the outer listener and does not replace the internal one, so mZoom keeps
        // tracking.
        this.mOuterScaleListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 换图时 PhotoView 会回到原始大小
        mZoom = 1f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A change of bounds resets the zoom tracker to 1, on the same basis as a new image.
        if (changed) {
            mZoom = 1f;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // A drag starts at most once per gesture: one pointer, zoom no more than 1.01 to
                // absorb float drift from the multiplied factors, and a move that goes further
                // down than the slop and more down than sideways; with slop 24, dx 5 and dy 30
                // starts a drag, but dx 40 and dy 30 does not.
                if (!isDragging && event.getPointerCount() == 1 && mZoom <= 1.01f
                        && dy > mTouchSlop && dy > Math.abs(dx)) {
                    isDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Keeps a parent such as a pager from taking over the gesture once the
                        // drag has begun.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // 让 PhotoView 放弃这次手势
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Only the copy is recycled; the original event stays untouched for the
                    // caller.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (isDragging) {
                    drag(dx, dy);
                    // Consuming the move here keeps PhotoView from panning the image while the
                    // view itself moves.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    float upDy = event.getRawY() - mDownY;
                    // Only an ACTION_UP past mExitDistance with a listener set counts as an exit;
                    // a cancel or a short drag snaps back. On exit the view keeps its translation
                    // and scale, and the listener receives those values.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && upDy > mExitDistance
                            && mExitListener != null) {
                        mExitListener.onExit(this, getTranslationX(), getTranslationY(), getScaleX(), getScaleY());
                    } else {
                        restore();
                    }
                    return true;
                }
                break;
            default:
                // Other actions during a drag, such as extra pointers, are swallowed so a second
                // finger cannot start a pinch.
                if (isDragging) {
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void drag(float dx, float dy) {
        // Avoids division by zero before the first layout.
        float height = getHeight() > 0 ? getHeight() : 1;
        // Shrinks in proportion to downward distance over the view height, clamped to
        // MIN_SCALE..1. With height 1000, dy 300 gives 0.7, and dy 800 gives 0.2, raised to 0.5.
        // Upward movement keeps scale 1 but still translates.
        float scale = 1 - Math.max(dy, 0) / height;
        scale = Math.max(MIN_SCALE, Math.min(1f, scale));
        setTranslationX(dx);
        setTranslationY(dy);
        setScaleX(scale);
        setScaleY(scale);
    }

    private void restore() {
        // Animates back from wherever drag left the translation and scale.
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f)
                .setDuration(RESTORE_DURATION).start();
    }

    /**
     * Receives the translation and scale at release; the view is not restored, so the listener
     * decides what happens next.
     */
    public interface OnExitListener {
        void onExit(DragPhotoView view, float translationX, float translationY, float scaleX, float scaleY);
    }
}
