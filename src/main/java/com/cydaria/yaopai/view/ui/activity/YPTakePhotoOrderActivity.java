/*
 * Shows an order list split into four tabs, each a YPTakePhotoOrderChildrenFragment filtered by a
 * status string. The title depends on the stored "isPhotographerOrder" flag. initView adds the tab
 * labels and initData adds the fragments in the same order, so tab i always shows fragment i. The
 * pager and the tab layout are linked in both directions, so swiping and tapping a tab keep each
 * other in sync.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.ui.fragment.YPTakePhotoOrderChildrenFragment;

import java.util.ArrayList;

public class YPTakePhotoOrderActivity extends AbstractBaseActivity {
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
        // The total of 4 matches the four addTab calls below and the four fragments in initData.
        etlLayout.setTotal(4);
        if (SPUtils.getBoolean("isPhotographerOrder")) {
            toolbar.setTitle("摄影师订单");

        } else {
            toolbar.setTitle("我的订单");
        }
        etlLayout.addTab("全部订单");
        etlLayout.addTab("待支付");
        etlLayout.addTab("进行中");
        etlLayout.addTab("退款/售后");
    }


    @Override
    protected void initData() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The empty filter goes with the "all orders" tab.
        list.add(YPTakePhotoOrderChildrenFragment.getInstance(""));
        list.add(YPTakePhotoOrderChildrenFragment.getInstance("WaitingPayment"));
        // The in-progress tab passes several statuses in a single comma-separated string.
        list.add(
                YPTakePhotoOrderChildrenFragment.getInstance("WaitingDelivery,WaitingAccepted,WaitingShoot,WaitingResidualPayment"));
        list.add(YPTakePhotoOrderChildrenFragment.getInstance("Refunded"));

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), list);
        vpView.setAdapter(adapter);
        // This listener moves the tab indicator when the page is swiped; setupWithViewPager
        // handles the opposite direction, from tab taps to pages.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_take_photo_order;
    }
}
