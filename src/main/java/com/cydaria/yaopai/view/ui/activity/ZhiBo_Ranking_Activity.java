/*
 * Shows two course rankings, free and bestseller, as fragments in a ViewPager with a tab indicator
 * whose titles follow the same order. initData opens on the bestseller page unless the launch
 * intent sets isFreeRanking to true.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.ui.fragment.BestsellerFragment;
import com.cydaria.yaopai.view.ui.fragment.FreeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 课程排行
 */
public class ZhiBo_Ranking_Activity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Order matters: index 0 is the free ranking and index 1 the bestseller ranking, matching the
     * indicator titles.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhibo_ranking;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        fragments.add(new FreeFragment());
        fragments.add(new BestsellerFragment());
        initMagicIndicator();
    }

    @Override
    public void initData() {
        // The adapter is already set in initView, so item 1 lands on the bestseller fragment; the
        // free page is the default item 0.
        if (!getIntent().getBooleanExtra("isFreeRanking", false)) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 指示器
     */
    private void initMagicIndicator() {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("免费排行");
        titles.add("畅销排行");
        IndicatorView.magicIndicator(magicIndicator, mViewPager, titles, 1, 15, UiUtils.getScreenWidth() / 2, false);
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
