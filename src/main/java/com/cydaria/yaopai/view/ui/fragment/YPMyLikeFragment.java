/*
 * Shows a two-column staggered grid of items fetched page by page for the user id passed in
 * through getInstance. initView sets up the grid and subscribes to EventBus. initData reads the id
 * and asks the presenter for page 1. Pull-to-refresh and load-more move pageIndex and request
 * again. setDataFromNet appends each response into resultBeans, the list the adapter also holds,
 * or shows the empty state. A "MyLike" unlike event is forwarded to a second presenter. That
 * presenter's callback, setTrendUnLike, leaves the list as it is.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPMyLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.views.YPMyLikeView;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;
import com.cydaria.yaopai.view.adapter.YPMyLikeAdapter;
import com.cydaria.yaopai.view.myview.StaggeredDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPMyLikeFragment extends AbstractBaseFragment<YPMyLikePresenter, YPMyLikeView> implements YPMyLikeView,YPTrendUnLikeView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * Built in initView over resultBeans; new items go into that list first and the adapter is
     * then told which positions were inserted.
     */
    private YPMyLikeAdapter mAdapter;

    @BindView(R.id.srl_view)
    SmartRefreshLayout smartlayout;

    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nodata)
    ImageView nodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Page number sent to the presenter; 1 is the first page, a refresh puts it back to 1, and a
     * failed load-more rolls it back by one.
     */
    private int pageIndex=1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;

    /**
     * Taken from the "id" argument in initData and sent with every page request.
     */
    private String userId;

    /**
     * Created in initView with this fragment as its view; only unLikeTrend uses it.
     */
    private YPTrendUnLikePresenter ypTrendUnLikePresenter;

    /**
     * Stores the id under "id", the key initData reads back. A fragment built without this factory
     * has no arguments, and initData would throw on getArguments().
     */
    public static YPMyLikeFragment getInstance(String id){
        YPMyLikeFragment fragment = new YPMyLikeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_my_like;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(smartlayout);
        ypTrendUnLikePresenter=new YPTrendUnLikePresenter(this);
        // Pairs with the unregister in onDestroy; unLikeTrend receives events only between the
        // two.
        EventBus.getDefault().register(this);
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no gap handling the layout manager does not reshuffle items between columns by
        // itself; the scroll listener below asks for that explicitly.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvView.setLayoutManager(layoutManager);
        rvView.setItemAnimator(null);
        rvView.setHasFixedSize(true);
        //自定义的decoration decoration 网格布局的分割线(20为间距，2为每行显示的数量)
        rvView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(),20,2));
        // resultBeans is a field initializer, so it already exists when initView runs and can be
        // shared with the adapter here.
        mAdapter = new YPMyLikeAdapter(mContext,resultBeans, R.layout.yp_recycle_item_my_like);
        rvView.setAdapter(mAdapter);
        // 滚动停止且首个完全可见项为1时，重新分配瀑布流的列
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override 
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Two slots, one per span, to match the span count of 2 given above.
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        userId = getArguments().getString("id");
        // The first request always uses page 1, the field's starting value.
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page advances before the request and loadingMore is set, so onError can tell a
        // failed load-more apart and undo it. Example: page 3 is shown, load-more asks for 4, and
        // the call fails, so pageIndex goes back to 3 and the next load-more asks for 4 again.
        pageIndex++;
        loadingMore = true;
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Both checks keep the page at 1 or above. A failed first load or refresh (loadingMore
        // false) leaves pageIndex untouched.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Undoes any earlier finishLoadMoreWithNoMoreData so load-more can fire again after the
        // refresh.
        smartlayout.setNoMoreData(false);
        mAdapter.clearData();
        getPresenter().getDataFromNet(pageIndex,userId);
    }

    @Override
    public YPMyLikePresenter getPresenter() {
        // Each call builds a new presenter bound to this view; none is kept between calls.
        return new YPMyLikePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLikeTrend(YPTrendUnLikeEvent bean){
        // Only events tagged "MyLike" and marked as an unlike are acted on; the trend id goes to
        // the unlike presenter with the "Trend.UnLike" action.
        if(bean.getType().equals("MyLike")){
            if(bean.isUnLike()){
                ypTrendUnLikePresenter.getTrendLike("Trend.UnLike",bean.getTrendId());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run even when initView never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The unlike result is not used here, so the grid keeps the item until the next refresh.
     */
    @Override 
    public void setTrendUnLike(String type, StateBean bean) {

    }

    List<ThrendBeans.ResultBean> resultBeans =new ArrayList<>();
    @Override
    public void setDataFromNet(List<ThrendBeans.ResultBean> dataFromNet) {
        // Every response, empty or not, clears the flag, so a later unrelated error does not roll
        // the page back.
        loadingMore = false;
        if(dataFromNet.size()>0){
            rvView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            smartlayout.setEnableLoadMore(true);
            // Items are inserted at the old size. Example: 10 items are shown and 6 arrive, so
            // positions 10 to 15 are inserted. With an empty list both branches insert from 0.
            if(resultBeans.size()>0){
                int size = resultBeans.size();
                resultBeans.addAll(dataFromNet);
                mAdapter.notifyItemRangeInserted(size,dataFromNet.size());
            }else {
                resultBeans.addAll(dataFromNet);
                mAdapter.notifyItemRangeInserted(0,dataFromNet.size());
            }
        }else {
            // An empty first page means there is nothing at all, so load-more is turned off and
            // the empty-state text and image are set. An empty later page only marks the end of
            // the data.
            if(pageIndex==1){
                smartlayout.setEnableLoadMore(false);
                tvNodata.setText("您还没有喜欢的动态，快去点赞吧！");
                nodata.setImageResource(R.mipmap.icon_nolikedata);
            }
            smartlayout.finishLoadMoreWithNoMoreData();
        }
    }
}
