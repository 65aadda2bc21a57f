/*
 * Horizontal strip that holds its items in one inner horizontal LinearLayout and smoothly scrolls
 * so that a chosen item ends up centered.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动的标签条：条目放在内部的横向 LinearLayout 里，点中的条目滚到屏幕中间。
 */
public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private final LinearLayout linear;

    public CenterShowHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        addView(linear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getLinear() {
        return linear;
    }

    /** 在 position 处加入一个条目 */
    public void addItemView(View itemView, int position) {
        linear.addView(itemView, position);
    }

    /** 把条目滚到中间 */
    public void onMoved(View itemView) {
        // Centers the item: left 400, width 100 and view width 360 give 400 + 50 - 180 = 270; a
        // negative result near the start is clamped to 0.
        int offset = itemView.getLeft() + itemView.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(offset, 0), 0);
    }
}
