/*
 * Shows a vertical list of items fetched page by page for the user id from getInstance. The paging
 * and response handling match the liked-items grid: refresh resets to page 1 and clears the
 * adapter, load-more advances the page, and setDataFromNet appends into resultBeans, which the
 * adapter shares. A failed request rolls the page back whenever it is above 1. Any
 * YPDeleteTrendRefreshWorksEvent from EventBus reloads the list from page 1. The subscription is
 * opened in initView and closed in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.eventbus.YPDeleteTrendRefreshWorksEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPMyWorksPresenter;
import com.cydaria.yaopai.mvp.views.YPMyworksView;
import com.cydaria.yaopai.view.adapter.YPMineWorksAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPMyWorksFragment extends AbstractBaseFragment<YPMyWorksPresenter, YPMyworksView> implements YPMyworksView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private YPMineWorksAdapter ypMineWorksAdapter;
    /**
     * 1-based page number sent with each request; reset to 1 by refresh and by the delete event.
     */
    private int pageIndex = 1;

    private String userId;

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_my_works;
    }

    /**
     * Puts the id under "id", the key initData reads; without these arguments initData throws on
     * getArguments().
     */
    public static YPMyWorksFragment getInstance(String id){
        YPMyWorksFragment fragment =new YPMyWorksFragment();
        Bundle bundle =new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Registered here so getCommentLikeEvent can receive events; the registration is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initRefreshLayout(srlView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(layoutManager);
        rvView.setItemAnimator(null);
        rvView.setHasFixedSize(true);
        // The adapter holds resultBeans, the list setDataFromNet fills.
        ypMineWorksAdapter = new YPMineWorksAdapter(getActivity(),resultBeans, R.layout.yp_recycle_item_my_works);
        rvView.setAdapter(ypMineWorksAdapter);

    }

    @Override
    protected void initData() {
        userId = getArguments().getString("id");
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public YPMyWorksPresenter getPresenter() {
        return new YPMyWorksPresenter(this);
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        ypMineWorksAdapter.clearData();
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page advances before the request; onError undoes the step if the request fails.
        pageIndex++;
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Unlike the liked-items grid, there is no load-more flag: any error while above page 1
        // steps back. Example: a load-more for page 2 fails, so pageIndex returns to 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    List<ThrendBeans.ResultBean> resultBeans =new ArrayList<>();
    @Override
    public void setDataFromNet(List<ThrendBeans.ResultBean> dataFromNet) {
        if(dataFromNet.size()>0){
            rvView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            srlView.setEnableLoadMore(true);
            // New items go in at the old size. Example: 8 shown plus 5 new inserts positions 8 to
            // 12; an empty list inserts from 0.
            if(resultBeans.size()>0){
                int size = resultBeans.size();
                resultBeans.addAll(dataFromNet);
                ypMineWorksAdapter.notifyItemRangeInserted(size,dataFromNet.size());
            }else {
                resultBeans.addAll(dataFromNet);
                ypMineWorksAdapter.notifyItemRangeInserted(0,dataFromNet.size());
            }
        }else {
            // On page 1 an empty response makes the empty-state layout visible, turns load-more
            // off and sets its text and image.
            if(pageIndex==1){
                rlNodata.setVisibility(View.VISIBLE);
                srlView.setEnableLoadMore(false);
                tvNodata.setText("您还没有发布作品，快去发布吧！");
                nodata.setImageResource(R.mipmap.icon_notthrenddata);
            }
            srlView.finishLoadMoreWithNoMoreData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommentLikeEvent(YPDeleteTrendRefreshWorksEvent event){
        // Any non-null event triggers a full reload; its content is not read.
        if(event == null){
            return;
        }
        pageIndex = 1;
        ypMineWorksAdapter.clearData();
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
