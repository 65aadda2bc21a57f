/*
 * Shows coupons as three fragment pages in a ViewPager with a tab indicator. initData builds the
 * fragment list and the title list in the same order before wiring them up, so title i labels
 * fragment i.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.ui.fragment.Coupon_Finished_Fragment;
import com.cydaria.yaopai.view.ui.fragment.Coupon_Used_Fragment;
import com.cydaria.yaopai.view.ui.fragment.Coupon_Viable_Fragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

//优惠券页面
public class WoDe_Coupon_Activity extends BaseActivity {


    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Pages in display order, matching the titles that initData adds to mTitleDataList.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> mTitleDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_youhui;
    }

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "我的优惠券");
    }

    @Override
    public void initData() {
        fragments.add(new Coupon_Viable_Fragment());
        fragments.add(new Coupon_Used_Fragment());
        fragments.add(new Coupon_Finished_Fragment());
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("可使用");
        mTitleDataList.add("未开始");
        mTitleDataList.add("已失效");
        initViewPagerIndicator();
    }

    @Override
    protected void initListener() {

    }

    private void initViewPagerIndicator() {

        // Both lists share the same order, so adding a page needs an entry in each.
        IndicatorView.magicIndicator((MagicIndicator) findViewById(R.id.magic_indicator), mViewPager, mTitleDataList, 1, 16, UiUtils.getScreenWidth(), false);
        // The cast succeeds because fragments is created as an ArrayList.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
    }
}
