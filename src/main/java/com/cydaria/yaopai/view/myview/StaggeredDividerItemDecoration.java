/*
 * Spaces a staggered grid so that every column keeps the same width. The constructor turns dp into
 * pixels once. getItemOffsets finds the item's column from its layout params, or from its adapter
 * position as a fallback, and splits the gap between left and right according to that column.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流间距：列与列、行与行之间隔 space（dp），最左最右两边也各留 space，
 * 每列占的宽度相同。按条目实际所在的列（span index）计算。
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;

    /**
     * @param space     间距，dp
     * @param spanCount 列数，要和 StaggeredGridLayoutManager 的一致
     */
    public StaggeredDividerItemDecoration(Context context, float space, int spanCount) {
        this.mSpace = Math.round(space * context.getResources().getDisplayMetrics().density);
        // Clamped to at least 1 so that the modulo and the divisions below never divide by zero.
        this.mSpanCount = Math.max(spanCount, 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int column;
        boolean fullSpan = false;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = params.getSpanIndex();
            fullSpan = params.isFullSpan();
        } else {
            int position = parent.getChildAdapterPosition(view);
            // Fallback for other layout params, which assumes items fill the columns in order. For
            // example, position 5 with 2 columns lands in column 1, and a negative position is
            // treated as column 0.
            column = position < 0 ? 0 : position % mSpanCount;
        }
        // Full-span items, and items whose span index is still negative, get no spacing at all.
        if (fullSpan || column < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // 每列左右合计 space * (spanCount + 1) / spanCount，保证各列等宽
        outRect.left = mSpace - column * mSpace / mSpanCount;
        outRect.right = (column + 1) * mSpace / mSpanCount;
        int position = parent.getChildAdapterPosition(view);
        // Only the first spanCount adapter positions get a top gap; every later row relies on the
        // bottom gap of the row above it.
        outRect.top = position >= 0 && position < mSpanCount ? mSpace : 0;
        outRect.bottom = mSpace;
    }
}
