/*
 * Shows a list of YBDetailBean history entries together with a total that the caller passes in
 * through start. initView builds the RecyclerView and the adapter over datas. initData then asks
 * the presenter for the history and hands the total to the adapter. The presenter answers through
 * pointsHistory, which appends the entries. initData uses mAdapter, so it only works after
 * initView has created it.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.YBDetailBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YBDetailPresenter;
import com.cydaria.yaopai.mvp.views.YBDetailView;
import com.cydaria.yaopai.view.adapter.YPMineYBDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class YPMineYBDetailActivity extends AbstractBaseActivity<YBDetailPresenter, YBDetailView> implements YBDetailView {
    @BindView(R.id.rv_view)
    RecyclerView mRecycleView;
    private YPMineYBDetailAdapter mAdapter;
    /**
     * List handed to the adapter at construction; entries arrive later through addData.
     */
    List<YBDetailBean> datas = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ybdetail;
    }
    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mAdapter = new YPMineYBDetailAdapter(this, datas, R.layout.layout_ybdetail_item);
        mRecycleView.setAdapter(mAdapter);
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when the activity was started without the "total" extra, and
        // that null is passed on to the adapter unchanged.
        String total = intent.getStringExtra("total");
        getPresenter().getUserPointsHistory();
        mAdapter.setTotalCoins(total);
    }
    @Override
    public YBDetailPresenter getPresenter() {
        return  new YBDetailPresenter(this);
    }
    public static void start(Context context, String total) {
        Intent intent = new Intent(context, YPMineYBDetailActivity.class);
        intent.putExtra("total", total);
        context.startActivity(intent);
    }
    @Override
    public void pointsHistory(List<YBDetailBean> data) {
        if(data.size()>0){
            mAdapter.addData(data);
        }
    }
}
