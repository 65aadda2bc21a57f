/*
 * Lists a photographer's trend posts in a paged RecyclerView under a pull-to-refresh layout, and
 * the user can switch between a list and a three-column grid. Pages are requested from
 * YPMyWorksPresenter by page number and photographer id. They arrive in setDataFromNet, which
 * appends them to the adapter. Like and unlike requests arrive as EventBus events and go to a
 * separate YPTrendUnLikePresenter, and a successful like posts the points earned back on the bus.
 * The fragment registers on the bus in initView and unregisters in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPMyWorksPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.views.YPMyworksView;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;
import com.cydaria.yaopai.view.adapter.YPCarefullySelectedTrendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPCarefullySelectedTrendFragment extends AbstractBaseFragment<YPMyWorksPresenter, YPMyworksView> implements YPMyworksView, YPTrendUnLikeView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rb_list)
    RadioButton rbList;
    @BindView(R.id.rb_grid)
    RadioButton rbGrid;
    @BindView(R.id.rg_view)
    RadioGroup rgView;
    /**
     * Page number to request next. It starts at 1 and is reset to 1 by pull-down refresh.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * Backing list handed to every adapter this fragment creates, in both list and grid mode.
     */
    List<ThrendBeans.ResultBean> resultBeans = new ArrayList<>();
    private YPCarefullySelectedTrendAdapter mAdapter;
    private String photographerId;
    private YPTrendUnLikePresenter ypTrendUnLikePresenter;

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_carefully_selected_trend;
    }

    @Override
    protected void initView(View v) {
        // This registration pairs with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        initRefreshLayout(srlView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(manager);
        ypTrendUnLikePresenter = new YPTrendUnLikePresenter(this);
        mAdapter = new YPCarefullySelectedTrendAdapter(getActivity(), resultBeans, R.layout.yp_recycle_carefully_selected_trend_item);
        rbList.setChecked(true);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The photographer id is kept here for the later refresh and load-more requests.
        photographerId = getActivity().getIntent().getStringExtra("teacherId");
        getPresenter().getDataFromNet(pageIndex, photographerId);
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // Refresh restarts at page 1. It re-enables load-more in case a short page had ended it,
        // and empties the adapter before the new first page arrives.
        pageIndex = 1;
        srlView.setNoMoreData(false);
        mAdapter.clearData();
        getPresenter().getDataFromNet(pageIndex, photographerId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page number is raised before the request. A failed load rolls it back in onError, so
        // the next pull-up asks for that page again.
        pageIndex++;
        loadingMore = true;
        getPresenter().getDataFromNet(pageIndex, photographerId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // A failed first load leaves loadingMore false, so the page stays at 1. The rollback needs
        // a pending load-more and a page above 1.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public YPMyWorksPresenter getPresenter() {
        return new YPMyWorksPresenter(this);
    }

    @Override
    public void setDataFromNet(List<ThrendBeans.ResultBean> bean) {
        loadingMore = false;
        // Fewer than 10 items marks the end. For example, if page 3 returns 7 rows, further
        // pull-ups stop until the next refresh. A page of exactly 10 leaves load-more open.
        if (bean.size() < 10) {
            srlView.finishLoadMoreWithNoMoreData();
        }
        mAdapter.addData(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLikeTrend(YPTrendUnLikeEvent event) {
        // Only events tagged CarefullySelectedTrend are handled here. isUnLike picks the
        // Trend.UnLike or the Trend.Like action for the given trend id.
        if (event.getType().equals("CarefullySelectedTrend")) {
            if (event.isUnLike()) {
                ypTrendUnLikePresenter.getTrendLike("Trend.UnLike", event.getTrendId());
            } else {
                ypTrendUnLikePresenter.getTrendLike("Trend.Like", event.getTrendId());
            }
        }
    }

    @Override
    public void setTrendUnLike(String action, StateBean bean) {
        // Only a like whose response has at least one Extras entry yields points. The Points value
        // of the first entry is re-posted on the bus for other subscribers.
        if (action.equals("Trend.Like") && bean.Extras.size() > 0) {
            int points = bean.Extras.get(0).Points;
            EventBus.getDefault().post(new GetTrendLikePointsEvent("Trend.Like", points));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.rb_list, R.id.rb_grid})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_list:
                //切换为列表
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                rvView.setLayoutManager(manager);
                // Switching layouts builds a new adapter over the same resultBeans list, using the
                // list item layout.
                mAdapter = new YPCarefullySelectedTrendAdapter(getActivity(), resultBeans, R.layout.yp_recycle_carefully_selected_trend_item);
                rvView.setAdapter(mAdapter);
                break;
            case R.id.rb_grid:
                //切换为网格
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                rvView.setLayoutManager(gridLayoutManager);
                mAdapter = new YPCarefullySelectedTrendAdapter(getActivity(), resultBeans, R.layout.yp_recycle_carefully_selected_trend_grid);
                rvView.setAdapter(mAdapter);
                break;
        }
    }
}
