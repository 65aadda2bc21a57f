/*
 * Grid with drag-to-reorder: a long press copies the cell into a bitmap, and from then on
 * onTouchEvent moves that bitmap with the finger, telling the DragGridAdapter to swap items
 * whenever the finger enters another cell. dispatchTouchEvent records every touch point before the
 * long press, and dispatchDraw paints the floating bitmap above the children. Lifting the finger,
 * a cancel, or detaching from the window ends the drag and recycles the bitmap. Dragging only
 * starts when the adapter is a DragGridAdapter.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.cydaria.yaopai.view.adapter.DragGridAdapter;

/**
 * 可拖动排序的网格：长按一格后它跟着手指移动，经过别的格子时通知 DragGridAdapter 换位，
 * 松手结束。拖到上下边缘时网格自动滚动。
 */
public class DragGridView extends GridView {

    private DragGridAdapter<?> mDragAdapter;
    private boolean mDragging;
    private int mDragPosition = INVALID_POSITION;
    private Bitmap mDragBitmap;
    private final Paint mDragPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * 手指当前位置
     */
    private int mTouchX, mTouchY;
    /**
     * 手指在被拖动格子里的位置
     */
    private int mOffsetX, mOffsetY;
    /**
     * Set in init: with density 2, the auto-scroll zone is 96 px from each edge and each step is
     * 24 px.
     */
    private int mScrollEdge;
    private int mScrollStep;

    public DragGridView(Context context) {
        super(context);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mScrollEdge = (int) (48 * density);
        mScrollStep = (int) (12 * density);
        // Alpha 200 out of 255 makes the floating copy slightly see-through.
        mDragPaint.setAlpha(200);
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter type clears mDragAdapter, which makes startDrag refuse to begin.
        mDragAdapter = adapter instanceof DragGridAdapter ? (DragGridAdapter<?>) adapter : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the touch point before super handles it, so that when the long press fires from
        // its timer, startDrag knows where the finger is.
        mTouchX = (int) ev.getX();
        mTouchY = (int) ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    private boolean startDrag(View view, int position) {
        if (mDragAdapter == null || view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        mDragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(mDragBitmap));
        // Keeps the finger at the same point inside the copy; a touch 20 px right of the cell's
        // left edge draws the bitmap 20 px left of the finger.
        mOffsetX = mTouchX - view.getLeft();
        mOffsetY = mTouchY - view.getTop();
        mDragPosition = position;
        mDragging = true;
        // Stops a scrolling parent from intercepting the move events while a drag is in progress.
        getParent().requestDisallowInterceptTouchEvent(true);
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Passes the dragged position to the adapter, and onDragMove updates it after every swap.
        mDragAdapter.setHidePosition(position);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                onDragMove((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                // 让 GridView 自己收尾（取消按下状态、长按计时等）
                MotionEvent cancel = MotionEvent.obtain(ev);
                // Sends a cancel in place of the real up event so that the GridView clears its
                // pressed state and does not treat the release as a click.
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        return true;
    }

    private void onDragMove(int x, int y) {
        int position = pointToPosition(x, y);
        // pointToPosition gives INVALID_POSITION over gaps between cells, where no swap happens;
        // after a swap the dragged item's index becomes the new position.
        if (position != INVALID_POSITION && position != mDragPosition) {
            mDragAdapter.swap(mDragPosition, position);
            mDragPosition = position;
            mDragAdapter.setHidePosition(position);
        }
        // A finger near the top or bottom edge scrolls the list by one step on each move event, so
        // the grid only scrolls while the finger keeps moving.
        if (y < mScrollEdge) {
            smoothScrollBy(-mScrollStep, 0);
        } else if (y > getHeight() - mScrollEdge) {
            smoothScrollBy(mScrollStep, 0);
        }
        invalidate();
    }

    private void stopDrag() {
        mDragging = false;
        mDragPosition = INVALID_POSITION;
        if (mDragAdapter != null) {
            mDragAdapter.setHidePosition(INVALID_POSITION);
        }
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so that the dragged copy stays above every cell, at the finger
        // minus the offset taken in startDrag.
        if (mDragging && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, mDragPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        mDragging = false;
    }
}
