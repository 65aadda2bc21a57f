/*
 * Shows the home recommendation feed: trend ids fetched from the network are stored as rows in a
 * local database, then read back ten at a time and sent, comma-joined, to a search request whose
 * results fill the RecyclerView. On first start initData creates the tables and fetches ids into
 * setRecommendIds. Later starts, pull-to-refresh, load-more and an expanded app bar all go through
 * setAllRecommendIds, which slices out a page by pageIndex for pageLoadData. Rows above the
 * visible list are deleted while scrolling, and onDestroy wipes the store once ten or fewer remain
 * so ids are fetched again. A saved draft appears in an edit bar.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.db.DaoMaster;
import com.cydaria.yaopai.db.DbManager;
import com.cydaria.yaopai.db.HomeIdsDaoOpe;
import com.cydaria.yaopai.db.ReleaseEditDaoOpe;
import com.cydaria.yaopai.db.bean.HomeDaoBean;
import com.cydaria.yaopai.db.bean.ReleaseEditBean;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.YPCollapsingAppbarEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPHomeRecommendPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendAllRecommendIdPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendRecommendIdsPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendRecommendPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendSearchPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.views.YPHomeRecommendView;
import com.cydaria.yaopai.mvp.views.YPTrendAllRecommendIdView;
import com.cydaria.yaopai.mvp.views.YPTrendRecommendIdsView;
import com.cydaria.yaopai.mvp.views.YPTrendSearchView;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;
import com.cydaria.yaopai.view.adapter.YPTrendRecommendAdapter;
import com.cydaria.yaopai.view.ui.activity.YpReleaseEditActivity;
import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//首页推荐页面
public class YPHomeRecommendFragment extends AbstractBaseFragment<YPHomeRecommendPresenter, YPHomeRecommendView> implements YPTrendRecommendIdsView, YPTrendSearchView, YPTrendUnLikeView, YPHomeRecommendView, YPTrendAllRecommendIdView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    YPTrendRecommendAdapter mAdapter;

    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    //获取趋势数据
    private YPTrendRecommendPresenter ypTrendRecommendPresenter;
    /**
     * Items for the list, handed to the adapter at construction; the search callback adds to this
     * list and then notifies the adapter.
     */
    List<TrendBaen> trendBaens = new ArrayList<>();
    //推荐页面获取推荐趋势
    private YPTrendRecommendIdsPresenter ypTrendRecommendIdsPresenter;
    /**
     * Zero-based page of ten ids. Refresh, load-more and the app-bar event advance it before
     * asking for all ids, setRecommendIds resets it to 0 on a refresh, and onError steps it back
     * after a failed load-more.
     */
    int pageIndex = 0;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    //趋势搜索数据
    private YPTrendSearchPresenter ypTrendSearchPresenter;
    //显示最新数据
    private boolean isRefresh;
    //趋势不喜欢数据获取
    private YPTrendUnLikePresenter ypTrendUnLikePresenter;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    private ReleaseEditBean mReleaseEditBean;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_new_data)
    TextView tvNewData;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nodata)
    ImageView nodata;

    public static YPHomeRecommendFragment getInstance() {
        return new YPHomeRecommendFragment();
    }

    /**
     * The current page's slice of ids from setAllRecommendIds; pageLoadData treats a size of
     * exactly ten as a full page it can look up by id.
     */
    private List<String> subList = new ArrayList<>();
    private YPTrendAllRecommendIdPresenter ypTrendAllRecommendIdPresenter;

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        ypTrendRecommendIdsPresenter = new YPTrendRecommendIdsPresenter(this);
        ypTrendUnLikePresenter = new YPTrendUnLikePresenter(this);
        ypTrendSearchPresenter = new YPTrendSearchPresenter(this);
        // Registered here and unregistered in onDestroy, so the app-bar and like events are
        // received while the fragment lives.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(layoutManager);
        ypTrendAllRecommendIdPresenter = new YPTrendAllRecommendIdPresenter(this);
        mAdapter = new YPTrendRecommendAdapter(mContext, trendBaens, R.layout.yp_recycle_recommend_trend_item);
        rvView.setAdapter(mAdapter);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initListener() {
        super.initListener();
        //监听RecyclerView的滑动,RecyclerView第二个显示的时候删除数据库中最新的第一条数据
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast assumes the LinearLayoutManager set in initView.
                int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                if (mAdapter.getData().size() > 1) {
                    if (firstVisibleItem>0){
                        // Once the first visible item is past position 0, the stored row for the
                        // item just above it is removed. For example, with item 3 at the top, the
                        // row for item 2's trend id is deleted, so later id lookups no longer find
                        // it.
                        long  id=mAdapter.getData().get(firstVisibleItem-1).getId();
                        HomeDaoBean homeDaoBean = HomeIdsDaoOpe.queryAllById(getActivity(), String.valueOf(id));
                        if (homeDaoBean != null) {
                            HomeIdsDaoOpe.deleteData(mContext, homeDaoBean);
                        }
                    }

                }
            }

        });
    }

    @Override
    protected void initData() {

        //首次插入数据
        boolean isFirstInsertDB =
                SharedPrefsUtil.getValue(Objects.requireNonNull(getActivity()), "isFirstInsertDB", true);

        // The flag defaults to true, so a first launch, or one after onDestroy set it again,
        // creates the tables and fetches fresh ids; otherwise the stored ids are paged directly.
        if (isFirstInsertDB) {
            creatDb();
            ypTrendRecommendIdsPresenter.getTrendSearchIds(false);
        } else {
            ypTrendAllRecommendIdPresenter.getAllRecommendId();
        }

    }


    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // A pull-to-refresh moves to the next page and, with isRefresh set, its results are
        // inserted at the top of the list rather than appended.
        pageIndex = pageIndex + 1;
        isRefresh = true;
        ypTrendAllRecommendIdPresenter.getAllRecommendId();


    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Load-more also advances the page but appends; loadingMore lets onError undo the
        // increment if the request fails.
        pageIndex = pageIndex + 1;
        isRefresh = false;
        loadingMore = true;
        ypTrendAllRecommendIdPresenter.getAllRecommendId();
    }

    //创建数据库
    private void creatDb() {
        // Creates every table on the writable database, then clears the first-insert flag so later
        // starts skip this step until onDestroy sets it again.
        SQLiteDatabase wdb = DbManager.getWritableDatabase(UiUtils.getContext());
        DaoMaster daoMaster = new DaoMaster(wdb);
        DaoMaster.createAllTables(daoMaster.getDatabase(),true);
        SharedPrefsUtil.
                putValue(Objects.requireNonNull(getActivity()), "isFirstInsertDB", false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setRecommendIds(List<String> RecommendIds, boolean isRefresh) {
        // Wraps each received id in a new row and saves them all, recording the save time under
        // HomeRecommTime.
        List<HomeDaoBean> daoList = new ArrayList<>();
        daoList.clear();
        for (String trendId : RecommendIds) {
            HomeDaoBean homeDaoBean = new HomeDaoBean();
            homeDaoBean.setThrendId(trendId);
            daoList.add(homeDaoBean);
        }
        String curDate = DateUtil.getCurDate("yyyy-MM-dd HH:mm:ss");
        SPUtils.save("HomeRecommTime", curDate);
        HomeIdsDaoOpe.saveDatas(getActivity(), daoList);

        //推荐页面刷新显示更新数据
        if (isRefresh) {
            //显示更新数据多少条
            if (daoList.size() > 0) {
                // On a refresh the text reports how many ids arrived, so 8 ids show a count of 8,
                // and an empty list shows the no-new-data text. The page and list are then reset
                // so paging starts again from the first ten ids.
                tvNewData.setText("更新了" + daoList.size() + "条数据");
            } else {
                tvNewData.setText("暂无最新数据");
            }
            pageIndex = 0;
            mAdapter.clearData();

        }
        // In both cases the stored ids are then read back and paged.
        ypTrendAllRecommendIdPresenter.getAllRecommendId();
    }

    @Override
    public YPHomeRecommendPresenter getPresenter() {
        // Returns a new presenter on every call.
        return new YPHomeRecommendPresenter(this);
    }

    @Override
    public void setTrendSearchFromNet(List<TrendBaen> trendSearch) {
        // Clears loadingMore first so a later error no longer rolls the page back; an empty result
        // changes nothing on screen.
        loadingMore = false;
        if (trendSearch.size()>0){
            rvView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            if (trendBaens.size() > 0) {
                if (isRefresh) {
                    // A refresh with items already shown prepends the new page, notifies from
                    // adapter position 1 and scrolls there; otherwise the page is appended with a
                    // full redraw.
                    trendBaens.addAll(0, trendSearch);
                    mAdapter.notifyItemRangeInserted(1, trendSearch.size());
                    Objects.requireNonNull(rvView.getLayoutManager()).scrollToPosition(1);
                } else {
                    trendBaens.addAll(trendSearch);
                    mAdapter.notifyDataSetChanged();

                }

            } else {
                trendBaens.addAll(trendSearch);
                // The first page into an empty list uses the same insertion notice, starting at
                // position 1.
                mAdapter.notifyItemRangeInserted(1, trendSearch.size());
            }
        }


    }

    @Override
    public void setBannerFromNet(BannerBean bannerFromNet) {
        // Both the banner and tag callbacks ignore their data and just redraw the list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTrendTagData(TrendTagBean datas) {
        mAdapter.notifyDataSetChanged();
    }

    private void pageLoadData() {
        List<HomeDaoBean> mDaoList;
        // A full page of ten ids is looked up by id. If fewer than ten of those rows still exist,
        // for example after scrolling deleted some, or if the slice was short, the rows for
        // pageIndex are read by offset instead.
        if (subList.size() == 10) {
            mDaoList = HomeIdsDaoOpe.queryAllByIds(getActivity(), subList);
            if (mDaoList.size() < 10) {
                mDaoList = HomeIdsDaoOpe.queryPaging(pageIndex, 10, getActivity());
            }
        } else {
            mDaoList = HomeIdsDaoOpe.queryPaging(pageIndex, 10, getActivity());
        }
        if (mDaoList.size() > 0) {
            // Joins the trend ids with commas, so rows a, b and c give a,b,c, which is passed as
            // one string to the search request.
            String ids = "";
            for (HomeDaoBean homeDaoBean : mDaoList) {
                if (TextUtils.isEmpty(ids)) {
                    ids = ids + homeDaoBean.getThrendId();
                 } else {
                    ids = ids + "," + homeDaoBean.getThrendId();
                }

            }
            ypTrendSearchPresenter.getTrendSearch(ids);
        }else {
            // No rows means the end of the data: the rollback flag is cleared, load-more is closed
            // with no more data and a toast says so.
            loadingMore = false;
            srlView.finishLoadMoreWithNoMoreData();
            MyToast.show("没有更多啦");

        }


    }

    //AppBar展开时刷新推荐数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAppBarExpend(YPCollapsingAppbarEvent event) {
        // Acts like a pull-to-refresh only when the bar expands while HOMETYPE is 1.
        int home = SPUtils.getInt(Constants.HOMETYPE);
        if (event.isExpend && home == 1) {
            pageIndex = pageIndex + 1;
            isRefresh = true;
            ypTrendAllRecommendIdPresenter.getAllRecommendId();

        }
    }

    //设置推荐趋势不喜欢与喜欢数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLikeTrend(YPTrendUnLikeEvent event) {
        // Only events typed HomeRecommendTrend are handled; the flag picks the unlike or like
        // action for the trend id.
        if (event.getType().equals("HomeRecommendTrend")) {
            if (event.isUnLike()) {
                ypTrendUnLikePresenter.getTrendLike("Trend.UnLike", event.getTrendId());
            } else {
                ypTrendUnLikePresenter.getTrendLike("Trend.Like", event.getTrendId());
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With ten or fewer ids left, the store is wiped and the first-insert flag set, so the
        // next initData creates tables and fetches ids again.
        List<HomeDaoBean> homeDaoBeans = HomeIdsDaoOpe.queryAll(getActivity());
        if (homeDaoBeans.size() <= 10) {
            //设置下次进入时重新插入数据
            SharedPrefsUtil.
                    putValue(Objects.requireNonNull(getActivity()), "isFirstInsertDB", true);
            //删除数据库中数据
            HomeIdsDaoOpe.deleteAllData(getActivity());
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the draft on every resume, so the edit bar shows only while a draft exists; its
        // first media entry, stored as JSON, gives the cover image path.
        mReleaseEditBean = ReleaseEditDaoOpe.queryAll(mContext, 1);
        if (mReleaseEditBean == null) {
            llEdit.setVisibility(View.GONE);
        } else {
            llEdit.setVisibility(View.VISIBLE);
            //加载封面
            if (mReleaseEditBean.pathstr != null && mReleaseEditBean.pathstr.size() > 0) {
                LocalMedia localMedia = JSON.parseObject(mReleaseEditBean.pathstr.get(0), LocalMedia.class);
                GlideUtils.show(mContext, ivPic, localMedia.getPath());
            }
        }
    }

    @Override
    public void setTrendUnLike(String type, StateBean datas) {

        // Only a like response with at least one extra entry posts its points; unlike responses
        // are dropped.
        if (type.equals("Trend.Like")) {
            if (datas.Extras.size() > 0) {
                int point = datas.Extras.get(0).Points;
                EventBus.getDefault().post(new GetTrendLikePointsEvent("Trend.Like", point));
            }
        }
    }

    @OnClick({R.id.iv_edit, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit:
                // Opens the release editor with the draft's content type, type 1 and the whole
                // draft as JSON. The button is in the edit bar, which is visible only while
                // onResume found a draft.
                Intent intent = new Intent(mContext, YpReleaseEditActivity.class);
                intent.putExtra("contentType", mReleaseEditBean.contentType);
                intent.putExtra("type", 1);
                intent.putExtra("data", JSON.toJSONString(mReleaseEditBean));
                mContext.startActivity(intent);
                break;
            case R.id.iv_delete:
                // Deleting removes all stored drafts and hides the bar.
                ReleaseEditDaoOpe.deleteAllData(mContext);
                llEdit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setAllRecommendIds(List<String> trendIds) {
        // Selects the ids of pageIndex, e.g. page 1 of 25 ids gives ids 10..19 and page 2 the
        // last five; a page past the end gives none.
        subList = trendIds.subList(Math.min(pageIndex * 10, trendIds.size()), Math.min((pageIndex + 1) * 10, trendIds.size()));
        pageLoadData();
    }
    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_home_recommend;
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only a failed load-more above page 0 is undone. For example, page 3 goes back to 2, so
        // the next load-more asks for page 3 again.
        if (loadingMore && pageIndex > 0) {
            loadingMore = false;
            pageIndex--;
        }
    }
}
