/*
 * Pages through one check-in place's photos, PAGE_SIZE at a time, into a three-column grid.
 * pageIndex is the page last requested: initData and pull-to-refresh ask for page 1, load-more
 * advances it, and onError steps it back. setPunchPicData clears the list on page 1 and appends
 * otherwise, and it stops further loading when a page comes back short.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPLocationPicPresenter;
import com.cydaria.yaopai.mvp.views.YPLocationPicView;
import com.cydaria.yaopai.view.adapter.YPLocationPicListAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡地的全部打卡照片：三列网格，首行一大两小；每页 50 张，上拉加载更多，点图看大图。
 */
public class YPLocationPicActivity extends AbstractBaseActivity<YPLocationPicPresenter, YPLocationPicView>
        implements YPLocationPicView {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * A reply with fewer items than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 50;
    private final List<YPPunchTrendPictureBean.ResultBean> pics = new ArrayList<>();
    private YPLocationPicListAdapter mAdapter;
    private String locationId;
    private int pageIndex = 1;

    public static void start(Context context, String locationId) {
        Intent intent = new Intent(context, YPLocationPicActivity.class);
        intent.putExtra("locationId", locationId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_location_pic;
    }

    @Override
    protected void initView() {
        initRefreshLayout(srlView);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // 第 0 行是一大两小的组合图，占满一行；之后每张占一列
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        rvView.setLayoutManager(manager);
        mAdapter = new YPLocationPicListAdapter(this, pics, R.layout.yp_recycle_item_pic);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        locationId = getIntent().getStringExtra("locationId");
        getPresenter().getPunchPicData(pageIndex, locationId);
    }

    @Override
    protected void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Refreshing re-enables load-more, which an earlier short page may have switched off.
        srlView.setNoMoreData(false);
        getPresenter().getPunchPicData(pageIndex, locationId);
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Advanced before the request, so setPunchPicData and onError know which page the reply
        // belongs to.
        pageIndex++;
        getPresenter().getPunchPicData(pageIndex, locationId);
    }

    @Override
    public YPLocationPicPresenter getPresenter() {
        return new YPLocationPicPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setPunchPicData(YPPunchTrendPictureBean bean) {
        // The title shows the server's total count, not how many photos are loaded.
        ctbBar.setTitle("打卡照片(" + bean.getTotal() + ")");
        List<YPPunchTrendPictureBean.ResultBean> result = bean.getResult();
        // Page 1 replaces the list, so a refresh does not duplicate photos.
        if (pageIndex == 1) {
            mAdapter.clearData();
        }
        if (result != null && result.size() > 0) {
            mAdapter.addData(result);
        } else {
            // An empty page still notifies, so a cleared first page redraws as empty.
            mAdapter.notifyDataSetChanged();
        }
        // Example: with 120 photos, pages 1 and 2 return 50 each and page 3 returns 20, which ends
        // loading.
        if (result == null || result.size() < PAGE_SIZE) {
            srlView.finishLoadMoreWithNoMoreData();
        }
        // Reads pics, the list handed to the adapter, to choose between the grid and the no-data
        // view.
        rlNodata.setVisibility(pics.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Stepping back after a failed later page makes the next load-more request that same page
        // again; page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
