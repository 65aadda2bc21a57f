/*
 * onCreateView binds the layout, attaches the adapter and the empty view, installs the listeners
 * and requests page 1. A refresh resets pageIndex to 1 and replaces the list, while a load-more
 * advances it and appends. Each response goes through mAdapter, and onDestroyView sets it to null
 * before unbinding, so a reply that arrives after the view is gone is dropped.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.adapter.TiXianListAdapter;
import com.cydaria.yaopai.view.ui.activity.YPBillDetailActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import okhttp3.Call;

/**
 * 账单页的“提现”页：当前用户的提现记录（UserWithdraw.Search），每页 10 条，点一条看提现详情。
 */
public class PayFragment extends Fragment {

    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    private Unbinder mUnbinder;
    private TiXianListAdapter mAdapter;
    /**
     * The 1-based page most recently requested; a failed load-more rolls it back.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        // This must come before the adapter and listener setup, which use the fields it fills.
        mUnbinder = ButterKnife.bind(this, view);
        mAdapter = new TiXianListAdapter(getActivity());
        lvView.setAdapter(mAdapter);
        // The ListView shows rlNodata instead of itself whenever the adapter has no items.
        lvView.setEmptyView(rlNodata);
        initListener();
        // 视图重建时从第一页重新加载
        pageIndex = 1;
        requestWithdrawList(true);
        return view;
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void reFresh() {
                pageIndex = 1;
                requestWithdrawList(true);
            }

            @Override
            public void loadMore() {
                pageIndex++;
                requestWithdrawList(false);
            }
        });
        lvView.setOnItemClickListener((parent, view, position, id) -> {
            // Casts the adapter's item to the bean type the list is filled with.
            TutorialBean.ResultBean item = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
            // true：按提现单打开详情
            YPBillDetailActivity.start(getActivity(), item.Id, true);
        });
    }

    private void requestWithdrawList(final boolean isRefresh) {
        // pageIndex is read into the request as it is built, so later changes do not affect a
        // request already sent.
        NetUtils.getPostFormBuilder()
                .addParams("api", "UserWithdraw.Search")
                .addParams("fields", "Id,Amount,CompletedAt,State,CreatedAt")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        // 页面已销毁时不再刷新列表
                        if (mAdapter == null || response == null) {
                            return;
                        }
                        // isRefresh is true for the first load and for refresh, and false for
                        // load-more.
                        mAdapter.addData(response.Result, isRefresh);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Undoes the load-more increment: if page 3 fails, pageIndex returns to 2
                        // and the next load-more asks for page 3 again; a failed first page stays
                        // at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
        // Guards the case where no binding was created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
