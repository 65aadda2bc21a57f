/*
 * Lists series for one category, page by page, for a photographer whose id comes from the host
 * activity's intent. initData reads both values and calls getData, which also serves refresh and
 * load-more. getData sends an empty category when the category equals the literal it checks.
 * setSeriesList uses the response's total to choose between the empty view and appending into the
 * adapter. A failed request rolls the page back.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCarefullySelectedSeriesPresenter;
import com.cydaria.yaopai.mvp.views.YPCarefullySelectedSeriesView;
import com.cydaria.yaopai.view.adapter.YPCarefullySelectedSeriesAdapter;
import com.cydaria.yaopai.view.myview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YPSeriesChildFragment extends AbstractBaseFragment<YPCarefullySelectedSeriesPresenter,YPCarefullySelectedSeriesView> implements YPCarefullySelectedSeriesView {


    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    /**
     * Read from the "photographyCategory" argument set by getInstance; getData calls equals on it,
     * so it must not be null.
     */
    private String photographyCategory;
    /**
     * Read from the activity intent's "teacherId" extra, which is null if the starting activity
     * did not set it.
     */
    private String photographerId;

    private YPCarefullySelectedSeriesAdapter mAdapter;

    public static YPSeriesChildFragment getInstance(String seriesType) {
        YPSeriesChildFragment fragment = new YPSeriesChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("photographyCategory",seriesType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_series_child;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(layoutManager);
        mAdapter = new YPCarefullySelectedSeriesAdapter(getActivity(), results, R.layout.yp_recycle_series_child_layout);
        // A divider 30 dp thick, converted to pixels, in the white colour resource.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL, UiUtils.dip2px(getActivity(),30),getResources().getColor(R.color.yp_white));
        rvView.addItemDecoration(divider);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        photographyCategory = getArguments().getString("photographyCategory");
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        photographerId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("teacherId");
        getData();
    }

    private void getData(){
        if(photographyCategory.equals("全部")){
            getPresenter().getSeriesListWithName(pageIndex,"",photographerId);
        }else {
            getPresenter().getSeriesListWithName(pageIndex,photographyCategory,photographerId);
        }
    }

    /**
     * 1-based page; set to 1 by refresh, raised by load-more, lowered by onError above 1.
     */
    int pageIndex = 1;
    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Re-enables load-more after an earlier response marked the data as finished.
        srlView.setNoMoreData(false);
        mAdapter.clearData();
        getData();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        getData();
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public YPCarefullySelectedSeriesPresenter getPresenter() {
        return new YPCarefullySelectedSeriesPresenter(this);
    }

    @Override
    public void setSeriesList(SeriesBean seriesBean) {
        List<SeriesBean.ResultBean> result = seriesBean.getResult();
        // A total of 0 shows the empty view and leaves the adapter alone. Otherwise a non-empty
        // result is appended through addData. An empty result means the pages ran out: example,
        // total 25 and page 3 comes back empty, so load-more is marked finished and turned off.
        if((seriesBean.getTotal()==0)){
            rlNodata.setVisibility(View.VISIBLE);
        }else {
            rlNodata.setVisibility(View.GONE);
            if(result.size()>0){
                srlView.setEnableLoadMore(true);
                mAdapter.addData(result);
            }else {
                srlView.finishLoadMoreWithNoMoreData();
                srlView.setEnableLoadMore(false);
            }
        }
    }

    List<SeriesBean.ResultBean> resultBeans =new ArrayList<>();
    /**
     * The list handed to the adapter in initView.
     */
    List<SeriesBean.ResultBean> results =new ArrayList<>();
}
