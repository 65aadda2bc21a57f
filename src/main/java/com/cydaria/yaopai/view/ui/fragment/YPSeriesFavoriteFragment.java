/*
 * Lists the series returned by the presenter's getSeriesFavorite, page by page, with no id
 * argument. initView only prepares the refresh layout. initData builds the list and adapter, then
 * requests page 1. Refresh, load-more and error rollback follow the same pageIndex pattern as the
 * other list fragments. setSeriesFavorite appends into the list the adapter holds.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPSeriesFavoriteListPresenter;
import com.cydaria.yaopai.mvp.views.YPSeriesFavoriteListView;
import com.cydaria.yaopai.view.adapter.YPSeriesListAdapter;
import com.cydaria.yaopai.view.myview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YPSeriesFavoriteFragment extends AbstractBaseFragment<YPSeriesFavoriteListPresenter,YPSeriesFavoriteListView> implements YPSeriesFavoriteListView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private YPSeriesListAdapter mAdapter;
    /**
     * Shared with the adapter; setSeriesFavorite adds to it and then calls notifyDataSetChanged.
     */
    List<SeriesBean.ResultBean> results =new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_ypseries_favorite;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
    }

    @Override
    protected void initData() {
        // Builds the adapter before the first request, so mAdapter exists when the response
        // arrives; refresh and load-more also depend on it.
        initRecycleView();
        getPresenter().getSeriesFavorite(pageIndex);
    }


    private void initRecycleView() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(layoutManager);
        mAdapter = new YPSeriesListAdapter(getActivity(), results, R.layout.yp_recycle_series_list);
        // Divider 10 dp thick, converted to pixels, in the white colour resource.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL, UiUtils.dip2px(getActivity(),10),getResources().getColor(R.color.yp_white));
        rvView.addItemDecoration(divider);
        rvView.setAdapter(mAdapter);
    }
    /**
     * 1-based page number; each request sends only this value.
     */
    private int pageIndex =1;

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        mAdapter.clearData();
        getPresenter().getSeriesFavorite(pageIndex);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex ++;
        getPresenter().getSeriesFavorite(pageIndex);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Steps back only above page 1. Example: load-more to page 3 fails, so the page returns to
        // 2.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void setSeriesFavorite(SeriesBean seriesBean) {
        List<SeriesBean.ResultBean> result = seriesBean.getResult();
        // A total of 0 shows the empty view. A non-empty result is appended and the whole list is
        // redrawn. An empty result with a non-zero total changes nothing, and load-more stays as
        // it was.
        if((seriesBean.getTotal()==0)){
            rlNodata.setVisibility(View.VISIBLE);
        }else {
            rlNodata.setVisibility(View.GONE);
            if(result.size()>0){
                results.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public YPSeriesFavoriteListPresenter getPresenter() {
        // Each call creates a new presenter bound to this view.
        return new YPSeriesFavoriteListPresenter(this);
    }
}
