/*
 * Lists the courses the user has paid for, paged, with pull-to-refresh and load-more, and requests
 * data only while a login token is stored. Results come back through setDataFromNet and reach the
 * adapter through addData. An empty page ends paging and, on page one, also shows the empty-state
 * view. Two EventBus events trigger the same reset-and-reload path as pull-down refresh;
 * subscription starts in initData and ends in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.MessagePingJiaEvent;
import com.cydaria.yaopai.model.eventbus.YPExitLoginEvent;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCoursePaidListPresenter;
import com.cydaria.yaopai.mvp.views.YPCoursePaidListView;
import com.cydaria.yaopai.view.adapter.YPCoursePaidListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPCoursePaidListFragment extends AbstractBaseFragment<YPCoursePaidListPresenter, YPCoursePaidListView> implements YPCoursePaidListView {

    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Handed to the adapter at construction; later changes go through the adapter's addData and
     * clearData.
     */
    List<TutorialBean.ResultBean> resultBeans = new ArrayList<>();
    private YPCoursePaidListAdapter mAdapter;
    private int pageIndex = 1;


    public static YPCoursePaidListFragment getInstance() {
        return new YPCoursePaidListFragment();
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(manager);
        mAdapter = new YPCoursePaidListAdapter(getActivity(), resultBeans, R.layout.item_paidlist);
        rvView.setAdapter(mAdapter);
        initRefreshLayout(srlView);
    }

    @Override
    protected void initData() {

        // Registration happens here rather than in initView; onDestroy checks registration before
        // unregistering.
        EventBus.getDefault().register(this);
        // Without a token no request is made: load-more is turned off and the prompt text is set,
        // but the empty-state view's visibility is left as the layout has it.
        if(!TextUtils.isEmpty(SPUtils.getString("token"))){
            getPresenter().getDataFromNet(pageIndex);
        }else{
            srlView.setEnableLoadMore(false);
            tvNodata.setText("请先登录");
        }

    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Resets paging and the no-more-data flag before clearing, so the reload starts from page
        // one with load-more available again.
        pageIndex = 1;
        srlView.setNoMoreData(false);
        mAdapter.clearData();
        // The token is checked again on each refresh, so logging in or out between refreshes
        // switches between loading and showing the empty state.
        if(!TextUtils.isEmpty(SPUtils.getString("token"))) {
            getPresenter().getDataFromNet(pageIndex);
            rlNodata.setVisibility(View.GONE);
        }else{
            rlNodata.setVisibility(View.VISIBLE);
            tvNodata.setText("你还没购买任何课程，去看看");

        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page number advances only when a request is sent, so it stays in step with what has
        // actually been requested.
        if (!TextUtils.isEmpty(SPUtils.getString("token"))){
            pageIndex++;
            getPresenter().getDataFromNet(pageIndex);
        }

    }

    @Override
    public YPCoursePaidListPresenter getPresenter() {
        return new YPCoursePaidListPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_course_paid_history;
    }

    @Override
    public void setDataFromNet(ArrayList<TutorialBean.ResultBean> list) {
        // A non-empty page hides the empty-state view, which an earlier empty result or a
        // logged-out refresh may have shown.
        if ((list.size() > 0)) {
            if (rlNodata.getVisibility() == View.VISIBLE) {
                rlNodata.setVisibility(View.GONE);
            }
            mAdapter.addData(list);
        } else {
            // Only an empty first page means there is nothing at all. If page 3 comes back empty
            // instead, the earlier rows stay and only paging stops.
            if(pageIndex == 1){
                rlNodata.setVisibility(View.VISIBLE);
                tvNodata.setText("你还没购买任何课程，去看看");
            }
            srlView.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Steps back after a failed load-more so the next one retries the same page; page 1 is
        // never reduced below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessagePingJiaEvent messagePingJiaEvent){
        // A true message runs a full reload through refreshData.
        if (messagePingJiaEvent.getMessage()){
            refreshData();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitAccout(YPExitLoginEvent loginEvent){
        // The reload re-reads the token, so the list is either cleared and reloaded or left empty,
        // depending on whether a token is still stored.
        if (loginEvent.isExit()){
            refreshData();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
