/*
 * Shows a two-page bills screen with a tab indicator over a ViewPager. initView fills the fragment
 * list and then calls initMagicIndicator. That method links the indicator to the pager with two
 * labels and sets an adapter over the list. The list order matches the label order: InComeFragment
 * goes with label 0 and PayFragment with label 1.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.ui.fragment.InComeFragment;
import com.cydaria.yaopai.view.ui.fragment.PayFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WoDe_PaidList_Activity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Holds the pager pages in tab order; position i is shown under label i.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_paidlist;
    }

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "账单");
        fragments.add(new InComeFragment());
        fragments.add(new PayFragment());
        // Must follow the adds above, because the adapter built inside receives this list.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        ArrayList<String> mData_magic_indicator = new ArrayList<>();
        mData_magic_indicator.add("明细");
        mData_magic_indicator.add("提现");
        // The width argument multiplies before dividing to lose less to integer division: a 1081
        // px screen gives 2162 / 3 = 720.
        IndicatorView.magicIndicator(magicIndicator, mViewPager, mData_magic_indicator, 0, 15, ((UiUtils.getScreenWidth() * 2) / 3), false);

        // The cast succeeds because the field was created as an ArrayList; it is only needed
        // because the field's declared type is List.
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
    }
}
