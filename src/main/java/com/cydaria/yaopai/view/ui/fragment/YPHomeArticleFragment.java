/*
 * Shows a paged list of articles for one tag, with pull-to-refresh and load-more. The tag travels
 * through the fragment arguments set by getInstance and is read back in initData. initData also
 * builds the adapter and sends the first request for page one. Each request passes the page number
 * and the tag to the presenter, whose results are appended through setDataFromNet.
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

public class YPHomeArticleFragment extends AbstractBaseFragment<YPMyArticlePresenter, YPMyArticleView> implements YPMyArticleView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    private YPMyArticleAdapter mAdapter;
    private int pageIndex = 1;

    List<ArticleBean.ResultBean> resultBeans = new ArrayList<>();
    private String articleTag;

    /**
     * Use this factory rather than the bare constructor, since initData depends on the arguments
     * bundle set here to read the tag.
     */
    public static YPHomeArticleFragment getInstance(String title) {
        YPHomeArticleFragment fragment = new YPHomeArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("articleTag", title);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
    }


    @Override
    protected void initData() {
        articleTag = getArguments().getString("articleTag");
        // The adapter is built here, not in initView, so refresh, load-more and setDataFromNet
        // rely on initData having run first.
        mAdapter = new YPMyArticleAdapter(getActivity(), resultBeans, R.layout.yp_recycle_item_my_article);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvView.setLayoutManager(llm);
        rvView.setAdapter(mAdapter);
        getPresenter().getDataFromNet(pageIndex, "", articleTag);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_home_article;
    }

    @Override
    public YPMyArticlePresenter getPresenter() {
        return new YPMyArticlePresenter(this);
    }

    @Override
    public void setDataFromNet(ArrayList<ArticleBean.ResultBean> list) {
        // Pages are appended as they arrive; end of data is not tracked here.
        mAdapter.addData(list);
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // Resetting to page one and clearing the adapter before the request keeps stale rows from
        // staying above the new first page.
        pageIndex = 1;
        mAdapter.clearData();
        getPresenter().getDataFromNet(pageIndex, "", articleTag);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        getPresenter().getDataFromNet(pageIndex, "", articleTag);

    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Undoes the load-more step after a failure. For example, a failed page 2 leaves pageIndex
        // at 1, and the next load-more asks for page 2 again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
