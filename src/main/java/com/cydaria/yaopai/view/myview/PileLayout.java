/*
 * A ViewGroup that lines children up left to right, each one overlapping the previous one by
 * pileWidth, and wraps to a new line separated by verticalSpace. onMeasure and onLayout apply the
 * same wrap rule, so the measured height matches where children are actually placed. Children are
 * drawn in index order, so each later child covers the edge of the one before it.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cydaria.yaopai.R;

/**
 * 叠放头像：子 View 横向排开，后一个压住前一个 pl_pileWidth 宽，一行放不下换行，
 * 行间隔 pl_verticalSpace。
 */
public class PileLayout extends ViewGroup {

    /**
     * Defaults are 8 dp overlap and 4 dp line gap; the pl_pileWidth and pl_verticalSpace
     * attributes override them.
     */
    private int pileWidth;
    private int verticalSpace;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        pileWidth = (int) (8 * density);
        verticalSpace = (int) (4 * density);
        // Without attrs (code-only construction) the dp defaults stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PileLayout, defStyleAttr, 0);
            pileWidth = a.getDimensionPixelSize(R.styleable.PileLayout_pl_pileWidth, pileWidth);
            verticalSpace = a.getDimensionPixelSize(R.styleable.PileLayout_pl_verticalSpace, verticalSpace);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Every child after the first on a line adds its width minus the overlap. For example,
            // three 40 px avatars with an 8 px overlap give 40 + 32 + 32 = 104.
            int step = lineWidth == 0 ? childWidth : childWidth - pileWidth;
            // A child on an empty line is always placed there, even if it is wider than the limit.
            if (lineWidth > 0 && lineWidth + step > maxLineWidth) {
                // 换行
                usedWidth = Math.max(usedWidth, lineWidth);
                // The line gap is added before every line except the first. For example, two 40 px
                // lines with a 4 px gap give 84.
                totalHeight += lineHeight + (firstLine ? 0 : verticalSpace);
                firstLine = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += step;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight + (firstLine ? 0 : verticalSpace);
        }

        // Width is always the content width plus padding; for an EXACTLY spec, resolveSize
        // replaces it with the parent's size.
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Here left already includes the previous overlap, so left + width equals the measured
            // lineWidth + step; both passes wrap at the same child.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // The next child starts pileWidth before this one's right edge, which is where the
            // overlap comes from.
            left += childWidth - pileWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
