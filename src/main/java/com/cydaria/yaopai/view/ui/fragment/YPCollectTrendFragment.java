/*
 * Shows the current user's favorited trend items as a paged list with pull-to-refresh and
 * load-more. Each request passes pageIndex and the stored user id to the presenter. The result
 * comes back through setDataFromNet and is appended to resultBeans, the list the adapter was built
 * on. Pull-down resets to page one, load-more steps forward, and a failed request steps the page
 * back so it is retried. An EventBus refresh event forces a reload; the fragment subscribes in
 * initView and unsubscribes in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CollectTrendBean;
import com.cydaria.yaopai.model.eventbus.YPRefreshCollectTrendEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCollectTrendPresenter;
import com.cydaria.yaopai.mvp.views.YPCollectTrendView;
import com.cydaria.yaopai.view.adapter.YPCollectTrendAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPCollectTrendFragment extends AbstractBaseFragment<YPCollectTrendPresenter, YPCollectTrendView> implements YPCollectTrendView {
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    /**
     * One-based number of the last requested page; it starts at 1 to match the request made in
     * initData.
     */
    int pageIndex = 1;
    /**
     * Shared with the adapter by reference, so changes here show after notifyDataSetChanged
     * without handing the adapter a new list.
     */
    List<CollectTrendBean.ResultBean> resultBeans = new ArrayList<>();
    private YPCollectTrendAdapter mAdapter;
    private String userId;

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        initRefreshLayout(srlView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(manager);
        mAdapter = new YPCollectTrendAdapter(getActivity(), resultBeans, R.layout.item_collect_thrend);
        rvView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // The id is read once here and reused by refresh, load-more and the event handler, so a
        // change to the stored id is picked up only when initData runs again.
        userId = SPUtils.getString("user_id");
        getPresenter().getTrendFavoritedSearch(pageIndex, userId);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_collect_trend;
    }

    @Override
    public YPCollectTrendPresenter getPresenter() {
        // Each call builds a new presenter bound to this view.
        return new YPCollectTrendPresenter(this);
    }

    @Override
    public void setDataFromNet(List<CollectTrendBean.ResultBean> list) {

        // A page shorter than ten items is taken as the last one. For example, a second page of 7
        // items stops further load-more, while a page of exactly 10 leaves it on and the next
        // empty page ends it.
        if (list.size() < 10) {
            srlView.finishLoadMoreWithNoMoreData();
        }
        resultBeans.addAll(list);
        mAdapter.notifyDataSetChanged();
        //判断是否有数据
        if (resultBeans.size() == 0) {
            rlNodata.setVisibility(View.VISIBLE);
            srlView.setVisibility(View.GONE);
        } else {
            rlNodata.setVisibility(View.GONE);
            srlView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // Clearing the list before the request keeps the new first page from being appended after
        // the old rows.
        pageIndex = 1;
        resultBeans.clear();
        mAdapter.notifyDataSetChanged();
        getPresenter().getTrendFavoritedSearch(pageIndex, userId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        getPresenter().getTrendFavoritedSearch(pageIndex, userId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Undoes the increment from loadMore so the next load-more asks for the same page again.
        // For example, a failed page 3 leaves pageIndex at 2 and the next load-more requests 3;
        // page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(YPRefreshCollectTrendEvent event) {
        if (event.isRefresh()) {
            pageIndex = 1;
            resultBeans.clear();
            mAdapter.notifyDataSetChanged();
            // Resets the no-more-data flag that a short page may have set, so load-more works
            // again on the reloaded list.
            srlView.setNoMoreData(false);
            getPresenter().getTrendFavoritedSearch(pageIndex, userId);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The registration check keeps unregister from running on an instance that never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
