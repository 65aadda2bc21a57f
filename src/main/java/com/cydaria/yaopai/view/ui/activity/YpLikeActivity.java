/*
 * Shows a paged list of users fetched from the server, with the title and request parameters
 * passed in through the launching Intent. initView binds the views and sets up the list and
 * adapter over the shared mUserBeans list, and initData issues the first request. Each request
 * parses the Intent's JSON map, adds pageIndex and pageSize, then appends the returned users to
 * mUserBeans before notifying the adapter. Pull-down refresh resets to page one and empties the
 * list, load-more advances pageIndex, and onError undoes that advance.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.UserBeans;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.view.adapter.YpLikeAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：用户列表公共activity，标题与请求参数由Intent传入
 */

public class YpLikeActivity extends AbstractBaseActivity {

    @BindView(R.id.mCustomToolBar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.mRvList)
    RecyclerView mRvList;
    @BindView(R.id.mSmartlayout)
    SmartRefreshLayout mSmartlayout;

    /**
     * The same list instance is handed to the adapter, so it must be changed in place with addAll
     * and clear and never reassigned.
     */
    private List<UserBean> mUserBeans = new ArrayList<>();
    private YpLikeAdapter mYpLikeAdapter;
    /**
     * One-based page number sent with every request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int flag;

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        // Binding must come first because mSmartlayout, mCustomToolBar and mRvList are null until
        // bound.
        ButterKnife.bind(this);
        initRefreshLayout(mSmartlayout);
        setImmBar();
        String title = getIntent().getStringExtra("title");
        mCustomToolBar.setTitle(title);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(manager);
        mRvList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration
                .VERTICAL));
        mYpLikeAdapter = new YpLikeAdapter(mContext, mUserBeans, R.layout.item_yp_like);
        mRvList.setAdapter(mYpLikeAdapter);
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        // The tag extra chooses the endpoint on every load: 0 or absent uses the endpoint
        // returning a wrapper object, and any other value uses the one returning a plain list.
        int tag = getIntent().getIntExtra("tag", 0);
        getIntent().getBooleanExtra("ispage", false);
        if (tag == 0) {
            getListData();
        } else {
            getUserData();
        }
    }

    private void getUserData() {
        String infoStr = getIntent().getStringExtra("map");
        // The map is parsed fresh on each call, so the paging keys added below never persist
        // between requests, and any keys with the same names from the Intent are overwritten.
        Map<String, Object> map = JSON.parseObject(infoStr);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        Model.getObservable(Model.getServer().getUserInfo(map),
                new CustomObserver<List<UserBean>>(getMvpView()) {
                    @Override
                    public void onNext(List<UserBean> resposeData) {
                        // Results are appended rather than replaced so that load-more accumulates
                        // pages; refresh clears the list beforehand.
                        mUserBeans.addAll(resposeData);
                        mYpLikeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void getListData() {
        String infoStr = getIntent().getStringExtra("map");
        Map<String, Object> map = JSON.parseObject(infoStr);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        Model.getObservable(Model.getServer().getUserInfoBean(map),
                new CustomObserver<UserBeans>(getMvpView()) {
                    @Override
                    public void onNext(UserBeans resposeData) {
                        // Users come from the wrapper's result list.
                        mUserBeans.addAll(resposeData.getResult());
                        mYpLikeAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void downOnRefresh() {
        pageIndex = 1;
        // Clearing and notifying before the request shows an empty list while page one loads and
        // keeps old rows from being appended a second time.
        mUserBeans.clear();
        mYpLikeAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * The page number goes up before the request and is rolled back in onError if the request fails.
     */
    @Override
    public void loadMore() {
        pageIndex = pageIndex + 1;
        getData();
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only pages above one are rolled back: a failed load-more from page 2 returns to 1, while
        // a failed first load or refresh leaves pageIndex at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yp_like;
    }
}
