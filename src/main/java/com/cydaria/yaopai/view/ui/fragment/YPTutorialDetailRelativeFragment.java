/*
 * Fills a vertical list with tutorials related to the one being viewed. initView builds a
 * tutorial-detail presenter and an adapter over resultBeans. initData passes the activity's
 * "tutorialId" extra to that presenter, whose setTutorialData callback sends the first tag's name
 * to a course-search presenter's getRandomData. Results arrive in getSetDataFromNet and are
 * appended to the adapter, so initView must run before initData and before any callback.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTutorialDetailPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailView;
import com.cydaria.yaopai.view.adapter.YPTutorialDetailRelativeAdapter;

import java.util.ArrayList;
import java.util.List;

public class YPTutorialDetailRelativeFragment extends AbstractBaseFragment<YPCourseSearchPresenter, YPCourseSearchView>
        implements YPCourseSearchView, YPTutorialDetailView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    private YPTutorialDetailRelativeAdapter mAdapter;
    private YPTutorialDetailPresenter ypTutorialDetailActivity;

    @Override
    protected void initView(View view) {
        // Kept in a field so initData can reuse it; it reports back to this fragment through
        // setTutorialData.
        ypTutorialDetailActivity = new YPTutorialDetailPresenter(this);
        //创建默认的线性LayoutManager
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(mlayoutManager);

        // resultBeans is already an empty list here, because field initializers run when the
        // fragment is constructed, so the adapter and this fragment share one list.
        mAdapter = new YPTutorialDetailRelativeAdapter(getActivity(), resultBeans, R.layout.yp_recycle_relative_tutorial);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        final String tutorialId = getActivity().getIntent().getStringExtra("tutorialId");
        ypTutorialDetailActivity.getTutorialDetail(tutorialId);
    }

    @Override
    public YPCourseSearchPresenter getPresenter() {
        // Builds a new course-search presenter on every call, so each getRandomData request in
        // setTutorialData goes through its own instance.
        return new YPCourseSearchPresenter(this);
    }

    @Override
    public void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> resultBeans) {
        mAdapter.addData(resultBeans);
    }

    @Override
    public void setPaidHistory(StateBean stateBean) {

    }

    @Override
    public void setTutorialData(TutorialBean tutorialBean) {
        // Assumes Tags is non-null; an empty tag list leaves the related list empty.
        if (tutorialBean.Tags.isEmpty()) {
            return;
        }
        // Only the first tag drives the search; for tags [A, B], the keyword is A's Name.
        String searchKeywords = tutorialBean.Tags.get(0).Name;
        getPresenter().getRandomData(searchKeywords);
    }


    List<TutorialBean.ResultBean> resultBeans = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_tutorial_relative;
    }


}
