/*
 * Shows recommended photographers in a list that supports pull-to-refresh and load-more, fetched
 * one page at a time. pageIndex is the shared paging state: it starts at 1, loadMore raises it,
 * downOnRefresh resets it, and onError steps it back after a failed page. Each response comes back
 * through setPhotographer. That method appends the page to photographerBeans, or marks that no
 * more data exists when a page is empty. The auth text opens the authentication-success screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPRecommendPhotographerBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPRecommendPhotographerPresenter;
import com.cydaria.yaopai.mvp.views.YPRecommendPhotographerView;
import com.cydaria.yaopai.view.adapter.YPRecommendPhotoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 更多摄影师页面
 */
public class YPMorePhotographerActivity extends AbstractBaseActivity<YPRecommendPhotographerPresenter, YPRecommendPhotographerView> implements YPRecommendPhotographerView {

    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    private YPRecommendPhotoAdapter ypRecommendPhotoAdapter;//推荐摄影师

    private List<YPRecommendPhotographerBean.ResultBean> photographerBeans = new ArrayList<>();
    /**
     * 1-based number of the last page requested; every request sends this value.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_more_photographer;
    }

    @Override
    protected void initView() {
        initRefreshLayout(srlView);

    }

    @Override
    protected void initData() {
        // The first page is requested before the adapter exists, so the response must not arrive
        // until initData has returned.
        getPresenter().getRecommendPhotographer(pageIndex);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvView.setLayoutManager(layoutManager);

        //推荐摄影师
        ypRecommendPhotoAdapter = new YPRecommendPhotoAdapter(mContext, photographerBeans, R.layout.yp_recycle_item_empty_user_layout);
        rvView.setAdapter(ypRecommendPhotoAdapter);

    }

    @Override
    protected void initListener() {
        super.initListener();
        tvAuth.setOnClickListener(view -> {
            //认证成功页面
            YPAuthenticationSuccessActivity.start(YPMorePhotographerActivity.this);
        });
    }

    @Override
    public YPRecommendPhotographerPresenter getPresenter() {
        return new YPRecommendPhotographerPresenter(this);
    }

    @Override
    public void loadMore() {
        super.loadMore();

        // Example: on page 1, loadMore asks for page 2; if that fails, onError sets the value back
        // to 1, so the next load-more asks for page 2 again.
        pageIndex++;
        getPresenter().getRecommendPhotographer(pageIndex);

    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Turns load-more back on in case an earlier empty page had switched it off.
        srlView.setNoMoreData(false);
        // Drops the old rows first so the fresh page 1 is not added after them.
        ypRecommendPhotoAdapter.clearData();

        getPresenter().getRecommendPhotographer(pageIndex);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Steps back only past page 1, so the index never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void setPhotographer(YPRecommendPhotographerBean ypRecommendPhotographerBean) {
        List<YPRecommendPhotographerBean.ResultBean> result = ypRecommendPhotographerBean.getResult();
        // An empty page ends paging on any page, including page 1.
        if (result.size() > 0) {
            // photographerBeans is the list the adapter was built with, so notifyDataSetChanged
            // redraws it with the new rows.
            photographerBeans.addAll(result);
            ypRecommendPhotoAdapter.notifyDataSetChanged();
        } else {
            //没有更多数据
            srlView.setNoMoreData(true);
        }

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YPMorePhotographerActivity.class);
        context.startActivity(intent);
    }
}
