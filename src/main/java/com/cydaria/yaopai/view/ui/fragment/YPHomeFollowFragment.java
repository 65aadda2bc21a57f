/*
 * Shows the followed-feed trends page by page, along with recommended users, in a pull-to-refresh
 * list. The base presenter fetches the whole list of followed trend ids into trendList.
 * pageLoadData then cuts that list into slices of ten by pageIndex, joins each slice into a
 * comma-separated string and asks the trend search presenter for those trends.
 * setTrendSearchFromNet appends the returned trends to trendBaens, the list handed to the adapter.
 * A refresh resets pageIndex and clears the id list and the adapter before refetching, loadMore
 * advances pageIndex, and onError rolls it back after a failed load-more. EventBus events start
 * like, unlike, follow and unfollow requests, and some of them trigger a refresh.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.YPCollapsingAppbarEvent;
import com.cydaria.yaopai.model.eventbus.YPExitLoginEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.eventbus.YPUserFollowEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPTrendSearchFollowIdPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendSearchPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserSearchPresenter;
import com.cydaria.yaopai.mvp.views.YPHomeRecommendUserView;
import com.cydaria.yaopai.mvp.views.YPTrendSearchFollowIdView;
import com.cydaria.yaopai.mvp.views.YPTrendSearchView;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.mvp.views.YPUserSearchView;
import com.cydaria.yaopai.view.adapter.YPHomeFollowAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注Fragment
 */
public class YPHomeFollowFragment extends AbstractBaseFragment<YPTrendSearchFollowIdPresenter, YPTrendSearchFollowIdView> implements YPTrendSearchFollowIdView, YPTrendSearchView, YPTrendUnLikeView, YPHomeRecommendUserView, YPUserSearchView, YPUserFollowView, YPHomeFollowAdapter.OnRefreshFollowTrendListener {

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Trends shown in the list; this same list instance is given to the adapter in initData, and
     * setTrendSearchFromNet appends to it before notifying.
     */
    private List<TrendBaen> trendBaens = new ArrayList<>();
    private YPHomeFollowAdapter ypHomeFollowAdapter;
    /**
     * Full id list from the latest getTrendFollowIds result, replaced wholesale in
     * setTrendFollowIds; pageLoadData slices it ten ids at a time.
     */
    private List<String> trendList = new ArrayList<>();
    private String token;
    /**
     * First id of the previous id list; when a later fetch starts with the same id, a toast
     * reports that nothing is new.
     */
    private String topId;
    /**
     * Zero-based page of ten ids: page n covers indices n*10 through n*10+9 of trendList.
     */
    private int pageIndex;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * View backed by trendList that holds the ids of the page being requested.
     */
    private List<String> subList;

    private YPTrendSearchPresenter ypTrendSearchPresenter;
    private YPTrendUnLikePresenter ypTrendUnLikePresenter;
    private YPUserSearchPresenter ypUserSearchPresenter;
    private YPUserFollowPresenter ypUserFollowPresenter;


    public static YPHomeFollowFragment getInstance() {
        return new YPHomeFollowFragment();
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView(View rootView) {
        initRefreshLayout(srlView);
        // Registration pairs with the isRegistered-guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Each secondary presenter gets this fragment as its view, so its results come back
        // through the matching callbacks below.
        ypTrendSearchPresenter = new YPTrendSearchPresenter(this);
        ypTrendUnLikePresenter = new YPTrendUnLikePresenter(this);
        ypUserSearchPresenter = new YPUserSearchPresenter(this);
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
    }

    /**
     * 初始化数据，加载网络
     */
    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(layoutManager);
        ypHomeFollowAdapter = new YPHomeFollowAdapter(getActivity(), trendBaens, R.layout.yp_recycle_item_home_follow);
        rvView.setAdapter(ypHomeFollowAdapter);
        ypHomeFollowAdapter.setOnRefreshFollowTrendListener(this);
        // The token read here decides whether paging is enabled; loadMore keeps using this value
        // until initData or refreshData reads it again.
        token = SPUtils.getString("token");
        // Recommended users are fetched even without a token; their result arrives in
        // setRecommendUsers.
        ypUserSearchPresenter.getRecommendUser();
        if (!TextUtils.isEmpty(token)) {
            srlView.setEnableLoadMore(true);
            // Only with a token are followed ids fetched; setTrendFollowIds then starts loading
            // page 0.
            getPresenter().getTrendFollowIds();
        } else {
            srlView.setEnableLoadMore(false);
        }
    }

    @Override
    public void setRefreshFollowTrend(boolean refresh) {
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        refreshData();
    }

    /**
     * Rereads the token, resets paging to page 0 and clears both the id list and the adapter
     * before refetching. Unlike initData, it requests followed ids whether or not a token is
     * present and leaves the load-more switch as it was.
     */
    private void refreshData() {
        token = SPUtils.getString("token");
        if (!TextUtils.isEmpty(token))
            tvNodata.setVisibility(View.GONE);
        pageIndex = 0;
        trendList.clear();
        ypHomeFollowAdapter.clearData();
        ypUserSearchPresenter.getRecommendUser();
        getPresenter().getTrendFollowIds();

    }

    @Override
    public void loadMore() {
        super.loadMore();
        // With no token nothing is requested, so pageIndex does not advance.
        if (!TextUtils.isEmpty(token)) {
            pageIndex = pageIndex + 1;
            // Marks this request as a load-more so onError can undo the increment.
            loadingMore = true;
            pageLoadData();
        }
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only a failed load-more rolls back. For example, a failed request for page 3 returns
        // pageIndex to 2, so the next pull asks for page 3 again.
        if (loadingMore && pageIndex > 0) {
            loadingMore = false;
            pageIndex--;
        }
    }


