/*
 * Shows a paged list of comments for one trend and keeps it in step with events from other
 * screens. Arguments set by setInstner are handed whole to the presenter with every request.
 * initData sends the first "TrendComment.Search" request, loadMore asks for the next page, and
 * setData either replaces or extends mResult and decides whether load-more stays on. onError
 * undoes a failed page bump. The fragment registers with EventBus in initView, unregisters in
 * onDestroy, reloads when comments change, and posts the comment total back out.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.eventbus.CommentNum;
import com.cydaria.yaopai.model.eventbus.UpCommData;
import com.cydaria.yaopai.model.eventbus.UpdateCommentForDel;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YpCommentPresenter;
import com.cydaria.yaopai.mvp.views.YpCommentView;
import com.cydaria.yaopai.view.adapter.YpCommentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YpCommentFragment extends AbstractBaseFragment<YpCommentPresenter, YpCommentView> implements YpCommentView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout mSmartlayout;
    /**
     * One-based number of the last page requested; setData treats page 1 as a replace and any
     * later page as an append.
     */
    private int page = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    private YpCommentAdapter mYpCommentAdapter;
    private List<CommentListBean.ResultBean> mResult = new ArrayList<>();
    private int mTrendId;

    /**
     * The bundle keys set here are the ones addData and the presenter read back from getArguments,
     * so renaming one here breaks those lookups.
     */
    public static YpCommentFragment setInstner(String key, String value, long trendid, String typeview) {
        YpCommentFragment dtFragment = new YpCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("valuer", value);
        bundle.putLong("trendId", trendid);
        bundle.putString("typeView", typeview);
        dtFragment.setArguments(bundle);
        return dtFragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView(View rootView) {
        EventBus.getDefault().register(this);
        initRefreshLayout(mSmartlayout);
        // Pull-to-refresh is off, so this list only changes through load-more, addData and the
        // event-driven reloads below.
        mSmartlayout.setEnableRefresh(false);
        mSmartlayout.setEnableLoadMore(true);
    }

    @Override
    public void initData() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(manager);
        mYpCommentAdapter = new YpCommentAdapter(mContext, mResult, R.layout.item_comment);
        String typeview = getArguments().getString("typeView");
        mYpCommentAdapter.setTypeView(typeview);
        mRvList.setAdapter(mYpCommentAdapter);
        //请求网络
        getPresenter().getCommList(getArguments(), "TrendComment.Search", "", page);
    }

    @Override
    public void setData(CommentListBean date, String maxData) {
        // Any successful reply ends a pending load-more, so a later error from another request
        // won't roll back a page that did arrive.
        loadingMore = false;
        int total = date.getTotal();
        EventBus.getDefault().post(new CommentNum(total));
        if (page > 1) {
            mResult.addAll(date.getResult());
        } else {
            mResult.clear();
            mResult.addAll(date.getResult());
        }
        // Example: page 1 returns 10 items, so mResult has 10 and 10 % 10 is 0, and load-more
        // stays on. Page 2 returns 4, so mResult has 14 but 4 % 10 is not 0, and load-more turns
        // off. Fewer than 10 in total always turns it off.
        if (mResult.size() < 10) {
            mSmartlayout.setEnableLoadMore(false);
        } else {
            if (date.getResult().size() % 10 == 0) {
                mSmartlayout.setEnableLoadMore(true);
            } else {
                mSmartlayout.setEnableLoadMore(false);

            }
        }
        mYpCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMore() {
        // The page number goes up before the request goes out, and onError rolls it back if the
        // request fails.
        page++;
        loadingMore = true;
        getPresenter().getCommList(getArguments(), "TrendComment.Search", "", page);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // The page > 1 check keeps a failure from pushing the page below 1, and errors from other
        // requests leave the page alone because loadingMore is false.
        if (loadingMore && page > 1) {
            loadingMore = false;
            page--;
        }
    }

    @Override
    public void addData(CommentListBean.ResultBean commBean, String id) {
        // With newest-first ordering a new comment goes to the top and the new count is taken from
        // the list size. In any other order it is appended and no count is posted.
        if (getArguments().getString("key").equals("orderByCreatedAt")) {
            mResult.add(0, commBean);
            EventBus.getDefault().post(new CommentNum(mResult.size()));
        } else {
            mResult.add(commBean);
        }
        mYpCommentAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpCommData commData) {
        // Asks the presenter for the single comment named by the event's id with
        // "TrendComment.Get", passing the current page number along.
        getPresenter().getCommList(getArguments(), "TrendComment.Get", commData.getId(), page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateCommentForDel refresData) {
        // Resetting to page 1 makes the next setData replace the list instead of appending;
        // nothing is reloaded while the list is empty.
        if (mYpCommentAdapter.getItemCount() > 0) {
            page = 1;
            getPresenter().getCommList(getArguments(), "TrendComment.Search", "", page);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public YpCommentPresenter createPresenter() {
        return new YpCommentPresenter(getMvpView());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_yp_comment;
    }
}
