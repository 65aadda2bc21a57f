/*
 * Shows a teacher's course list in a vertical RecyclerView and loads it page by page, ten items at
 * a time. The teacher id comes from the host activity's intent. In this class a request is sent
 * only when the endless-scroll listener reports a page. Each response records the total page count
 * in pages, and later page requests beyond that count are dropped.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.EndlessRecyclerOnScrollListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.adapter.PersonHomeCourseAdapter;

import java.util.ArrayList;

public class WoDeCourseFragment extends Fragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private PersonHomeCourseAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;


    private String teacherId;
    /**
     * Total page count from the last response; -1 means no response has arrived yet, so the limit
     * in loadMoreData is not applied.
     */
    int pages = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_person_article, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // Read from the hosting activity's intent, so the fragment relies on that activity having
        // been started with a "teacherId" extra; it is sent as userId in every course request.
        teacherId = getActivity().getIntent().getStringExtra("teacherId");

        mAdapter = new PersonHomeCourseAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        //加载 更多 监听
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData(currentPage);
            }
        });
    }

    private void loadMoreData(int currentPage) {
        // A page is skipped only once pages is known and currentPage is past it; for example with
        // pages = 3, page 4 returns here, while with pages = -1 every page is requested.
        if (currentPage > pages && pages >= 0) {
            return;
        }

        // The request is posted to run 100 ms later on a Handler tied to the calling thread's
        // looper rather than being sent directly from the scroll callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isRefresh is false, so the adapter receives each page as an addition to the rows
                // already shown.
                requestTutorialSearch(false, currentPage);
            }
        }, 100);
    }


    //网络请求：课程列表
    private void requestTutorialSearch(final boolean isRefresh, int page) {
        NetUtils
                .getPostFormBuilder()
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,User.Nickname,Price,SalesCount")
                .addParams("pageIndex", page + "")
                .addParams("pageSize", "10")
                .addParams("userId", teacherId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), mRecyclerView) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> result = response.Result;
                        int total = response.Total;
                        // Rounds total / 10 up to whole pages: total 30 gives 3 pages, total 31
                        // gives 4, and total 0 gives 0, which stops any page above 0.
                        if (total % 10 == 0) {
                            pages = total / 10; //数据量是分页数的整数倍
                        } else {
                            pages = total / 10 + 1; //数据量不是分页数的整数倍
                        }
                        // The isRefresh flag passed to requestTutorialSearch is handed on to the
                        // adapter together with this page's results.
                        mAdapter.addData(result, isRefresh);
                    }
                });
    }


}
