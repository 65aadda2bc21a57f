/*
 * Shows a teacher's courses in a paged list. The teacher id comes from the host activity's intent,
 * and the row layout id comes from the arguments. Requests go through
 * YPCourseSearchPresenter.getData with the page number, the constant 2, the teacher id and an
 * empty string. Each page that comes back is appended to resultBeans and the adapter is notified,
 * and a short page tells the refresh layout that there is no more data. Refresh resets the page
 * and clears the list, and onError undoes a failed load-more step.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.view.adapter.YPMyCourseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YPMyCourseFragment extends AbstractBaseFragment<YPCourseSearchPresenter, YPCourseSearchView> implements YPCourseSearchView{

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;

    /**
     * This list is given to the adapter in initData. The methods below change it directly and then
     * call notifyDataSetChanged instead of going through an adapter method.
     */
    List<TutorialBean.ResultBean> resultBeans = new ArrayList<>();
    private String teacherId;
    private YPMyCourseAdapter mAdapter;
    private int pageIndex = 1;// 默认页为1

    public static YPMyCourseFragment getInstance(int layoutId) {
        YPMyCourseFragment fragment = new YPMyCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId",layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_my_course;
    }

    @Override
    protected void initView(View rootView) {
        initRefreshLayout(srlView);
    }

    @Override
    protected void initData() {
        int layoutId = getArguments().getInt("layoutId");
        // requireNonNull throws when the fragment is detached. teacherId is null when the intent
        // has no "teacherId" extra.
        teacherId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("teacherId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvView.setLayoutManager(linearLayoutManager);
        mAdapter = new YPMyCourseAdapter(getActivity(), resultBeans,layoutId);
        rvView.setAdapter(mAdapter);
        // Every request in this class sends 2 as the second argument.
        getPresenter().getData(pageIndex,2,teacherId,"");
    }

    @Override
    public void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> resultBeans) {
        // The parameter hides the field, so the list is added through this.resultBeans. A page of
        // 10 items leaves load-more open. A page of 7 items is added and also ends load-more. An
        // empty page changes nothing and leaves load-more open.
        int size = resultBeans.size();
        if (size > 0){
            if (size < 10){
                srlView.finishLoadMoreWithNoMoreData();
            }
            this.resultBeans.addAll(resultBeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public YPCourseSearchPresenter getPresenter() {
        // A new presenter is created on every call and is not stored.
        return new YPCourseSearchPresenter(this);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Raised before the request and lowered again in onError if it fails.
        pageIndex ++;
        getPresenter().getData(pageIndex,2,teacherId,"");
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // When the first load or a refresh fails, pageIndex stays at 1. For example, if loading
        // page 3 fails, pageIndex goes back to 2, and the next load-more asks for page 3 again.
        if (pageIndex > 1){
            pageIndex--;
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // The list is cleared and the adapter notified, so old rows leave the screen before page
        // 1 arrives.
        pageIndex = 1;
        // 清除教程存储课程列表数据
        resultBeans.clear();
        mAdapter.notifyDataSetChanged();
        // 重新获取网络数据
        getPresenter().getData(pageIndex,2,teacherId,"");
    }
}
