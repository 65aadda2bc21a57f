/*
 * A ViewGroup that lays out TextView labels left to right and wraps to a new line when the next
 * one would overflow, with an 8 dp gap between labels and between lines. setLables creates the
 * labels. The child that ends up at index 0 is styled as the entry label, and every later one as a
 * removable "@name ×" tag. onMeasure and onLayout use the same wrapping rule, so the measured
 * height matches where children are actually placed. Clicks are routed to OnItemClickListener
 * according to the child's index at the moment of the click.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.R;

import java.util.List;

/**
 * 自动换行的文字标签（发布页的 "提醒谁看" 和被 @ 的人）。第 0 个是入口，点它回调 itemFirst；
 * 之后的每个是一个被 @ 的人，显示 "@昵称 ×"，点它就删掉并回调 itemdelete(它原来的位置)。
 */
public class LineBreakLayout extends ViewGroup {

    /**
     * Gap in px between labels on one line, and between lines for verticalSpace. Both are fixed at
     * 8 dp in the constructor.
     */
    private final int horizontalSpace;
    private final int verticalSpace;
    /**
     * May stay null; clicks on removable tags still remove them, they just report nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Truncated to int px, e.g. 8 × 2.75 = 22.
        horizontalSpace = (int) (8 * density);
        verticalSpace = (int) (8 * density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * @param lables 标签文字
     * @param add    true 追加在已有标签后面；false 先清空再放
     */
    public void setLables(List<String> lables, boolean add) {
        // Replacing also removes the entry label, so the first string of the new list becomes the
        // new entry.
        if (!add) {
            removeAllViews();
        }
        // Null with add == false leaves the layout empty; null with add == true changes nothing.
        if (lables == null) {
            return;
        }
        for (String lable : lables) {
            addLable(lable);
        }
    }

    private void addLable(String text) {
        // The style is fixed when a label is added. Appending to an empty layout makes the first
        // appended string the entry label, even with add == true.
        final boolean first = getChildCount() == 0;
        float density = getResources().getDisplayMetrics().density;
        final TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        tv.setPadding(padH, padV, padH, padV);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12 * density);
        if (first) {
            tv.setText(text);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.views_label_first_text));
            bg.setColor(ContextCompat.getColor(getContext(), R.color.views_label_first_bg));
        } else {
            // Removable tags show the name wrapped as "@name ×"; the raw name is not stored
            // anywhere else.
            tv.setText("@" + text + " ×");
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.yp_blue));
            bg.setColor(ContextCompat.getColor(getContext(), R.color.views_label_bg));
        }
        tv.setBackground(bg);

        tv.setOnClickListener(v -> {
            // The index is looked up at click time, not captured, because earlier removals shift
            // the tags after them.
            int position = indexOfChild(tv);
            // Negative when the view is no longer a child, e.g. a stale click after it was
            // removed.
            if (position < 0) {
                return;
            }
            if (position == 0) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemFirst();
                }
            } else {
                // The view is removed before the callback, so the reported position is its index
                // before removal. With children [entry, A, B], tapping B removes it and reports 2.
                removeView(tv);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.itemdelete(position);
                }
            }
        });
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so everything stays on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this layout's padding from the spec, so a label can be as
            // wide as the content area but no wider.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int needed = lineWidth == 0 ? childWidth : lineWidth + horizontalSpace + childWidth;
            // The lineWidth > 0 check means a child wider than the limit still starts its own line
            // instead of leaving an empty one.
            if (lineWidth > 0 && needed > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // Closes the last open line, which the loop never ends itself; with no visible children,
        // lines stays 0 and the height is just padding.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            totalHeight += lineHeight;
            lines++;
        }
        // Gaps fall only between lines. For example, 3 lines of 60 px with a 24 px gap give 228
        // px.
        if (lines > 1) {
            totalHeight += (lines - 1) * verticalSpace;
        }
        // EXACTLY keeps the given width; otherwise the widest line plus padding is used, and
        // resolveSize then caps it to an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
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
            // Same rule as onMeasure: left already includes the gap after the previous child, so
            // this equals lineWidth + gap + child > max. The first child of a line never wraps.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // The gap is added after every child, so the next one starts a gap further right; the
            // trailing gap on a line is never drawn.
            left += childWidth + horizontalSpace;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * itemFirst fires for index 0. itemdelete receives the removed tag's index before removal,
     * which is always ≥ 1.
     */
    public interface OnItemClickListener {
        /**
         * 点了第 0 个（"提醒谁看"）
         */
        void itemFirst();

        /**
         * 删掉了第 position 个标签（从 1 开始）
         */
        void itemdelete(int position);
    }
}
