/*
 * Feeds a RecyclerView under a SmartRefreshLayout from two presenter callbacks: headRecomm fills
 * the head entries and trendDatas fills the paged rows, and each list is refilled in place before
 * the adapter is notified. mPage is the shared paging state: initData and refresh set it to 1,
 * loadMore raises it and onError lowers it again. An EventBus subscriber patches the counts of
 * rows that are already loaded.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.UpTrendListDataThrend;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.TrendTagPresenter;
import com.cydaria.yaopai.mvp.views.TrendTagView;
import com.cydaria.yaopai.view.adapter.TrendTagAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.ui.activity.YPCreateTrendActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子主页：第 0 行是两个热门圈子（各带一排作品），下面按热度分页列出其余圈子。
 * 右上角“创建”去成立圈子。
 */
public class TrendTagFragment extends AbstractBaseFragment<TrendTagPresenter, TrendTagView> implements TrendTagView {

    @BindView(R.id.custom_toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout mSmartlayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Final lists that are only cleared and refilled, never replaced; mHeadDatas holds the head
     * entries and mData the paged rows.
     */
    private final List<TrendTagBean.ResultBean> mData = new ArrayList<>();
    private final List<TrendTagBean.ResultBean> mHeadDatas = new ArrayList<>();
    private TrendTagAdapter mAdapter;
    /**
     * The 1-based number of the page most recently requested from the presenter.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trend_tag;
    }

    @Override
    public TrendTagPresenter createPresenter() {
        return new TrendTagPresenter(getMvpView());
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(mSmartlayout);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TrendTagAdapter(mContext, mData, R.layout.item_trend_tag, mHeadDatas);
        mRvList.setAdapter(mAdapter);
        mCustomToolBar.setOnRightClickListener(() -> {
            if (TextUtils.isEmpty(SPUtils.getString("token"))) {
                YPLoginSeleterActivity.start(mContext);
            } else {
                YPCreateTrendActivity.start(mContext);
            }
        });
        // EventBus throws when a subscriber registers twice, so this check keeps a repeated
        // initView from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // 先取两个热门圈子及其作品，presenter 随后自动加载列表第 1 页
        mPage = 1;
        getPresenter().getRecommTrendDatas();
    }

    @Override
    protected void downOnRefresh() {
        mPage = 1;
        // trendDatas turns load-more off after a short page, so a refresh switches it back on.
        mSmartlayout.setEnableLoadMore(true);
        getPresenter().getRecommTrendDatas();
    }

    @Override
    protected void loadMore() {
        // Raised before the request; onError lowers it so the same page is asked for again next
        // time.
        mPage++;
        getPresenter().getTrendDatas(mPage);
    }

    @Override
    public void headRecomm(List<TrendTagBean.ResultBean> t) {
        mHeadDatas.clear();
        if (t != null) {
            for (TrendTagBean.ResultBean bean : t) {
                // 头部的横排列表直接读作品列表，没有作品的圈子给空列表
                if (bean.getYpRecommBaen() == null) {
                    bean.setYpRecommBaen(new ArrayList<TrendBaen>());
                }
                mHeadDatas.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void trendDatas(List<TrendTagBean.ResultBean> t) {
        // mPage at the time the response arrives decides the mode: page 1 replaces mData and ends
        // the refresh, while later pages append and end load-more.
        if (mPage == 1) {
            mData.clear();
            mSmartlayout.finishRefresh();
        } else {
            mSmartlayout.finishLoadMore();
        }
        // A null result adds nothing and turns load-more off; a page of 7 items also turns it off,
        // while a page of 10 keeps it on.
        if (t != null) {
            mData.addAll(t);
        }
        // 不满一页说明没有更多了
        mSmartlayout.setEnableLoadMore(t != null && t.size() >= 10);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // A failed page 3 returns mPage to 2 and a failed first page stays at 1; both spinners are
        // stopped because either request may be the one that failed.
        if (mPage > 1) {
            mPage--;
        }
        mSmartlayout.finishRefresh();
        mSmartlayout.finishLoadMore();
    }

    /**
     * 圈子详情页带回的成员数和作品数：childPosition >= 0 是头部推荐里的圈子，否则是列表第 position 个。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpTrendListDataThrend event) {
        TrendTagBean.ResultBean bean = null;
        // A non-negative childPosition always selects the head list, even when it is out of range,
        // and in that case position is never checked.
        if (event.getChildPosition() >= 0) {
            if (event.getChildPosition() < mHeadDatas.size()) {
                bean = mHeadDatas.get(event.getChildPosition());
            }
        } else if (event.getPosition() >= 0 && event.getPosition() < mData.size()) {
            bean = mData.get(event.getPosition());
        }
        // Out-of-range positions leave bean null, so the event is dropped without touching the
        // adapter.
        if (bean != null) {
            bean.setFollowCount(event.getJoinCount());
            bean.setTrendCount(event.getTrendCount());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
