/*
 * Shows two fragment pages, YPInComeFragment and PayFragment, in a ViewPager with a MagicIndicator
 * tab strip, all set up from initView.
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
import com.cydaria.yaopai.view.ui.fragment.PayFragment;
import com.cydaria.yaopai.view.ui.fragment.YPInComeFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @Use 收入支出
 */
public class YPMineFundsHistoryActivity extends AbstractBaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        //创建fragment
        fragments.add(new YPInComeFragment());
        // Order matters: the first title labels YPInComeFragment and the second labels
        // PayFragment, matched by position.
        fragments.add(new PayFragment());
        //初始化指针
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        ArrayList<String> mTitleList = new ArrayList<>();
        mTitleList.add("明细");
        mTitleList.add("提现");
        // The indicator gets 0, 15 and two thirds of the screen width, for example 720 px on a
        // 1080 px screen, with integer division rounding down.
        IndicatorView.magicIndicator(magicIndicator, mViewPager, mTitleList, 0, 15, UiUtils.getScreenWidth() * 2 / 3, false);
        // The cast holds because fragments is created as an ArrayList, and the list must be filled
        // before this adapter is built.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
    }


    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    public int getLayoutId() {
        return R.layout.activity_wode_paidlist;

    }

}
