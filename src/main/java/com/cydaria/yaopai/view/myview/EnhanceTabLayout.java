/*
 * A FrameLayout that wraps an inflated TabLayout whose tabs use a custom view with a title, an
 * optional count and an underline. An internal selection listener restyles tabs through updateTab
 * as they are selected or unselected. addTabAndNum styles each new tab itself, because the tab can
 * be selected while it is being added. applyTabWidth runs after every added tab and every setTotal
 * or setTotalwidth call, and gives each tab an equal share of the total width as its minimum
 * width.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;

/**
 * 自定义样式的 TabLayout：每个 tab 是 "文字 + 可选数量" 和下面一条短横线，选中的 tab 文字
 * 加粗变色并显示横线。setTotal / setTotalwidth 决定每个 tab 的宽度（总宽 / 个数），
 * 总宽默认是屏幕宽度。
 */
public class EnhanceTabLayout extends FrameLayout {

    private TabLayout mTabLayout;
    /**
     * 0 means unset, and applyTabWidth then uses the current tab count.
     */
    private int mTotal;
    /**
     * 0 means unset, and the screen width is used instead.
     */
    private int mTotalWidth;
    private int mSelectedColor;
    private int mNormalColor;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colors are read once, at construction.
        mSelectedColor = ContextCompat.getColor(context, R.color.views_tab_selected);
        mNormalColor = ContextCompat.getColor(context, R.color.views_tab_normal);
        LayoutInflater.from(context).inflate(R.layout.views_enhance_tab_layout, this, true);
        mTabLayout = findViewById(R.id.enhance_tabs);
        // Registered before any outside listener, so tab styling runs before outside callbacks.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * tab 的个数，用来平分总宽度
     */
    public void setTotal(int total) {
        this.mTotal = total;
        applyTabWidth();
    }

    /**
     * 全部 tab 加起来的宽度，px
     */
    public void setTotalwidth(int totalWidth) {
        this.mTotalWidth = totalWidth;
        applyTabWidth();
    }

    public void addTab(String title) {
        addTabAndNum(title, null);
    }

    /**
     * 加一个带数量的 tab，例如 "作品 12"；num 为空时只显示文字
     */
    public void addTabAndNum(String title, String num) {
        // Inflated without a parent; TabLayout attaches it as the tab's custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.views_enhance_tab_item, null);
        TextView tvTitle = view.findViewById(R.id.tv_tab_title);
        TextView tvNum = view.findViewById(R.id.tv_tab_num);
        tvTitle.setText(title);
        if (TextUtils.isEmpty(num)) {
            tvNum.setVisibility(View.GONE);
        } else {
            tvNum.setText(num);
            tvNum.setVisibility(View.VISIBLE);
        }
        TabLayout.Tab tab = mTabLayout.newTab().setCustomView(view);
        // 第一个 tab 加进去时会被自动选中，先按未选中画，选中回调再改
        updateTab(tab, false);
        mTabLayout.addTab(tab);
        if (tab.isSelected()) {
            updateTab(tab, true);
        }
        // Recomputed on every add, so the share follows the tab count when mTotal is unset: a
        // 1080px screen with 3 tabs gives 360px each.
        applyTabWidth();
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * 点 tab 切换 ViewPager 的页面；ViewPager 滑动带动 tab 由调用方加
     * TabLayout.TabLayoutOnPageChangeListener。不会像 TabLayout 自己的 setupWithViewPager
     * 那样按 adapter 的标题重建 tab。
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Each call adds another listener; tab clicks then set the pager's current item.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        TabLayout.Tab tab = mTabLayout.getTabAt(viewPager.getCurrentItem());
        // Matches the selected tab to the pager's current page; if there is no tab at that index,
        // nothing changes.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    private void updateTab(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom view are left alone.
        if (view == null) {
            return;
        }
        TextView tvTitle = view.findViewById(R.id.tv_tab_title);
        TextView tvNum = view.findViewById(R.id.tv_tab_num);
        View line = view.findViewById(R.id.v_tab_line);
        int color = selected ? mSelectedColor : mNormalColor;
        tvTitle.setTextColor(color);
        tvTitle.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvNum.setTextColor(color);
        // INVISIBLE rather than GONE keeps the tab height the same whether it is selected or not.
        line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 每个 tab 的最小宽度 = 总宽 / 个数；个数没设时按已加的 tab 数
     */
    private void applyTabWidth() {
        int count = mTotal > 0 ? mTotal : mTabLayout.getTabCount();
        if (count <= 0) {
            return;
        }
        int total = mTotalWidth > 0 ? mTotalWidth : getResources().getDisplayMetrics().widthPixels;
        // Integer division drops the remainder pixels, e.g. 1000 / 3 gives 333.
        int tabWidth = total / count;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                // This is only a minimum, so a tab with wider content can still grow past its
                // share.
                tab.getCustomView().setMinimumWidth(tabWidth);
            }
        }
        mTabLayout.requestLayout();
    }
}
