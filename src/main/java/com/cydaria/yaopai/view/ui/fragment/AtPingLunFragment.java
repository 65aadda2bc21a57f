/*
 * Lists, ten rows a page, the article comments that @-mention the user stored under userId, using
 * the ArticleCommentCall.Search api, and posts ArticleCommentCall.ReadAll each time the view is
 * built. onCreateView binds the views, runs initData (the first search, then the adapter setup),
 * sends ReadAll, and then wires pull-to-refresh, load-more and row clicks. pageIndex is shared by
 * the listeners and the search callbacks: it moves forward before a load-more and moves back if
 * that request fails. Tapping a row opens the comment screen for that row's article.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MsgAtAdapter;
import com.cydaria.yaopai.view.ui.activity.Article_comment_activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 说明: 消息中心~文章,~@评论的fragment
 */
@Deprecated
public class AtPingLunFragment extends Fragment {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private MsgAtAdapter mAdapter;
    /**
     * The 1-based page last asked for; reFresh resets it to 1, and onError never lowers it below
     * 1.
     */
    private int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_at_pinglun, container, false);
        // Must run before initData and initListener, which read mListView and refresh.
        ButterKnife.bind(this, view);
        initData(view);
        // Sent once for each view creation; nothing waits on its reply.
        requestArticleCommentCallReadAll();
        initListener();
        return view;
    }

    private void initData(View view) {
        // Starts the first page with true, as reFresh does; pageIndex is 1 at this point.
        requestArticleCommentCallSearch(true);
        mAdapter = new MsgAtAdapter(getContext()); //传入上下文
        mListView.setAdapter(mAdapter);
        // While the adapter is empty, the ListView shows tv_hint instead of rows.
        mListView.setEmptyView(view.findViewById(R.id.tv_hint));
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // Raised first so this request asks for the next page; onError takes it back if
                // the call fails.
                pageIndex++;
                requestArticleCommentCallSearch(false);
            }

            @Override
            public void reFresh() {
                // Back to page 1 so later load-mores count up again from the start.
                pageIndex = 1;
                requestArticleCommentCallSearch(true);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object is the ResultBean that onResponse added to the adapter.
                ArticleCommentBean.ResultBean resultBean = (ArticleCommentBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getContext(), Article_comment_activity.class);
                // The screen opens only for rows that carry an Article, because its Id is the only
                // extra passed.
                if (resultBean.Article != null) {
                    intent.putExtra("articleId", resultBean.Article.Id);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * 请求数据
     *
     */
    private void requestArticleCommentCallSearch(final boolean isrefresh) {
        // Falls back to an empty string when nothing is stored under userId; the value is sent as
        // toUserId.
        String from = SharedPrefsUtil.getValue(getContext(), "userId","");
        // Beyond the search used by the article list, this also sends callFormat; fields asks for
        // the comment text and Article.Id, which the click handler needs.
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleCommentCall.Search")
                .addParams("fields", "Id,CreatedAt,FromUser.Avatar,FromUserId,Article.Id,FromUser.Nickname,Comment.Content,Article.Cover")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("callFormat", "@{1}")
                .addParams("toUserId", from)
                .build()
                .execute(new GenericsCallback<ArticleCommentBean>(new JsonGenericsSerializator(),
                        refresh) {

                    @Override
                    public void onResponse(ArticleCommentBean response, int id) {
                        ArrayList<ArticleCommentBean.ResultBean> list = response.Result;
                        // isrefresh is the flag captured when the request was made: true for the
                        // first load and refresh, false for load-more.
                        mAdapter.addData(list, isrefresh);
                        // 根据数据长度来判断是否加载更多
                        UiUtils.noMore(list, pageIndex, mListView);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // For example, a failed request for page 4 sets pageIndex back to 3, so
                        // the next load-more retries page 4; page 1 stays 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void requestArticleCommentCallReadAll() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleCommentCall.ReadAll")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),
                        refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Only Success is read from the reply, and no view is updated.
                        boolean success = response.Success;
                    }
                });
    }
}
