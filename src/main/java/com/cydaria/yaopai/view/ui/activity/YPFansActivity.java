/*
 * Shows a paged list of a user's fans or of the users they follow, with pull-to-refresh and
 * load-more. The userId and api extras choose whose list and which kind. initData sets the title
 * and adapter mode from api and loads page 1, and setFansList appends each page. pageIndex and
 * loadingMore are shared by loadMore, onError and setFansList so that a failed page is asked for
 * again. Follow and unfollow requests arrive as EventBus events between initView and onDestroy and
 * go to a separate follow presenter.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.YPUserFollowEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPFansPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.YPFansView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.YPFansAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPFansActivity extends AbstractBaseActivity<YPFansPresenter, YPFansView> implements YPFansView, YPUserFollowView {
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    private String userId;
    /**
     * 1-based number of the last page requested; downOnRefresh resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * The exact value "fans" selects fan mode and any other value the following list; it is also
     * passed on to the list request.
     */
    private String api;
    private YPFansAdapter ypFansAdapter;
    private YPUserFollowPresenter ypUserFollowPresenter;

    public static void start(Context context, String userId, String api) {
        Intent intent = new Intent(context, YPFansActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("api", api);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_fans;
    }


    @Override
    protected void initView() {
        initRefreshLayout(srlView);
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
        // Registration has to come before any follow event is posted; onDestroy undoes it.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvView.setLayoutManager(layoutManager);
        // The adapter starts empty; pages are appended to it, never swapped in.
        ArrayList<TutorialBean.ResultBean> list = new ArrayList<>();
        ypFansAdapter = new YPFansAdapter(this, list, R.layout.item_fans);
        rvView.setAdapter(ypFansAdapter);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page number goes up before the request; a failed load rolls it back in onError, so
        // the next load-more asks for that page again.
        pageIndex += 1;
        loadingMore = true;
        getPresenter().getFansList(api, userId, pageIndex);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Old items are cleared first so the fresh first page does not stack on top of them.
        ypFansAdapter.clearData();
        getPresenter().getFansList(api, userId, pageIndex);
    }

    @Override
    protected void initData() {
        userId = getIntent().getStringExtra("userId");
        api = getIntent().getStringExtra("api");
        // Sets both the title and the adapter mode, which must match the list the request returns.
        if (api.equals("fans")) {
            ctbBar.setTitle("粉丝");
            ypFansAdapter.setFans(true);
        } else {
            ctbBar.setTitle("关注");
            ypFansAdapter.setFans(false);
        }
        getPresenter().getFansList(api, userId, pageIndex);
    }

    @Override
    public YPFansPresenter getPresenter() {
        // Returns a new presenter on each call.
        return new YPFansPresenter(this);
    }

    @Override
    public void userFollow(StateBean stateBean) {

    }

    @Override
    public void setFansList(ArrayList<TutorialBean.ResultBean> list) {
        // An empty page 1 shows the no-data view. An empty later page leaves the list unchanged,
        // and any items at all hide that view again.
        loadingMore = false;
        if (list.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            ypFansAdapter.addData(list);
        } else {
            if (pageIndex == 1) {
                rlNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(YPUserFollowEvent event) {
        if (event.getApi().equals("User.Follow")) {
            ypUserFollowPresenter.getUserFollow(event.getApi(), event.getUserId());
        } else if (event.getApi().equals("User.Unfollow")) {
            ypUserFollowPresenter.getUserFollow(event.getApi(), event.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from being called on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
