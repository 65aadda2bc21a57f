/*
 * Tab bar for a ViewPager: setViewPager builds one padded TextView per non-null title, clicking a
 * tab sets the pager's page, and a page-change listener recolors the tabs so only the current
 * page's tab shows the CHECKED color.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滑动的标签栏：每个标题一个 TextView，点标题翻到对应页，翻页时选中的标题变色。
 * 标题数组里为 null 的项不显示。
 */
public class CustomSlidingTablayout extends HorizontalScrollView {

    private static final int CHECKED = 0xFFFF7A2F;
    private static final int UNCHECKED = 0xFF999999;

    private final LinearLayout tabs;

    public CustomSlidingTablayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewPager(final ViewPager pager, String[] titles) {
        tabs.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.length; i++) {
            // Null titles are skipped, but i still advances, so the remaining tabs keep their
            // pager indices.
            if (titles[i] == null) {
                continue;
            }
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int page = i;
            // The tag stores the pager index rather than the child index, because they differ once
            // a title is skipped.
            tv.setTag(page);
            tv.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tv);
        }
        // Colors the tabs for the pager's current page right away, since onPageSelected only fires
        // on later page changes.
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView child = (TextView) tabs.getChildAt(i);
            // A tab's color depends only on whether its tag matches position.
            child.setTextColor((Integer) child.getTag() == position ? CHECKED : UNCHECKED);
        }
    }
}
