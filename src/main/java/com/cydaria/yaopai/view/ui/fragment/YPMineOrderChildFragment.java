/*
 * A fragment that shows series orders in a vertical RecyclerView. initView sets a
 * LinearLayoutManager and a MySeriesOrderAdapter built from seriesBeans and the order-row layout.
 * The getInstance factory is the way to create the fragment with its "type" argument.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.view.adapter.MySeriesOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class YPMineOrderChildFragment extends  AbstractBaseFragment{

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    /**
     * This list starts empty and is passed to the adapter in initView.
     */
    ArrayList<SeriesBean> seriesBeans = new ArrayList<>();

    private MySeriesOrderAdapter mySeriesOrderAdapter;

    /**
     * "type" is placed in the arguments bundle rather than a field, so it comes back when the
     * system re-creates the fragment.
     */
    public static YPMineOrderChildFragment getInstance(String type){
        YPMineOrderChildFragment mineOrderChildFragment = new YPMineOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        mineOrderChildFragment.setArguments(bundle);
        return mineOrderChildFragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_mine_order_child;
    }

    @Override
    protected void initView(View rootView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(linearLayoutManager);
        // The adapter gets the host activity as its context, so it must be built in initView while
        // the fragment is attached.
        mySeriesOrderAdapter = new MySeriesOrderAdapter(getActivity(),seriesBeans,R.layout.yp_recycle_series_order_list);
        rvView.setAdapter(mySeriesOrderAdapter);

    }

    @Override
    protected void initData() {
        getActivity().getIntent().getStringExtra("teacherId");
    }
}
