/*
 * Shows a teacher's articles in a paged list. The teacher id comes from the host activity's
 * intent, and the row layout id comes from the fragment arguments. initData builds the adapter and
 * asks YPMyArticlePresenter for page 1, whose results arrive in setDataFromNet and are appended to
 * the adapter. Pull-down refresh clears the adapter and asks for page 1 again. Load-more asks for
 * the next page, and onError undoes that step when a request fails.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPMyArticlePresenter;
import com.cydaria.yaopai.mvp.views.YPMyArticleView;
import com.cydaria.yaopai.view.adapter.YPMyArticleAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YPMyArticleFragment extends AbstractBaseFragment<YPMyArticlePresenter, YPMyArticleView> implements YPMyArticleView{

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    private YPMyArticleAdapter mAdapter;
    private String teacherId;
    /**
     * The page number of the latest request. It starts at 1, and onError never lowers it below 1.
     */
    private int pageIndex = 1;
    List<ArticleBean.ResultBean> resultBeans = new ArrayList<>();

    /**
     * The given layout id is kept in the arguments and used in initData as the layout of each row.
     */
    public static YPMyArticleFragment getInstance(int layoutId) {
        YPMyArticleFragment fragment = new YPMyArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId",layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_my_article;
    }

    @Override
    protected void initView(View rootView) {
        initRefreshLayout(srlView);
    }

    @Override
    protected void initData() {
        int layoutId = getArguments().getInt("layoutId");
        // requireNonNull throws if the fragment is no longer attached to an activity. teacherId is
        // null when the intent has no "teacherId" extra.
        teacherId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("teacherId");
        mAdapter = new YPMyArticleAdapter(getActivity(), resultBeans, layoutId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvView.setLayoutManager(linearLayoutManager);
        rvView.setAdapter(mAdapter);
        getPresenter().getDataFromNet(pageIndex,teacherId,"");
    }

    @Override
    public YPMyArticlePresenter getPresenter() {
        // Each call builds a new presenter, so every request in this class goes through a separate
        // instance.
        return new YPMyArticlePresenter(this);
    }
    //成功获取数据_成功从网络获取文章列表
    @Override
    public void setDataFromNet(ArrayList<ArticleBean.ResultBean> articleBeans) {
        // The result is always appended. After a refresh the adapter was cleared before the
        // request, so page 1 replaces the old rows.
        mAdapter.addData(articleBeans);
    }
    //页面正在刷新_下拉刷新
    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // 清除文章存储列表数据
        mAdapter.clearData();
        // 重新获取网络数据
        getPresenter().getDataFromNet(pageIndex,teacherId,"");
    }
    //页面正在刷新_上拉加载
    @Override
    public void loadMore() {
        super.loadMore();
        // Incremented before the request and reduced again in onError if it fails, so the next
        // load-more asks for that page again.
        pageIndex++;
        getPresenter().getDataFromNet(pageIndex,teacherId,"");
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // The guard keeps page 1 in place when the first load or a refresh fails. For example,
        // after a refresh sets pageIndex to 1 and the request fails, pageIndex stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
