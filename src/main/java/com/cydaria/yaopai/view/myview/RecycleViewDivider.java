/*
 * A RecyclerView decoration that reserves a gap of mDividerHeight px after every item except the
 * last, below items in vertical lists and to their right in horizontal ones, and fills that gap
 * with the paint color. getItemOffsets creates the space and onDraw paints into it under the
 * items. Both use the same last-item check and orientation rule.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydaria.yaopai.R;

/**
 * 列表分割线：每个条目后面留出 dividerHeight 的空隙并涂上颜色，最后一条后面不留。
 * 列表用 LinearLayoutManager 时按它的方向画（竖排列表画横线、横排列表画竖线），
 * 其他布局按构造时给的 orientation 画。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only when the layout manager is not a LinearLayoutManager; otherwise the manager's own
     * orientation decides.
     */
    private final int mOrientation;
    private final int mDividerHeight;

    /**
     * 1px 的浅灰色分割线
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Defaults to a 1 px line in the views_divider color.
        this(context, orientation, 1, ContextCompat.getColor(context, R.color.views_divider));
    }

    /**
     * @param dividerHeight 分割线粗细，px
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.mOrientation = orientation;
        this.mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private boolean isVerticalList(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        // A missing or non-linear layout manager falls back to the orientation passed to the
        // constructor.
        return mOrientation == LinearLayoutManager.VERTICAL;
    }

    private boolean isLast(View view, RecyclerView parent) {
        // The position is the adapter position, so the last item is recognized even when it is
        // scrolled off and rebound. A null adapter counts as not last.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The last item gets no gap, so no divider appears after the end of the list.
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVerticalList(parent)) {
            // Vertical lists get the gap under each item; horizontal lists get it to the right of
            // each item.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only attached children are checked, so dividers are drawn just for the items on screen.
        boolean vertical = isVerticalList(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The item's translation is added so the divider moves with items during add,
                // remove or move animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mDividerHeight, mPaint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                // Horizontal case: a full-height strip inside the padding, starting after the
                // item's right margin.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + mDividerHeight, bottom, mPaint);
            }
        }
    }
}