    /**
     * 布局
     */
    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_home_follow;
    }

    @Override
    public YPTrendSearchFollowIdPresenter getPresenter() {
        return new YPTrendSearchFollowIdPresenter(this);
    }

    /**
     * Replaces the id list with the fetched one. An empty result requests nothing. A repeated
     * first id shows the toast, but page loading still runs.
     */
    @Override
    public void setTrendFollowIds(List<String> trendList) {
        this.trendList = trendList;
        if (this.trendList.size() > 0) {
            if (this.trendList.get(0).equals(topId)) {
                MyToast.show("没有新数据啦");
            }
            topId = this.trendList.get(0);
            pageLoadData();
        }
    }

    /**
     * 分批次处理请求
     */
    private void pageLoadData() {
        if (trendList == null) {
            return;
        }
        // Worked case with 25 ids: page 0 takes 0..9 because 25 > 10, page 1 takes 10..19 because
        // 25 > 20, page 2 falls through and takes 20..24, and page 3 has start 30 > 24, so paging
        // ends.
        if (trendList.size() > pageIndex * 10 + 10) {
            subList = trendList.subList(pageIndex * 10, pageIndex * 10 + 10);
        } else {
            if ((pageIndex * 10) > trendList.size() - 1) {
                // No request will follow, so the load-more flag is cleared here and the layout is
                // told there is no more data.
                loadingMore = false;
                srlView.setNoMoreData(true);
                return;
            } else {
                subList = trendList.subList(pageIndex * 10, trendList.size());
            }
        }
        // Joins the slice into one comma-separated string such as a,b,c, with no leading comma
        // before the first id.
        String idss = "";
        for (String ids : subList) {
            if (TextUtils.isEmpty(idss)) {
                idss = idss + ids;
            } else {
                idss = idss + "," + ids;
            }
        }
        ypTrendSearchPresenter.getTrendSearch(idss);
    }

    /**
     * 获取数据成功--网络
     */
    @Override
    public void setTrendSearchFromNet(List<TrendBaen> list) {
        // Any reply ends the load-more; a non-empty page is appended and shown, while an empty
        // page switches load-more off with no more data.
        loadingMore = false;
        if (list.size() > 0) {
            rvView.setVisibility(View.VISIBLE);
            srlView.setEnableLoadMore(true);
            trendBaens.addAll(list);
            tvNodata.setVisibility(View.GONE);
            ypHomeFollowAdapter.notifyDataSetChanged();
        } else {
            srlView.finishLoadMoreWithNoMoreData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLikeTrend(YPTrendUnLikeEvent unLikeEvent) {
        // Handles only events typed HomeFollowingTrend; isUnLike selects Trend.UnLike, otherwise
        // Trend.Like, and the reply returns through setTrendUnLike.
        if (unLikeEvent.getType().equals("HomeFollowingTrend")) {
            if (unLikeEvent.isUnLike()) {
                ypTrendUnLikePresenter.getTrendLike("Trend.UnLike", unLikeEvent.getTrendId());
            } else {
                ypTrendUnLikePresenter.getTrendLike("Trend.Like", unLikeEvent.getTrendId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followUser(YPUserFollowEvent userFollowEvent) {
        // Any api other than User.Follow is sent as User.Unfollow; the reply arrives in
        // userFollow.
        if (userFollowEvent.getApi().equals("User.Follow")) {
            ypUserFollowPresenter.getUserFollow("User.Follow", userFollowEvent.getUserId());
        } else {
            ypUserFollowPresenter.getUserFollow("User.Unfollow", userFollowEvent.getUserId());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitAccout(YPExitLoginEvent exitLoginEvent) {
        // After an exit event the token is reread and the feed rebuilt.
        if (exitLoginEvent.isExit()) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setTrendUnLike(String api, StateBean stateBean) {
        // Only Trend.Like replies with at least one Extras entry are used; the first entry's
        // Points is rebroadcast as a GetTrendLikePointsEvent, and unlike replies are ignored.
        if (api.equals("Trend.Like")) {
            if (stateBean.Extras.size() > 0) {
                int points = stateBean.Extras.get(0).Points;
                EventBus.getDefault().post(new GetTrendLikePointsEvent("Trend.Like", points));
            }
        }
    }

    @Override
    public void setRecommendUserIds(List<String> list) {
        String idss = "";
        for (String id : list) {
            if (TextUtils.isEmpty(idss)) {
                idss = idss + id;
            } else {
                idss = idss + "," + id;
            }
        }
    }


    @Override
    public void setRecommendUsers(List<UserBean> list) {
        // Hands the recommended users to the adapter and redraws the whole list.
        ypHomeFollowAdapter.setUserBeans(list);
        ypHomeFollowAdapter.notifyDataSetChanged();
    }

    @Override
    public void userFollow(StateBean stateBean) {
        // A successful follow or unfollow rebuilds the feed so the followed-id list reflects the
        // change; a failed one changes nothing.
        if (stateBean.Success) {
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAppBarExpend(YPCollapsingAppbarEvent expendAppbar) {
        int type = SPUtils.getInt(Constants.HOMETYPE);
        // Refreshes only when the app bar expands and the stored home type equals 0.
        if (expendAppbar.isExpend && type == 0) {
            refreshData();
        }

    }
}
