/*
 * Adds the same padding around every RecyclerView item. The dp arguments are turned into pixels
 * once in the constructor, and each side gets half of its gap, so two neighbouring items add up to
 * the full gap.
 */
package com.cydaria.yaopai.view.myview;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 给每个条目四周留空：左右各 leftRight/2、上下各 topBottom/2（dp），
 * 相邻两条之间合起来正好是 leftRight、topBottom。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfLeftRight;
    private final int mHalfTopBottom;

    /**
     * @param leftRight 左右间距，dp
     * @param topBottom 上下间距，dp
     */
    public SpaceItemDecoration(int leftRight, int topBottom) {
        // Uses the system display metrics, so no Context is needed. For example, leftRight 10 at
        // density 3 gives round(10 * 3 / 2) = 15 px on each side.
        float density = Resources.getSystem().getDisplayMetrics().density;
        mHalfLeftRight = Math.round(leftRight * density / 2);
        mHalfTopBottom = Math.round(topBottom * density / 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = mHalfLeftRight;
        outRect.right = mHalfLeftRight;
        outRect.top = mHalfTopBottom;
        outRect.bottom = mHalfTopBottom;
    }
}
