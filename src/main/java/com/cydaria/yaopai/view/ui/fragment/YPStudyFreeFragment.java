/*
 * Shows a paged two-column grid of tutorials for one tab, whose tag comes in through getInstance's
 * arguments. initData asks the presenter for page 1. Pull-to-refresh empties the adapter and
 * starts again at page 1, while loadMore asks for the next page. Results arrive in
 * getSetDataFromNet, which appends them or, on an empty page, stops further loading. onError steps
 * the page back so a failed page is asked for again.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.view.adapter.YPStudyFreeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YPStudyFreeFragment extends AbstractBaseFragment<YPCourseSearchPresenter, YPCourseSearchView> implements YPCourseSearchView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    /**
     * 1-based number of the last page requested.
     */
    private int pageIndex = 1;
    private YPStudyFreeAdapter ypStudyFreeAdapter;
    List<TutorialBean.ResultBean> resultBeans = new ArrayList<>();

    public static YPStudyFreeFragment getInstance(String tag) {
        YPStudyFreeFragment fragment = new YPStudyFreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvView.setLayoutManager(manager);
        ypStudyFreeAdapter = new YPStudyFreeAdapter(getActivity(), resultBeans, R.layout.yp_recycle_item_study_free);
        rvView.setAdapter(ypStudyFreeAdapter);
    }

    @Override
    protected void initData() {
        // The tab's tag from getInstance; it is the empty string for the ranking tab, which is
        // asked by sales (course type 1).
        type = getArguments().getString("type");
        getPresenter().getData(pageIndex, type.isEmpty() ? 1 : 0, "", type);
    }

    @Override
    public void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> resultBeans) {
        // Non-empty pages are appended to the adapter's items rather than replacing them.
        if (resultBeans.size() > 0) {
            ypStudyFreeAdapter.addData(resultBeans);
        } else {
            // An empty first page swaps the grid for a one-column list, while an empty later page
            // keeps the grid and only turns off load-more.
            if (pageIndex == 1) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                rvView.setLayoutManager(layoutManager);
            }
            srlView.setNoMoreData(true);
        }

    }

    @Override
    public YPCourseSearchPresenter getPresenter() {
        return new YPCourseSearchPresenter(this);
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex = 1;
        // Load-more is turned back on, since an earlier empty page may have switched it off, and
        // old items are cleared before page 1 is asked for.
        srlView.setNoMoreData(false);
        ypStudyFreeAdapter.clearData();
        getPresenter().getData(pageIndex, type.isEmpty() ? 1 : 0, "", type);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        getPresenter().getData(pageIndex, type.isEmpty() ? 1 : 0, "", type);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Example: loadMore raises the page from 3 to 4; if that fails it goes back to 3, so the
        // next loadMore asks for 4 again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_study_free;
    }
}
