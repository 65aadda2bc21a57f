/*
 * Shows one course tag's detail screen: a collapsing header whose title, colours and banner image
 * come from the tag lookup, above a two-column grid of tutorials found by the tag names and paged
 * by pull-to-refresh and load-more. Callers open it through start, whose two extras initData reads
 * back before it sends both requests. pageIndex is the state shared by refresh, load-more, the
 * result callback and onError, so those four must keep it in step with the page actually shown.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.presenter.YPCourseTagPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.mvp.views.YPCourseTagView;
import com.cydaria.yaopai.view.adapter.YPStudyFreeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YPCourseTypeDetailActivity extends AbstractBaseActivity<YPCourseSearchPresenter,
        YPCourseSearchView>
        implements YPCourseSearchView,YPCourseTagView {


    @BindView(R.id.ctl_layout)
    CollapsingToolbarLayout ctlLayout;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Passed to the adapter when it is built; this class changes what is shown only through the
     * adapter's addData and clearData, never by editing this list.
     */
    List<TutorialBean.ResultBean> resultBeans = new ArrayList<>();

    private GridLayoutManager layoutManager;
    private YPStudyFreeAdapter ypStudyFreeAdapter;
    /**
     * One-based number of the page most recently requested; initData's first request uses 1.
     */
    private int pageIndex = 1;
    /**
     * Kept from the intent so refresh and load-more repeat the same search as the first request.
     */
    private String tagNames;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_course_type_detail;
    }


    public static void start(Context context, String tagId,String tagNames) {
        Intent intent = new Intent(context, YPCourseTypeDetailActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("tagNames",tagNames);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationOnClickListener(v -> onBackPressed());
        ViewGroup.LayoutParams layoutParams = ivBanner.getLayoutParams();
        // The banner is two thirds as tall as the screen is wide, e.g. a 1080 px wide screen gives
        // a 720 px tall banner.
        layoutParams.height = 2 * UiUtils.getScreenWidth() / 3;
        ivBanner.setLayoutParams(layoutParams);

        initRefreshLayout(srlView);

        layoutManager = new GridLayoutManager(this, 2);
        rvView.setLayoutManager(layoutManager);
        ypStudyFreeAdapter = new YPStudyFreeAdapter(this, resultBeans, R.layout.yp_recycle_item_study_free);

        rvView.setAdapter(ypStudyFreeAdapter);
    }


    @Override
    protected void initData() {
        YPCourseTagPresenter courseTagPresenter = new YPCourseTagPresenter(this);
        String tagId = getIntent().getStringExtra("tagId");
        tagNames = getIntent().getStringExtra("tagNames");

        courseTagPresenter.getCourseTag(tagId);
        // The header and the first page are requested together; the page search uses the tag
        // names, not the id, with the other arguments fixed at 0 and an empty string.
        getPresenter().getData(pageIndex,0,"",tagNames);
    }

    @Override
    public YPCourseSearchPresenter getPresenter() {
        return new YPCourseSearchPresenter(this);
    }

    @Override
    public void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> list) {
        // A non-empty page is appended after the items already shown.
        if (list.size() > 0) {
            ypStudyFreeAdapter.addData(list);
        } else {
            // Only an empty first page switches the grid to a single column; an empty later page
            // keeps two columns, and in both cases load-more is closed off.
            if (pageIndex == 1) {
                layoutManager.setSpanCount(1);
                rvView.setLayoutManager(layoutManager);
            }
            srlView.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        pageIndex =1;
        // The no-more-data flag left by an earlier empty page is cleared here, or load-more would
        // stay disabled after a refresh.
        srlView.setNoMoreData(false);
        // Old items are removed before the request so the new page 1 is not appended after the
        // previous results.
        ypStudyFreeAdapter.clearData();
        getPresenter().getData(pageIndex,0,"",tagNames);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // pageIndex is raised before the request is sent and lowered again in onError if it fails.
        pageIndex++;
        getPresenter().getData(pageIndex,0,"",tagNames);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only load-more pages are rolled back: e.g. a failed request for page 3 leaves pageIndex
        // at 2, so the next load-more asks for 3 again, while a failed page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setCourseTag(TagBean bean) {
        ctlLayout.setTitle(bean.getTagName());
        ctlLayout.setExpandedTitleColor(Color.WHITE);
        ctlLayout.setCollapsedTitleTextColor(Color.BLACK);
        GlideUtils.show(this, ivBanner,bean.getUrl());
    }
}
