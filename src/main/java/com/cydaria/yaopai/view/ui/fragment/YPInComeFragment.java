/*
 * Lists the user's income and withdrawal history in a paged RecyclerView. initData builds the
 * adapter over results and requests page 1, load-more asks for the next page, and refresh clears
 * the adapter and restarts at page 1. Each non-empty result is appended to results and redrawn.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPUserFundsHistoryPresenter;
import com.cydaria.yaopai.mvp.views.YPUserFundsHistoryView;
import com.cydaria.yaopai.view.adapter.YPInComeListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 收入/提现明细
 */

public class YPInComeFragment extends AbstractBaseFragment<YPUserFundsHistoryPresenter, YPUserFundsHistoryView> implements YPUserFundsHistoryView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    private String userId;
    private YPInComeListAdapter mAdapter;
    /**
     * One-based page number; onError steps it back after a failure so that page is requested
     * again, never going below 1.
     */
    private int pageIndex = 1;
    ArrayList<TutorialBean.ResultBean> results = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(linearLayoutManager);
        mAdapter = new YPInComeListAdapter(getActivity(), results, R.layout.item_tixianlist_layout);
        rvView.setAdapter(mAdapter);
        // getPresenter returns a new presenter each call, so every request here goes through a
        // fresh instance.
        getPresenter().getUserFundsHistory(pageIndex);

    }

    @Override
    public YPUserFundsHistoryPresenter getPresenter() {
        return new YPUserFundsHistoryPresenter(this);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        ++pageIndex;
        getPresenter().getUserFundsHistory(pageIndex);

    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Clears the adapter's data before asking for page 1 again.
        mAdapter.clearData();
        getPresenter().getUserFundsHistory(pageIndex);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void setFundsHistory(TutorialBean success) {
        ArrayList<TutorialBean.ResultBean> result = success.Result;

        // An empty page adds nothing and leaves the list as it was.
        if (result.size() > 0) {
            results.addAll(result);
            mAdapter.notifyDataSetChanged();
        }

    }
}
