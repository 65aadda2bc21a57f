/*
 * Shows trends from the users the current user follows. The presenter first returns the full list
 * of followed ids through getAttentIdsList. If there are none, a no-data panel lists suggested
 * users. Otherwise the ids are split into pages of ten on the client side, and each page is sent
 * to getRecommList. The trends come back through getListData and are added to mTrendBaens, the
 * same list the adapter holds. EventBus events of type 1 from other screens update or remove
 * trends by position. The fragment registers in initView and unregisters in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.AttentThrend;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.ThrendLike;
import com.cydaria.yaopai.model.eventbus.UpThrendCollect;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.AttentPresenter;
import com.cydaria.yaopai.mvp.views.AttFragmentView;
import com.cydaria.yaopai.view.adapter.AttentAdapter;
import com.cydaria.yaopai.view.adapter.YpAttentCourseAdapter;
import com.cydaria.yaopai.view.ui.activity.YpLikeActivity;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注首界面
 */
public class AttentFragment extends AbstractBaseFragment<AttentPresenter, AttFragmentView>
        implements AttFragmentView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_attentnodata)
    LinearLayout mLlAttentnodata;
    @BindView(R.id.rv_list_attent)
    RecyclerView mRvListAttent;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private List<TrendBaen> mTrendBaens = new ArrayList<>();
    private AttentAdapter mAttentAdapter;
    /**
     * Zero-based page over listIds, ten ids per page.
     */
    private int pageIndex = 0;
    private List<String> listIds = new ArrayList<>();
    private YpAttentCourseAdapter mYpAttentCourseAdapter;
    /**
     * Shared with both adapters, so getAttentIdsList clears and refills it instead of assigning a
     * new list.
     */
    private List<UserBean> mUserBeans = new ArrayList<>();
    /**
     * User ids from courseUserIds. tv_more joins them into one search request.
     */
    private List<String> ids;

    public AttentFragment() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_attent;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(mRefreshlayout);
        // Registration must happen before any event is posted. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        iv_close.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(manager);
        mAttentAdapter = new AttentAdapter(mContext, mTrendBaens,
                mUserBeans, R.layout.item_yp_recomm);
        mRvList.setAdapter(mAttentAdapter);
        getPresenter().getAttentIdsList();
    }


    @Override
    protected void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        mTrendBaens.clear();
        mAttentAdapter.notifyDataSetChanged();
        // A refresh clears the trends and starts over from the id list, because the set of
        // followed users may have changed.
        pageIndex = 0;
        getPresenter().getAttentIdsList();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        // Loads the next page only while its first index is still inside listIds. Example with 25
        // ids: page 1 (10) and page 2 (20) load, and page 3 (30) ends loading with no more data.
        if (pageIndex * 10 < listIds.size()) {
            paging();
        } else {
            mRefreshlayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Moves back one page after a failed request so the next load-more tries the same page
        // again.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    /**
     * Joins the ids of the current page with commas, covering indices from pageIndex*10 up to the
     * smaller of pageIndex*10+10 and the list size. Example with 25 ids, page 2: 30 is not below
     * 25, so the else branch joins indices 20 to 24, five ids in all.
     */
    private void paging() {
        String ids = "";
        if (pageIndex * 10 + 10 < listIds.size()) {
            for (int i = pageIndex * 10; i < pageIndex * 10 + 10; i++) {
                ids = TextUtils.isEmpty(ids) ? listIds.get(i) : ids + "," + listIds.get(i);
            }
        } else {
            for (int i = pageIndex * 10; i < listIds.size(); i++) {
                ids = TextUtils.isEmpty(ids) ? listIds.get(i) : ids + "," + listIds.get(i);
            }
        }
        getPresenter().getRecommList(ids, false);
    }

    @Override
    public void getAttentIdsList(List<String> strings, List<UserBean> userBeans) {
        // The presenter's list replaces listIds, and paging reads from it. A null or empty list
        // switches to the no-data panel, which gets a new layout manager and suggestion adapter
        // each time.
        this.listIds = strings;
        mUserBeans.clear();
        mUserBeans.addAll(userBeans);
        if (listIds == null || listIds.size() == 0) {
            mLlAttentnodata.setVisibility(View.VISIBLE);
            mRefreshlayout.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            mRvListAttent.setLayoutManager(manager);
            mYpAttentCourseAdapter = new YpAttentCourseAdapter(mContext, mUserBeans, R.layout.item_attent_course);
            mRvListAttent.setAdapter(mYpAttentCourseAdapter);
        } else {
            mLlAttentnodata.setVisibility(View.GONE);
            mRefreshlayout.setVisibility(View.VISIBLE);
            paging();
        }
    }

    @Override
    public void courseUserIds(List<String> ids) {
        this.ids = ids;
        // The adapter also receives these ids for its own rows.
        mAttentAdapter.setcourseUserIds(ids);
    }

    @Override
    public void insterDataTop(List<TrendBaen> trendBaens) {
        // Newer trends go in front of the current ones.
        mTrendBaens.addAll(0, trendBaens);
        mAttentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListData(List<TrendBaen> trendBaens) {
        mTrendBaens.addAll(trendBaens);
        mAttentAdapter.notifyDataSetChanged();
        // Checks that the RecyclerView is still bound before scrolling.
        if (mRvList != null) {
            mRvList.scrollTo(0, 0);
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:

                break;
            case R.id.tv_more:
                if (ids == null) {
                    return;
                }
                // Builds a comma-separated list of ids. If ids is empty, id stays null.
                String id = null;
                for (int i = 0; i < ids.size(); i++) {
                    if (i == 0) {
                        id = ids.get(i);
                    } else {
                        id = id + "," + ids.get(i);
                    }
                }

                Map<String, String> map = new HashMap<>();
                map.put("api", "User.Search");
                map.put("ids", id);
                map.put("fields", "Id,Avatar,Followed,MutualFollowed,Nickname,PersonalStatus");
                Intent intent = new Intent(mContext, YpLikeActivity.class);
                // The search parameters travel as one JSON string extra. ispage false and tag 1 go
                // to YpLikeActivity along with them.
                intent.putExtra("map", JSON.toJSONString(map));
                intent.putExtra("title", "更多有趣的人");
                intent.putExtra("tag", 1);
                intent.putExtra("ispage",false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public AttentPresenter createPresenter() {
        return new AttentPresenter(getMvpView());
    }

    /**
     * 删除动态 recyclerview
     *
     * @param deleteThrend
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteThrend deleteThrend) {
        // Only type 1 events apply here. The position must be a valid index into mTrendBaens.
        if (deleteThrend.getDeleteType() == 1) {
            mTrendBaens.remove(deleteThrend.getDeletepos());
            mAttentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttentThrend thrend) {
        //关注
    }

    /**
     * 点赞
     *
     * @param threndLike
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThrendLike threndLike) {
        // Copies the like state, like count, comment count and favorite flag from the event onto
        // the trend at that position.
        if (threndLike.getType() == 1) {
            TrendBaen trendBaen = mTrendBaens.get(threndLike.getPosition());
            trendBaen.setLiked(threndLike.isLikeed());
            trendBaen.setLikeCount(threndLike.getLikeCount());
            trendBaen.setCommentCount(threndLike.getCommCount());
            trendBaen.setFavorited(threndLike.isFavorited());
            mAttentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 收藏
     *
     * @param collect
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpThrendCollect collect) {
        // Only the favorite flag changes for type 1 collect events.
        if (collect.getType() == 1) {
            TrendBaen trendBaen = mTrendBaens.get(collect.getPostion());
            trendBaen.setFavorited(collect.isCollect());
            mAttentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so that no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
