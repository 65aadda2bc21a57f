/*
 * Lists series in pages, showing either the city list or a keyword search, and appends each page
 * to one adapter-backed list. initData loads page 1 of the city list. Pressing Enter in the search
 * box resets paging and starts a keyword query, pull-to-refresh resets to the city list, and
 * loadMore fetches the next page of whichever query searchKey records. setSeriesList appends
 * results or marks the end of the data, and onError steps the page back so the next loadMore asks
 * for the failed page again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCarefullySelectedSeriesPresenter;
import com.cydaria.yaopai.mvp.views.YPCarefullySelectedSeriesView;
import com.cydaria.yaopai.view.adapter.YPSeriesSearchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 系列搜索
 */
public class YPSeriesSearchActivity extends AbstractBaseActivity<YPCarefullySelectedSeriesPresenter, YPCarefullySelectedSeriesView> implements YPCarefullySelectedSeriesView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * 1-based page of the last request; loadMore raises it before requesting and onError lowers it
     * back.
     */
    private int pageIndex = 1;
    /**
     * Keyword of the query whose pages are being loaded; empty for the city list.
     */
    private String searchKey = "";
    /**
     * The adapter is built over this list; setSeriesList appends to it in place and then notifies
     * the adapter.
     */
    private List<SeriesBean.ResultBean> datas = new ArrayList<>();
    private YPSeriesSearchAdapter ypSeriesSearchAdapter;

    @Override
    protected void initView() {
        initRefreshLayout(srlView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvView.setLayoutManager(manager);
        ypSeriesSearchAdapter = new YPSeriesSearchAdapter(this, datas, R.layout.yp_recycle_series_search_item);
        rvView.setAdapter(ypSeriesSearchAdapter);
    }

    @Override
    protected void initData() {
        getPresenter().getSeriesListWithCity(pageIndex, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Acts only on the Enter key-down; returning false lets the EditText go on handling
            // the key.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // requireNonNull throws if no view currently has focus.
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = etSearch.getText().toString().trim();
                    // A new search starts from page 1 with paging turned back on and the old rows
                    // cleared before the request.
                    pageIndex = 1;
                    searchKey = keyword;
                    srlView.setNoMoreData(false);
                    ypSeriesSearchAdapter.clearData();
                    getPresenter().getSeriesListWithKey(pageIndex, keyword);
                }
            }
            return false;
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, YPSeriesSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_series_search;
    }

    @Override
    public YPCarefullySelectedSeriesPresenter getPresenter() {
        return new YPCarefullySelectedSeriesPresenter(this);
    }


    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        // Paging follows the last query started with Enter or refresh, not unsubmitted edits in
        // the box.
        String s = searchKey;
        if (!TextUtils.isEmpty(s)) {
            getPresenter().getSeriesListWithKey(pageIndex, s);
        } else {
            getPresenter().getSeriesListWithCity(pageIndex, "");
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Refresh drops the keyword too, so the list goes back to page 1 of the city list.
        etSearch.setText("");
        searchKey = "";
        srlView.setNoMoreData(false);
        ypSeriesSearchAdapter.clearData();
        getPresenter().getSeriesListWithCity(pageIndex, "");
    }

    @Override
    public void setSeriesList(SeriesBean bean) {
        List<SeriesBean.ResultBean> result = bean.getResult();
        // A non-empty page is appended and hides the no-data view. An empty page ends paging and,
        // on page 1, shows rlNodata; for example, a keyword with no matches returns an empty page
        // 1.
        if (result.size() > 0) {
            rlNodata.setVisibility(View.GONE);
            datas.addAll(result);
            ypSeriesSearchAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex == 1) {
                rlNodata.setVisibility(View.VISIBLE);
            }
            srlView.setNoMoreData(true);
        }
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // A failed page 3 sets pageIndex back to 2, so the next loadMore requests page 3 again;
        // page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
