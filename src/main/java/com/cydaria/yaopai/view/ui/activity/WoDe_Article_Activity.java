/*
 * Shows the user's own articles in two tabs, all articles then drafts, inside a pager that cannot
 * be swiped. The magic indicator switches between the tabs, and an optional "position" extra picks
 * the opening tab.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.myview.ViewPagerSlide;
import com.cydaria.yaopai.view.ui.fragment.ArticleDraftFragment;
import com.cydaria.yaopai.view.ui.fragment.WoDeArticleFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WoDe_Article_Activity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPagerSlide mViewPager;

    List<Fragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_article;
    }

    @Override
    public void initView() {

        setToolbarNoEN(R.id.toolbar, "我的文章");

        // Fragment order must match the tab name order in initMagicIndicator: index 0 is all
        // articles and index 1 is drafts.
        fragments.add(new WoDeArticleFragment());
        fragments.add(new ArticleDraftFragment());
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add("全部文章");
        tabNames.add("草稿箱");

        IndicatorView.magicIndicator(magicIndicator, mViewPager, tabNames, 1, 15, UiUtils.getScreenWidth(), true);
        // The raw cast succeeds because fragments was created as an ArrayList.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), ((ArrayList) fragments)));


        Intent intent = getIntent();

        // A missing extra opens tab 0; ViewPager clamps an out-of-range position to the nearest
        // valid tab.
        int position = intent.getIntExtra("position", 0);
        mViewPager.setCurrentItem(position);
        // With swiping disabled, the tabs change only through the indicator.
        mViewPager.setSlide(false);//禁止左右滑动
    }


    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }
}
