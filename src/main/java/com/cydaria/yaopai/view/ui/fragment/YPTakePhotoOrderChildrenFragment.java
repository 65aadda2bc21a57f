/*
 * Lists series orders of one type page by page, with a placeholder when the first page is empty.
 * initView reads the type tag from getInstance's arguments and registers the fragment with
 * EventBus, and initData builds the adapter. Each onResume, pull-to-refresh and successful
 * YPSeriesOrderRefreshDataEvent resets to page 1, clears the adapter and asks the presenter again.
 * loadMore asks for the next page, results come back through setOrderList, and onDestroy drops the
 * EventBus registration.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.eventbus.YPSeriesOrderRefreshDataEvent;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderSearchPresenter;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderSearchView;
import com.cydaria.yaopai.view.adapter.YPSeriesOrderListAdapter;
import com.cydaria.yaopai.view.myview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPTakePhotoOrderChildrenFragment extends AbstractBaseFragment<YPSeriesOrderSearchPresenter, YPSeriesOrderSearchView> implements YPSeriesOrderSearchView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nodata)
    ImageView nodata;
    List<YPSeriesOrderSearchBean.ResultBean> datas = new ArrayList<>();


    private String type;
    /**
     * 1-based number of the last page requested; onError lowers it again after a later page fails.
     */
    private int pageIndex = 1;
    private YPSeriesOrderListAdapter mAdapter;

    public static YPTakePhotoOrderChildrenFragment getInstance(String tag) {
        YPTakePhotoOrderChildrenFragment fragment = new YPTakePhotoOrderChildrenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        // Stays registered until onDestroy; refresh only receives events while registered.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        Objects.requireNonNull(getActivity()).getIntent().getBooleanExtra("isPhotographer", false);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(manager);
        mAdapter = new YPSeriesOrderListAdapter(getActivity(), datas, R.layout.yp_recycle_order_list_layout);
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, UiUtils.dip2px(getActivity(), 12), getActivity().getResources().getColor(R.color.yb_city_unselect_color));
        rvView.addItemDecoration(divider);
        rvView.setAdapter(mAdapter);
    }

    @Override
    public YPSeriesOrderSearchPresenter getPresenter() {
        return new YPSeriesOrderSearchPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        // Runs on every resume, the first one too, so mAdapter must already exist from initData.
        // Coming back to this screen always reloads from page 1 instead of keeping the pages
        // loaded before.
        mAdapter.clearData();
        // Redraws the list as empty while the new first page loads.
        mAdapter.notifyDataSetChanged();
        getPresenter().getOrderList(pageIndex, type);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        getPresenter().getOrderList(pageIndex, type);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Example: if page 3 fails the count goes back to 2, so the next loadMore asks for page 3
        // again; page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        getPresenter().getOrderList(pageIndex, type);
    }

    /**
     * Delivered on the main thread so the adapter and presenter calls happen there. An event whose
     * isSuccess is false changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(YPSeriesOrderRefreshDataEvent event) {
        if (event.isSuccess()) {
            pageIndex = 1;
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            getPresenter().getOrderList(pageIndex, type);

        }
    }

    @Override
    public void setOrderList(List<YPSeriesOrderSearchBean.ResultBean> resultBeans) {
        // Only an empty first page shows the no-order placeholder; an empty later page appends
        // nothing and leaves the list as it is.
        if (resultBeans.size() == 0 && pageIndex == 1) {
            rlNodata.setVisibility(View.VISIBLE);
            nodata.setImageResource(R.mipmap.yp_icon_no_order);
        } else {
            rlNodata.setVisibility(View.GONE);
            mAdapter.addData(resultBeans);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_take_photo_order_children;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when the registration in initView never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
