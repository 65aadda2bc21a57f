/*
 * Starts from a category id and title taken from intent extras, then asks the presenter for page 1
 * of that category's series; the presenter reports back through setSeriesList or onError.
 * Pull-to-refresh restarts at page 1, and load-more advances the page before asking. Rows collect
 * in the adapter, and each reply decides whether more pages may be loaded and whether the empty
 * view shows.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCarefullySelectedSeriesPresenter;
import com.cydaria.yaopai.mvp.views.YPCarefullySelectedSeriesView;
import com.cydaria.yaopai.view.adapter.YPSeriesListAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个摄影分类下的系列列表（城市页分类宫格进入）：按分类 id 分页查询，下拉刷新、上拉加载。
 */
public class YPSeriesListActivity extends AbstractBaseActivity<YPCarefullySelectedSeriesPresenter, YPCarefullySelectedSeriesView>
        implements YPCarefullySelectedSeriesView {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private YPSeriesListAdapter mAdapter;
    /**
     * Handed to the adapter at creation and later read for the empty-view check; this class never
     * adds to it itself.
     */
    private final List<SeriesBean.ResultBean> results = new ArrayList<>();
    /**
     * Zero when the categoryId extra is missing or not a whole number.
     */
    private int locationCategoryId;
    /**
     * 分页从 1 开始，每页 10 条（见 presenter）。
     */
    private int pageIndex = 1;

    /**
     * Both values travel as strings; initData parses the id and falls back to a default title when
     * the category name is empty.
     */
    public static void start(Context context, String categoryId, String photographyCategory) {
        Intent intent = new Intent(context, YPSeriesListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("photographyCategory", photographyCategory);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_series_list;
    }

    @Override
    protected void initView() {
        initRefreshLayout(srlView);
        rvView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the first reply, since setSeriesList uses it without a
        // null check.
        mAdapter = new YPSeriesListAdapter(this, results, R.layout.yp_recycle_series_list);
        rvView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                UiUtils.dip2px(this, 10), getResources().getColor(R.color.white)));
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        String category = getIntent().getStringExtra("photographyCategory");
        ctbBar.setTitle(TextUtils.isEmpty(category) ? "系列" : category);
        String categoryId = getIntent().getStringExtra("categoryId");
        // Integer.parseInt throws NumberFormatException for null as well as for text like "abc",
        // so both end up as 0, while "12" gives 12.
        try {
            locationCategoryId = Integer.parseInt(categoryId);
        } catch (NumberFormatException e) {
            locationCategoryId = 0;
        }
        getData();
    }

    private void getData() {
        // 摄影师不限：传空串（presenter 会原样带上 photographerId，不能为 null）
        getPresenter().getSeriesList(pageIndex, locationCategoryId, "");
    }

    @Override
    protected void downOnRefresh() {
        super.downOnRefresh();
        // A refresh replaces the list, so paging restarts and load-more is re-enabled after an
        // earlier short page turned it off.
        pageIndex = 1;
        srlView.setNoMoreData(false);
        getData();
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // The page is advanced before the request; onError steps it back if that request fails.
        pageIndex++;
        getData();
    }

    @Override
    public YPCarefullySelectedSeriesPresenter getPresenter() {
        return new YPCarefullySelectedSeriesPresenter(this);
    }

    @Override
    public void setSeriesList(SeriesBean bean) {
        List<SeriesBean.ResultBean> result = bean.getResult();
        // A reply for page 1 clears the old rows first, so a refresh shows only fresh data.
        if (pageIndex == 1) {
            mAdapter.clearData();
        }
        if (result != null && result.size() > 0) {
            mAdapter.addData(result);
        } else {
            // An empty or missing page still triggers a redraw, so rows cleared just above
            // disappear from the screen.
            mAdapter.notifyDataSetChanged();
        }
        // Fewer than 10 rows marks the last page: 7 rows ends loading, while exactly 10 allows
        // another request, whose empty reply then ends it.
        if (result == null || result.size() < 10) {
            srlView.finishLoadMoreWithNoMoreData();
        }
        rlNodata.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Undoing the increment lets the next load-more ask for the same page again: a failed page
        // 3 leaves pageIndex at 2, and page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
