/*
 * Shows the user's YB summary (points today, total points, view count) above a two-column, paged
 * list of tutorials, under a collapsing header whose toolbar fades in as the header scrolls away.
 * initView sets up the grid and adapter. initData fills the avatar and name from SPUtils and
 * starts two requests: PointsStatisticsPresenter for the statistics of the "currentId" extra, and
 * YPCourseSearchPresenter for page 1. Their results come back through getStatistics and
 * getSetDataFromNet. totalPoints is the one value shared between the statistics callback and the
 * click handler, which passes it to the detail screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.PointsStatisticsPresenter;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.views.PointsStatisticsView;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.view.adapter.SpendYBAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消耗YB的界面
 */

public class YPSpendYBActivity extends AbstractBaseActivity<YPCourseSearchPresenter, YPCourseSearchView> implements AppBarLayout.OnOffsetChangedListener, PointsStatisticsView, YPCourseSearchView {

    @BindView(R.id.rv_view)
    RecyclerView mRecycleView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.rl_name_bar)
    RelativeLayout rlNameBar;
    @BindView(R.id.iv_layout_back)
    ImageView ivLayoutBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_layout_detail)
    TextView tvLayoutDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_layout_name)
    TextView tvLayoutName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_yb)
    TextView tvYb;
    @BindView(R.id.tv_views)
    TextView tvViews;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    /**
     * Built over tutorialList, so every page passed to addData is appended to the list the grid
     * displays.
     */
    private SpendYBAdapter mAdapter;
    private PointsStatisticsPresenter pointsStatisticsPresenter;
    /**
     * Stays null until getStatistics receives a non-null bean, so a detail click before that
     * passes null to YPMineYBDetailActivity.
     */
    private String totalPoints;
    /**
     * Starts at 1; loadMore raises it and onError lowers it again, never below 1.
     */
    private int pageIndex = 1;
    List<TutorialBean.ResultBean> tutorialList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spend_yb;
    }

    @Override
    protected void initView() {
        initRefreshLayout(srlView);
        // Pull-to-refresh is switched off, so only load-more can trigger further requests on this
        // screen.
        srlView.setEnableRefresh(false);
        //刷新样式（此处代表无刷新样式）

        setImmBarWhiteFont(true);    //设置状态栏字体为白色
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mAdapter = new SpendYBAdapter(this, tutorialList, R.layout.yp_recycle_item_study_free);
        mRecycleView.setAdapter(mAdapter);
        // Header positions take the full span count (2) and every other item takes one cell, so a
        // header gets a row to itself while tutorials sit two to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    protected void initData() {
        // start only launches this screen with a non-empty id, but a launch that bypasses start
        // leaves this null.
        String pointId = getIntent().getStringExtra("currentId");
        String avatar = SPUtils.getString("Avatar");
        String currentName = SPUtils.getString("current_name");
        PicassoUtils.CircleImage(this, avatar, ivAvatar);
        tvName.setText(currentName);
        tvLayoutName.setText(currentName);
        pointsStatisticsPresenter = new PointsStatisticsPresenter(this);
        pointsStatisticsPresenter.getPointsStatistics(pointId);
        // Asks for the first page with the same fixed arguments that loadMore uses for later
        // pages.
        getPresenter().getData(pageIndex, 3, "", "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAppBar.addOnOffsetChangedListener(this);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // pageIndex is bumped before the request and rolled back in onError, so a failed page is
        // asked for again on the next load-more.
        pageIndex++;
        getPresenter().getData(pageIndex, 3, "", "");
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Keeps pageIndex at 1 or more. For example, if page 3 fails, pageIndex goes back to 2 and
        // the next loadMore asks for page 3 again; a failed page 1 is left at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_layout_back, R.id.tv_layout_detail, R.id.tv_detail})
    public void onViewClicked(View view) {
        // Each back control closes the screen and each detail control opens the detail screen. The
        // "layout" pair is visible only while the header is fully expanded.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_layout_back:
                finish();
                break;
            case R.id.tv_layout_detail:
                YPMineYBDetailActivity.start(YPSpendYBActivity.this, totalPoints);
                break;
            case R.id.tv_detail:
                YPMineYBDetailActivity.start(YPSpendYBActivity.this, totalPoints);
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the header is fully expanded, so the toolbar is hidden and the
        // header's own back and detail controls are shown.
        if (verticalOffset == 0) {
            //验证是否是在顶部
            if (mToolBar != null) {
                ivLayoutBack.setVisibility(View.VISIBLE);
                tvLayoutDetail.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.GONE);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            //验证是否是在上滑关闭了
            mToolBar.setVisibility(View.VISIBLE);
            mToolBar.getBackground().setAlpha(255);
            tvName.setAlpha(1f);
        } else {
            // Partway through the scroll, the header controls are hidden and the toolbar fades in
            // as the header fades out.
            ivLayoutBack.setVisibility(View.INVISIBLE);
            tvLayoutDetail.setVisibility(View.INVISIBLE);
            if (mToolBar != null) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Example: with a scroll range of 300 and an offset of -150, scale is 0.5, so the
                // toolbar alpha is 127, tvName is at 0.5 and tvLayoutName is at 0.5.
                float scale = (float) Math.abs(verticalOffset) / totalScrollRange;
                mToolBar.setVisibility(View.VISIBLE);
                mToolBar.getBackground().setAlpha((int) (255 * scale));
                tvName.setAlpha(scale);
                tvLayoutName.setAlpha(1 - scale);
            }
        }
    }

    @Override
    public void getStatistics(AccountBean accountBean) {
        // A null bean leaves both the displayed numbers and totalPoints unchanged.
        if (accountBean != null) {
            totalPoints = accountBean.getTotalPoints();
            tvToday.setText(accountBean.getThatDayPoints());
            tvYb.setText(totalPoints);
            tvViews.setText(accountBean.getTrendViewsCount());
        }
    }

    public static void start(Context context, String pointId) {
        // A null or empty id sends the user to the login selector instead of opening this screen.
        if (!TextUtils.isEmpty(pointId)) {
            Intent intent = new Intent(context, YPSpendYBActivity.class);
            intent.putExtra("currentId", pointId);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, YPLoginSeleterActivity.class));
        }
    }

    @Override
    public YPCourseSearchPresenter getPresenter() {
        // Builds a new YPCourseSearchPresenter bound to this view on every call, so initData and
        // each loadMore issue their request through a fresh instance.
        return new YPCourseSearchPresenter(this);
    }

    @Override
    public void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> list) {
        // A page with fewer than 10 items counts as the last one: it is appended, load-more is
        // disabled and the footer shows no more data. For example, 7 items are added and loading
        // stops, while 10 items are added and loading continues. An empty page appends nothing and
        // reaches the same end state.
        if (list.size() > 0) {
            if (list.size() < 10) {
                mAdapter.addData(list);
                srlView.setEnableLoadMore(false);
                srlView.finishLoadMoreWithNoMoreData();
            } else {
                mAdapter.addData(list);
            }
        } else {
            srlView.finishLoadMoreWithNoMoreData();
            srlView.setEnableLoadMore(false);
        }
    }
}
