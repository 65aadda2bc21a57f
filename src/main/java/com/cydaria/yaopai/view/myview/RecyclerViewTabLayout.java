/*
 * A horizontal RecyclerView that shows one TextView tab per title and keeps the tabs linked with a
 * ViewPager. setViewPage copies the titles and records the pager's current page. It also registers
 * a page listener that marks the new page as current, rebinds every tab, and scrolls the selected
 * tab into view. Tapping a tab sets the pager to that tab's position, and the page listener then
 * updates the highlight.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用横向 RecyclerView 做的标签栏：每个标题一格，点标题翻到对应页，翻页时选中对应标题。
 */
public class RecyclerViewTabLayout extends RecyclerView {

    private static final int CHECKED = 0xFFFF7A2F;
    private static final int UNCHECKED = 0xFF999999;

    /**
     * Private copy, so later changes to the caller's list do not affect the tabs.
     */
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private int current;

    public RecyclerViewTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerViewTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TabAdapter());
    }

    public void setViewPage(ViewPager pager, List<String> titleList) {
        viewPager = pager;
        titles.clear();
        titles.addAll(titleList);
        // Starts the highlight on the pager's current page, in case the pager was moved before
        // binding.
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                // A full rebind is needed because both the old and the new tab change color.
                getAdapter().notifyDataSetChanged();
                // Scrolls just enough to bring the selected tab on screen; it is not centered.
                smoothScrollToPosition(position);
            }
        });
        getAdapter().notifyDataSetChanged();
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(titles.get(position));
            tv.setTextColor(position == current ? CHECKED : UNCHECKED);
            tv.setOnClickListener(v -> {
                if (viewPager != null) {
                    // The position is read at click time rather than from the bind parameter,
                    // because holders are reused for other tabs.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
