/*
 * Shows a two-column staggered grid of trend items for one city or one location, with pages loaded
 * as the user scrolls. initData reads "cityId" and "locationId" from the host activity's intent
 * and the "hot" flag from the fragment arguments, then asks the presenter for page 1. loadMore
 * asks for the next page. Each response comes back through setCityTrend or setCityLocationTrend,
 * which append to dataList and refresh the adapter. The loadingPage and pageIndex pair records
 * which page was requested and which one was answered.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.YPLocationTrendBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationTrendPresenter;
import com.cydaria.yaopai.mvp.views.YPSearchLocationTrendView;
import com.cydaria.yaopai.view.adapter.YPCityLocationTrendAdapter;
import com.cydaria.yaopai.view.myview.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YPLocationTrendFragment extends AbstractBaseFragment<YPSearchLocationTrendPresenter, YPSearchLocationTrendView> implements YPSearchLocationTrendView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    private YPCityLocationTrendAdapter mAdapter;

    /**
     * Set from the "hot" argument in initData and passed unchanged to every request.
     */
    private  boolean isHot;

    private String cityId;

    private String locationId;

    /**
     * Pages are 1-based; pageIndex is the last page answered, so the first load always asks for
     * page 1.
     */
    private int pageIndex = 1;

    /**
     * The page number of the request in flight. Result handlers copy it into pageIndex, so a
     * first-load response keeps pageIndex at 1.
     */
    private int loadingPage = 1;

    /**
     * Handed to the adapter at construction. Pages are only ever appended and never cleared, so
     * each response adds to what is already shown.
     */
    List<TrendBaen> dataList = new ArrayList<>();
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * The flag travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment, and initData reads it back under the same "hot" key.
     */
    public static YPLocationTrendFragment getInstance(boolean isHot) {
        YPLocationTrendFragment fragment = new YPLocationTrendFragment();
        //  Bundle是需要携带的数据
        Bundle bundle = new Bundle();
        bundle.putBoolean("hot", isHot);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_yp_location_trend;
    }


    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        // Pull-to-refresh is turned off, so the layout is used only for load-more. Load-more is
        // switched on again once a page with items arrives.
        srlView.setEnableRefresh(false);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the grid does not shuffle items between columns when they have
        // different heights.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvView.setLayoutManager(gridLayoutManager);
        rvView.setItemAnimator(null);
        rvView.setHasFixedSize(true);
        // The two arguments work out to a spacing of 12f and a count of 2, which matches the
        // grid's two spans.
        rvView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), (float) 6 * 2, 2));
        mAdapter = new YPCityLocationTrendAdapter(mContext, dataList, R.layout.yp_recycle_item_my_like);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        cityId = getActivity().getIntent().getStringExtra("cityId");
        locationId = getActivity().getIntent().getStringExtra("locationId");
        isHot = getArguments().getBoolean("hot");
        // Both checks are independent. If the intent carries both ids, two requests go out and
        // both result lists are appended.
        if (!TextUtils.isEmpty(cityId)){
            getPresenter().getCityTrend(cityId,pageIndex,isHot);
        }
        if (!TextUtils.isEmpty(locationId)){
            getPresenter().getTrendLocation(locationId,pageIndex,10,isHot);
        }
    }

    @Override
    public YPSearchLocationTrendPresenter getPresenter() {
        return new YPSearchLocationTrendPresenter(this);
    }

    @Override
    public void setCityTrend(YPLocationTrendBean bean) {
        List<TrendBaen> result = bean.getResult();
        // Commits the page that was just answered. For example, pageIndex 2 and a loadMore call
        // send page 3, and this line sets pageIndex to 3 when it returns.
        pageIndex = loadingPage;
        if (result.size()>0){
            rvView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            srlView.setEnableLoadMore(true);
            dataList.addAll(result);
            mAdapter.notifyDataSetChanged();
        }else {
            // An empty page after the first one ends paging. An empty first page (pageIndex 1)
            // changes no views.
            if(pageIndex>1){
                srlView.setNoMoreData(true);
            }
        }
    }

    @Override
    public void loadMore() {
        // The index advances only when a page arrives, so a retry asks for the same page.
        loadingPage = pageIndex+1;
        if (!TextUtils.isEmpty(cityId)){
            getPresenter().getCityTrend(cityId,loadingPage,isHot);
        }
        if (!TextUtils.isEmpty(locationId)){
            getPresenter().getTrendLocation(locationId,loadingPage,10,isHot);
        }
    }

    @Override
    public void setCityLocationTrend(YPLocationTrendBean bean, String str) {
        List<TrendBaen> result = bean.getResult();
        // Follows the same steps as setCityTrend. The str argument is not read.
        pageIndex = loadingPage;
        if (result.size()>0){
            rvView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            srlView.setEnableLoadMore(true);
            dataList.addAll(result);
            mAdapter.notifyDataSetChanged();
        }else {
            if(pageIndex>1){
                srlView.setNoMoreData(true);
            }
        }
    }
}
