/*
 * A ViewGroup that lays tags out from left to right and starts a new line when the next tag won't
 * fit. setAdapter registers a DataSetObserver, and every data change calls reloadData, which
 * rebuilds all children from the adapter and reapplies selection from mSelected. mSelected is a
 * list of adapter positions that survives reloads. Clicks go through onTagClick, which updates
 * mSelected and the children's selected state according to the check mode and then notifies the
 * listeners. onMeasure and onLayout use the same wrap rule, so the measured height matches the
 * placement.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.cydaria.yaopai.listener.OnTagClickListener;
import com.cydaria.yaopai.listener.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：标签由 ListAdapter 生成，从左往右排，放不下换行。
 * 点击标签回调 OnTagClickListener；选择模式（setTagCheckedMode）为单选或多选时，
 * 被选中的标签 setSelected(true)，并把全部选中位置报给 OnTagSelectListener。
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * 不能选中，只响应点击
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    /**
     * 单选
     */
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    /**
     * 多选
     */
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    /**
     * Read at click time; changing it does not clear existing selections.
     */
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Adapter positions in the order they were selected; a child's index equals its position,
     * because reloadData adds one child per item in order.
     */
    private final List<Integer> mSelected = new ArrayList<>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;

    /**
     * Both a change and an invalidation rebuild every tag.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // The old adapter stops notifying this layout.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    public void setTagCheckedMode(int mode) {
        this.mTagCheckMode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.mOnTagSelectListener = listener;
    }

    /**
     * 按 adapter 重新生成全部标签；选中的位置若超出新数据就丢掉
     */
    private void reloadData() {
        removeAllViews();
        if (mAdapter == null) {
            mSelected.clear();
            return;
        }
        int count = mAdapter.getCount();
        // Counts down so removals don't skip entries; selections [1, 4] with 3 items leave [1].
        for (int i = mSelected.size() - 1; i >= 0; i--) {
            if (mSelected.get(i) >= count) {
                mSelected.remove(i);
            }
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            // No convertView is passed, so every reload creates new views.
            final View child = mAdapter.getView(i, null, this);
            child.setSelected(mSelected.contains(i));
            // Params that are not margin params are replaced with tagLayoutParams, which the casts
            // in onMeasure and onLayout depend on.
            addView(child, child.getLayoutParams() instanceof MarginLayoutParams
                    ? child.getLayoutParams()
                    : tagLayoutParams());
            // Each listener captures its own position and forwards to onTagClick.
            child.setOnClickListener(v -> onTagClick(child, position));
        }
    }

    /**
     * 没带布局参数的标签（inflate 时 root 为 null）右边和下边各留 8dp
     */
    private MarginLayoutParams tagLayoutParams() {
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = space;
        lp.bottomMargin = space;
        return lp;
    }

    private void onTagClick(View child, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Clicking the already selected tag changes nothing and sends no select callback, so
            // in single mode a click never clears the selection.
            if (!mSelected.contains(position)) {
                mSelected.clear();
                mSelected.add(position);
                for (int i = 0; i < getChildCount(); i++) {
                    // Relies on the child index matching the adapter position.
                    getChildAt(i).setSelected(i == position);
                }
                notifySelect();
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            if (mSelected.contains(position)) {
                // Integer.valueOf makes remove work by value rather than by index.
                mSelected.remove(Integer.valueOf(position));
                child.setSelected(false);
            } else {
                mSelected.add(position);
                child.setSelected(true);
            }
            // Every toggle reports the full selection.
            notifySelect();
        }
        // The click listener runs in every mode, after the selection has been updated.
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, child, position);
        }
    }

    private void notifySelect() {
        if (mOnTagSelectListener != null) {
            // Passes a copy, so the listener cannot change mSelected.
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mSelected));
        }
    }

    /**
     * 清掉全部选中状态（不回调）
     */
    public void clearAllOption() {
        mSelected.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unbounded width means a line never wraps.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured against the full spec with no used width, so a single tag can be as wide as
            // the layout.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check keeps at least one tag per line, so an oversized tag sits
            // alone instead of leaving an empty line. With a 300 limit and three 120-wide tags,
            // two fit on line one (240), the third wraps, and usedWidth is 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is only closed after the loop.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // The width wraps to content unless the spec is exact; resolveSize then caps it under
        // AT_MOST.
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
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap test as onMeasure, counted from the left padding, so lines break at the
            // same tags.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            // Margins offset the child inside its slot, and the slot advances by the full width
            // including margins.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Together with generateLayoutParams(p), this makes addView convert any other params, so
        // the MarginLayoutParams casts hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
