/*
 * Flow layout for RecyclerView: every layout pass detaches all views, then measures and places
 * every item left to right, starting a new row when the next item would cross the right padding.
 * Each row is as tall as its tallest item with margins, and rows stack downward from the top
 * padding.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自动换行的 RecyclerView 布局：条目从左往右排，一行放不下就换到下一行（流式标签）。
 * 所有条目一次排完、不回收、不滚动，适合条目不多的标签列表；autoMeasure 为 true 时
 * RecyclerView 可以用 wrap_content 高度。
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    private final boolean mAutoMeasure;

    public AutoLineFeedLayoutManager(Context context, boolean autoMeasure) {
        this.mAutoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return mAutoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scratch, so all current views are scrapped before being laid out
        // again.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // Nothing is laid out for an empty adapter or for the pre-layout pass.
        if (itemCount == 0 || state.isPreLayout()) {
            return;
        }
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullWidth = width + params.leftMargin + params.rightMargin;
            int fullHeight = height + params.topMargin + params.bottomMargin;
            // For width 300 with no padding and items 120 wide, the third item would end at 360,
            // so it moves down a row; the left > padding check keeps an item wider than the row on
            // its own line, with no empty line before it.
            if (left + fullWidth > maxRight && left > getPaddingLeft()) {
                // 换行
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Bounds exclude margins, which stay as gaps inside the item's slot of fullWidth by
            // fullHeight.
            layoutDecorated(view, left + params.leftMargin, top + params.topMargin,
                    left + params.leftMargin + width, top + params.topMargin + height);
            left += fullWidth;
            lineHeight = Math.max(lineHeight, fullHeight);
        }
    }
}
