/*
 * Shows four fragment pages in a ViewPager under a MagicIndicator tab strip and opens on the page
 * index passed by the launching intent. initView fills the fragment list and then calls
 * initMagicIndicator. That method builds four titles in the same order, attaches the indicator,
 * and sets the adapter before selecting the starting page.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.ui.fragment.ShouCangArticleFragment;
import com.cydaria.yaopai.view.ui.fragment.ShouCangFragment;
import com.cydaria.yaopai.view.ui.fragment.YPCollectTrendFragment;
import com.cydaria.yaopai.view.ui.fragment.YPSeriesFavoriteFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WoDe_ShouCangCourseList_Activity extends AbstractBaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    /**
     * Page order here must match the title order in initMagicIndicator, because tab i and page i
     * are paired only by index.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        setImmBar();
        // Must run before initMagicIndicator, which hands this list to the adapter.
        fragments.add(new YPCollectTrendFragment());
        fragments.add(new YPSeriesFavoriteFragment());
        fragments.add(new ShouCangArticleFragment());
        fragments.add(new ShouCangFragment());
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("动态");
        titles.add("约拍");
        titles.add("文章");
        titles.add("课程");
        int screenWidth = UiUtils.getScreenWidth();
        // Called before the pager has an adapter; the numeric arguments are passed through as they
        // stand.
        IndicatorView.magicIndicator(magicIndicator, mViewPager, titles, 1, 14, screenWidth, true);
        // The cast holds because the field is created as an ArrayList.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
        // Defaults to the first page when the caller sent no "position" extra; ViewPager clamps an
        // out-of-range value to the nearest valid page.
        int position = getIntent().getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_courselist;
    }

    @Override
    public void initData() {

    }
}
