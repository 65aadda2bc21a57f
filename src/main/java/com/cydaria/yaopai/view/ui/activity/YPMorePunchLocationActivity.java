/*
 * Lists places in the city whose cityId arrives as an intent extra, fetching 10 per page with an
 * optional keyword. The keyword comes from the search box when Enter is pressed, and
 * pull-to-refresh also reads it. Both reset pageIndex to 1, clear the adapter and store the
 * keyword in searchKey. loadMore pages through the same query. setCityLocation appends each page,
 * and onError moves pageIndex back after a failed page.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationPresenter;
import com.cydaria.yaopai.mvp.views.YPSearchLocationView;
import com.cydaria.yaopai.view.adapter.YPLocationSearchAdapter;
import com.cydaria.yaopai.view.myview.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 更多打卡地页面
 */
public class YPMorePunchLocationActivity extends AbstractBaseActivity<YPSearchLocationPresenter, YPSearchLocationView> implements YPSearchLocationView {


    private int pageIndex = 1;
    /**
     * Keyword of the search whose pages are being loaded; empty for all places of the city.
     */
    private String searchKey = "";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    /**
     * Read once in initData from the "cityId" extra that start sets, and sent with every request.
     */
    private String cityId;

    private YPLocationSearchAdapter ypLocationSearchAdapter;
    /**
     * The list the adapter is built on; setCityLocation appends to it and then notifies the
     * adapter.
     */
    private List<YPSearchLocationBean.ResultBean> dataList = new ArrayList<>();
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_more_punch_location;
    }

    @Override
    protected void initView() {
        initRefreshLayout(srlView);
        initListRecycle();


    }

    @Override
    protected void initData() {

        cityId = getIntent().getStringExtra("cityId");

        // The first load sends an empty keyword, which matches the initial empty searchKey.
        getPresenter().getCityLocation(cityId, pageIndex, 10, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter produces a down and an up event; checking ACTION_DOWN starts only one
                // search per press.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard of the focused window before searching.
                    imm.hideSoftInputFromWindow(YPMorePunchLocationActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String keyWord = etSearch.getText().toString().trim();
                    pageIndex = 1;
                    // Saved so later loadMore calls keep using this keyword.
                    searchKey = keyWord;
                    srlView.setNoMoreData(false);

                    // Clears old rows before requesting page 1, so the results of the new keyword
                    // do not follow the old ones.
                    ypLocationSearchAdapter.clearData();
                    getPresenter().getCityLocation(cityId, pageIndex, 10, keyWord);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it as well.
                return false;
            }
        });
    }

    private void initListRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // Vertical divider 4dp high, converted to pixels, in line_color.
        rvView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, (int) UiUtils.dip2px(this, 4), getResources().getColor(R.color.line_color)));
        rvView.setLayoutManager(linearLayoutManager);

        ypLocationSearchAdapter = new YPLocationSearchAdapter(this, dataList, R.layout.yp_recycle_location_search_item);
        rvView.setAdapter(ypLocationSearchAdapter);
    }

    @Override
    public YPSearchLocationPresenter getPresenter() {
        return new YPSearchLocationPresenter(this);
    }

    public static void start(Context context, String cityId) {
        Intent intent = new Intent(context, YPMorePunchLocationActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    public void loadMore() {
        super.loadMore();

        pageIndex++;
        // Further pages follow the last search started with Enter or refresh, not unsearched text.
        getPresenter().getCityLocation(cityId, pageIndex, 10, searchKey);
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        srlView.setNoMoreData(false);
        // Unlike loadMore, refresh reads the box directly, so text typed but not yet submitted
        // with Enter becomes the new search.
        String keyWord = etSearch.getText().toString().trim();
        searchKey = keyWord;
        ypLocationSearchAdapter.clearData();
        getPresenter().getCityLocation(cityId, pageIndex, 10, keyWord);
    }

    @Override
    public void setCityLocation(YPSearchLocationBean ypSearchLocationBean) {
        List<YPSearchLocationBean.ResultBean> result = ypSearchLocationBean.getResult();
        // A non-empty page shows the list, hides the no-data layout and allows load-more again.
        if (result.size() > 0) {
            rvView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            srlView.setEnableLoadMore(true);

            dataList.addAll(result);

            ypLocationSearchAdapter.notifyDataSetChanged();
        } else {
            // An empty first page leaves load-more untouched; only an empty later page, such as
            // page 3, ends paging while earlier pages stay shown.
            if (pageIndex > 1) {
                //没有更多数据
                srlView.setNoMoreData(true);
            }

        }
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Example: if page 3 fails, the index goes back to 2, so the next loadMore asks for page 3
        // again; page 1 is never stepped below.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
