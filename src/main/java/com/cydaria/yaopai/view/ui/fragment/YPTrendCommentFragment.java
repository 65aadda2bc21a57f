/*
 * Shows a paged list of comments for one trend in a RecyclerView inside a SmartRefreshLayout with
 * pull-to-refresh turned off; the trend id comes from the host activity's intent. initData asks
 * the presenter for page 1, and getTrendCommentList is the callback that appends each page to the
 * shared results list the adapter displays. loadMore and onError keep pageIndex in step with the
 * pages actually received. EventBus events either fetch page 1 to put a new comment on top or
 * remove a comment by position.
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
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.eventbus.YPRefreshTrendCommentEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentPresenter;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.view.adapter.YPTrendCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPTrendCommentFragment extends AbstractBaseFragment<YPTrendCommentPresenter, YPTrendCommentView> implements YPTrendCommentView {



    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    /**
     * Page numbers start at 1; loadMore increments it. A refresh event requests page 1 without
     * changing it.
     */
    int pageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.nodata)
    ImageView nodata;
    /**
     * The list is handed to the adapter in initData and is changed in place, with the adapter
     * notified after each change; it is never replaced.
     */
    ArrayList<CommentListBean.ResultBean> results = new ArrayList<>();
    private String trendId;

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_trend_comment;
    }

    private boolean isRefresh;

    private YPTrendCommentAdapter ypTrendCommentAdapter;

    @Override
    protected void initView(View root) {
        initRefreshLayout(srlView);
        srlView.setEnableRefresh(false);
        // This registration is paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // requireNonNull throws if the fragment has no activity when data loads.
        trendId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("trendId");
        getPresenter().getDataTrendComment(pageIndex, trendId);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(layoutManager1);

        ypTrendCommentAdapter = new YPTrendCommentAdapter(getActivity(), results, R.layout.item_comment);
        rvView.setAdapter(ypTrendCommentAdapter);
    }

    @Override
    public void getTrendCommentList(CommentListBean bean) {
        loadingMore = false;
        if (bean.getResult() != null){
            List<CommentListBean.ResultBean> data = bean.getResult();
            if (data.size() > 0) {
                rlNodata.setVisibility(View.GONE);
                // Pages are treated as holding 10 comments. A page of 7 means there are no more
                // pages, so load-more is turned off; a full page of 10 keeps it on.
                if (data.size()<10){
                    srlView.setEnableLoadMore(false);
                }else {
                    srlView.setEnableLoadMore(true);
                }
                // On a refresh, only the first comment of page 1 is inserted at index 0, so the
                // existing list is kept and not reloaded.
                if (isRefresh) {
                    results.add(0,data.get(0));
                    ypTrendCommentAdapter.notifyDataSetChanged();
                    isRefresh = false;
                } else {
                    rvView.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                    // New items go after the current count. For example, 10 shown plus 10 new
                    // notifies positions 10 to 19.
                    int positionStart = ypTrendCommentAdapter.getItemCount();
                    results.addAll(data);
                    ypTrendCommentAdapter.notifyItemRangeInserted(positionStart, data.size());
                }
            } else {
                // An empty first page shows the no-comment placeholder; an empty later page only
                // stops further loading.
                if (pageIndex == 1) {
                    rlNodata.setVisibility(View.VISIBLE);
                    srlView.setEnableLoadMore(false);
                    nodata.setImageResource(R.mipmap.yp_icon_no_comment_trend);
                }
                srlView.setEnableLoadMore(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(YPRefreshTrendCommentEvent event) {
        if (event.isRefresh()) {
            isRefresh = true;
            // Requests page 1 directly and leaves pageIndex at the last loaded page, so later
            // load-more calls continue from there.
            getPresenter().getDataTrendComment(1, trendId);
        }
        if (event.isDelete()) {
            results.remove(event.getPosition());
            ypTrendCommentAdapter.notifyDataSetChanged();

        }
    }


    @Override
    public YPTrendCommentPresenter getPresenter() {
        // Each call builds a new presenter tied to this view.
        return new YPTrendCommentPresenter(this);
    }

    /**
     * 上拉加载更多时回调该方法
     */
    @Override
    public void loadMore() {
        super.loadMore();
        // Example: after page 1, a pull-up asks for page 2. If that fails, onError sets pageIndex
        // back to 1, so the next pull-up asks for page 2 again.
        pageIndex += 1;
        loadingMore = true;
        getPresenter().getDataTrendComment(pageIndex, trendId);

    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // The pageIndex > 1 guard keeps the page from going below 1.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

}
