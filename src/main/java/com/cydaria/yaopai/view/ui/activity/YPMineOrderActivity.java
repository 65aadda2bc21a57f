/*
 * Builds the order screen, where a strip of four tabs is paired one to one with four child
 * fragments in a view pager, and the two stay in step as the user moves between them. initView
 * does all the setup, and initData has nothing to load.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.ui.fragment.YPMineOrderChildFragment;

import java.util.ArrayList;

/**
 * 我的订单
 *
 */

public class YPMineOrderActivity extends AbstractBaseActivity {
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
        // The total of 4 must match the four addTab calls below and the four pages in list, kept
        // in the same count and order.
        etlLayout.setTotal(4);
        etlLayout.addTab("全部订单");
        etlLayout.addTab("待支付");
        etlLayout.addTab("已支付");
        etlLayout.addTab("退款/售后");
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(YPMineOrderChildFragment.getInstance("all"));
        list.add(YPMineOrderChildFragment.getInstance("all"));
        list.add(YPMineOrderChildFragment.getInstance("all"));
        list.add(YPMineOrderChildFragment.getInstance("all"));
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), list);
        vpView.setAdapter(adapter);
        // Swipes on the pager update the selected tab of the inner TabLayout through this
        // listener.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);
    }

    @Override
    protected void initData() {

    }

    /**
     * Starts the screen with the given id stored as the "teacherId" extra.
     */
    public static void start(Context context, String teacherid) {
        Intent intent = new Intent(context, YPMineOrderActivity.class);
        intent.putExtra("teacherId", teacherid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_mine_order;
    }
}
