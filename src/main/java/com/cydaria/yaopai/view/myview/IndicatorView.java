/*
 * Builds a text-tab indicator for a ViewPager from a list of titles. A CommonNavigator gets an
 * adapter that makes one clickable title per entry and a single line indicator whose width depends
 * on lineMode. The navigator is attached to the MagicIndicator, and then ViewPagerHelper ties the
 * indicator to the pager. Tapping a title drives the pager, and paging drives the titles and line.
 * The last step re-selects the pager's current page so the indicator does not start on page 0 when
 * the pager is already elsewhere.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.cydaria.yaopai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * 给 MagicIndicator 配上文字标题和底部横线，并和 ViewPager 双向联动。
 */
public class IndicatorView {

    /**
     * @param magicIndicator 布局里的指示器
     * @param viewPager      要联动的 ViewPager
     * @param titles         每页的标题，顺序同页面
     * @param lineMode       横线宽度：0 与标题一样宽，1 与文字一样宽，2 固定 20dp
     * @param textSize       标题字号，sp
     * @param width          标题栏总宽度，px；非 adjust 模式下每个标题占 width / 标题数
     * @param adjustMode     true 时标题平分指示器的宽度，不滚动
     */
    public static void magicIndicator(MagicIndicator magicIndicator, final ViewPager viewPager,
                                      final List<String> titles, final int lineMode, final int textSize,
                                      final int width, boolean adjustMode) {
        // Both colors and the density are read once here and captured by the adapter, so every
        // title and the line share them.
        final Context context = magicIndicator.getContext();
        final int normalColor = ContextCompat.getColor(context, R.color.views_indicator_normal);
        final int selectedColor = ContextCompat.getColor(context, R.color.views_indicator_selected);
        final float density = context.getResources().getDisplayMetrics().density;

        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(adjustMode);
        // Final copy of adjustMode, because it is read inside the anonymous adapter below.
        final boolean adjust = adjustMode;
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero titles, so no title views are created and titles.get
                // is never reached.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context ctx, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(ctx);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                // The fixed width applies only when not in adjust mode and both width and count
                // are positive, so there is no division by zero. For example, width 1080 with 4
                // titles gives each title 270 px.
                if (!adjust && width > 0 && getCount() > 0) {
                    titleView.setWidth(width / getCount());
                }
                // Index is captured per title, so tapping title 2 always jumps to page 2; this is
                // the title-to-pager half of the linking.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context ctx) {
                LinePagerIndicator indicator = new LinePagerIndicator(ctx);
                // Value 1 wraps the text and 2 uses a fixed width; 0 and any other value fall to
                // the default and span the whole title.
                switch (lineMode) {
                    case 1:
                        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                        break;
                    case 2:
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        // Fixed 20 dp converted to px, e.g. 60 px at density 3.
                        indicator.setLineWidth(20 * density);
                        break;
                    default:
                        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                        break;
                }
                // Line is 2 dp tall with 1 dp rounded ends, so the ends are fully round.
                indicator.setLineHeight(2 * density);
                indicator.setRoundRadius(1 * density);
                // Only one color is given, so the line keeps the selected color on every page.
                indicator.setColors(selectedColor);
                return indicator;
            }
        });
        // The navigator must be set before binding, so that forwarded page events have a navigator
        // to reach.
        magicIndicator.setNavigator(navigator);
        // Pager-to-indicator half of the linking: scroll and selection events from the pager move
        // the line and recolor the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // 已经不在第 0 页时（如先 setCurrentItem 再绑定），让标题跟上
        navigator.onPageSelected(viewPager.getCurrentItem());
    }
}
