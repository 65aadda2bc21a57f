/*
 * Shows a paged list, ten rows a page, of articles in which the user stored under userId was
 * @-mentioned, using the ArticleCall.Search api, and posts ArticleCall.ReadAll each time the view
 * is built. onCreateView binds the views, then initData sets up the adapter and sends both
 * requests, then initListener wires pull-to-refresh, load-more and row clicks. The pageIndex field
 * is shared by the refresh listener and the search callbacks: it moves forward before a load-more
 * and moves back if that request fails.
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
import com.cydaria.yaopai.view.adapter.MsgAtArticleAdapter;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 说明: 消息中心~文章~@我文章的fragment
 */
@Deprecated
public class AtArticleFragment extends Fragment {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private MsgAtArticleAdapter mAdapter;
    /**
     * The 1-based number of the page last requested; it never drops below 1, because onError only
     * lowers it while it is above 1.
     */
    private int pageIndex = 1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_at_article, container, false);
        // Binding must come first, because initData and initListener both use the injected
        // mListView and refresh fields.
        ButterKnife.bind(this, view);
        initData(view);
        initListener();
        return view;
    }

    private void initData(View view) {
        mAdapter = new MsgAtArticleAdapter(getActivity()); //传入上下文
        mListView.setAdapter(mAdapter);
        // The ListView shows tv_hint in place of rows while the adapter reports no items.
        mListView.setEmptyView(view.findViewById(R.id.tv_hint));

        // pageIndex is still 1 here, so this asks for the first page with the same true flag that
        // reFresh passes.
        requestArticleCallSearch(true);
        // Sent right away without waiting for the search reply; the two requests do not depend on
        // each other.
        requestArticleCallReadAll();
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // Raised before the request so it asks for the next page, e.g. 2 becomes 3;
                // onError lowers it again if the call fails.
                pageIndex++;
                requestArticleCallSearch(false);
            }

            @Override
            public void reFresh() {
                // Reset so the refresh asks for page 1 and later load-mores count on from there.
                pageIndex = 1;
                requestArticleCallSearch(true);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row is the ResultBean that the search callback handed to the adapter.
                ArticleCommentBean.ResultBean resultBean = (ArticleCommentBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                // A row without an Article does nothing on click, since there is no id to pass.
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
    private void requestArticleCallSearch(final boolean isrefresh) {
        // The value stored under userId in shared preferences, or an empty string when none is
        // stored; either way it is sent as toUserId.
        String from =SharedPrefsUtil.getValue(getContext(), "userId", "");
        // fields names what each result carries, including Article.Id, which the row click reads;
        // pageIndex and pageSize ask for page pageIndex of 10 rows.
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleCall.Search")
                .addParams("fields", "Id,CreatedAt,Article.Title,FromUserId,Article.Id,Article.Cover,FromUser.Avatar,FromUser.Nickname")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("toUserId", from)
                .build()
                .execute(new GenericsCallback<ArticleCommentBean>(new JsonGenericsSerializator(),
                        mListView) {

                    @Override
                    public void onResponse(ArticleCommentBean response, int id) {
                        ArrayList<ArticleCommentBean.ResultBean> list = response.Result;
                        // isrefresh is captured per call, so each reply is added with the flag its
                        // own request was made with: true from the first load and refresh, false
                        // from load-more.
                        mAdapter.addData(list,isrefresh);
                        // 根据数据长度来判断是否加载更多
                        UiUtils.noMore(list, pageIndex, mListView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed load-more rolls the page back, e.g. 3 to 2, so the next
                        // loadMore asks for page 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                });
    }

    private void requestArticleCallReadAll() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleCall.ReadAll")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Only the Success flag of the reply is read; the list is not touched.
                        boolean success = response.Success;
                    }
                });
    }
}
