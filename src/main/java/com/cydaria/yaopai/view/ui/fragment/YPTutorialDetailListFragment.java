/*
 * Lists the videos of one tutorial, whose id comes from the host activity's intent. initData asks
 * the presenter for the tutorial detail and sets up the RecyclerView with an adapter over
 * itemsBeans. setTutorialData is the callback that shows the video count and hands the items to
 * the adapter.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPTutorialDetailPresenter;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailView;
import com.cydaria.yaopai.view.adapter.YPTutorialDetailListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YPTutorialDetailListFragment extends AbstractBaseFragment<YPTutorialDetailPresenter, YPTutorialDetailView>
        implements YPTutorialDetailView {


    @Override
    public YPTutorialDetailPresenter getPresenter() {
        return new YPTutorialDetailPresenter(this);
    }

    private YPTutorialDetailListAdapter mAdapter;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    List<TutorialBean.ItemsBean> itemsBeans = new ArrayList<>();
    @Override
    protected int getLayoutID() {
        return R.layout.fragment_courselist;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // requireNonNull throws if the fragment has no activity when data loads.
        String tutorialId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("tutorialId");
        getPresenter().getTutorialDetail(tutorialId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(linearLayoutManager);
        // setTutorialData calls mAdapter, which is assigned here, after the detail request has
        // been sent.
        mAdapter = new YPTutorialDetailListAdapter(getActivity(),itemsBeans, R.layout.item_courselist);
        rvView.setAdapter(mAdapter);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setTutorialData(TutorialBean bean) {
        ArrayList<TutorialBean.ItemsBean> results = bean.Items;
        // The count is the size of this response's Items, for example 12 items show (12); it is
        // not added to earlier counts.
        tvTotal.setText("视频："+"("+results.size()+")");
        mAdapter.addData(results);
    }

    @Override
    public void setPaidHistory(StateBean bean) {

    }
}
