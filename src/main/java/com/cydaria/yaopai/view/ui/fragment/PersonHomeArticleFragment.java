/*
 * Shows articles by the user whose id arrives as "teacherId" in the host activity's intent, in a
 * vertical RecyclerView. Pages are fetched only when EndlessRecyclerOnScrollListener reports a
 * page number. Each fetch sends Article.Search for that page, ten per page, and appends the
 * results. Each response also stores the total page count in pages, and later requests for pages
 * past it are dropped.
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
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.adapter.PersonHomeArticleAdapter;

import java.util.ArrayList;

public class PersonHomeArticleFragment extends Fragment {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private PersonHomeArticleAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String teacherId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_person_article, container, false);
        // Binding has to come before initData and initListener, which use mRecyclerView.
        ButterKnife.bind(this, view);
        initData(view);
        initListener();
        return view;

    }


    private void initData(View view) {
        teacherId = getActivity().getIntent().getStringExtra("teacherId");
        mAdapter = new PersonHomeArticleAdapter(getActivity());
        // Orientation 1 is vertical, and false means the list is not reversed.
        linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        // The listener gets the same layout manager the RecyclerView uses, so the page numbers it
        // reports follow this list's scrolling.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData(currentPage);
            }
        });

    }


    /**
     * The value -1 means the total is not yet known, so the check in loadMoreData lets any page
     * through until the first response sets it.
     */
    int pages=-1;
    private void loadMoreData(final int currentPage) {
        // For example, with pages 3, a request for page 4 returns here, while page 3 is still
        // fetched.
        if (currentPage > pages && pages >= 0) return;

        // new Handler() binds to the looper of the calling thread, so the request is sent about
        // 100 ms later on the thread the scroll callback ran on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestArticleSearch(false, currentPage);
            }
        }, 100);
    }

    /**
     * The only caller passes false, so results are always appended, never used to replace the
     * list.
     */
    private void requestArticleSearch(final boolean isrefresh, int pageIndex) {

        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Search")
                .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Role,User.Id")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("userId", teacherId)
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), mRecyclerView) {
                    @Override
                    public void onResponse(ArticleBean response, int id) {
                        ArrayList<ArticleBean.ResultBean> Result = response.Result;
                        int total = response.Total;
                        // This rounds up: a total of 30 gives 3 pages and 31 gives 4. A total of 0
                        // gives 0 pages, after which any page of 1 or more is dropped.
                        if (total % 10 == 0) {
                            pages = total / 10;
                        } else {
                            pages = total / 10 + 1;
                        }

                        // The count is stored before the rows are added, so the next
                        // scroll-triggered call already checks against this response's total.
                        mAdapter.addData(Result, isrefresh);
                    }

                });

    }

}
