/*
 * Lists the articles favorited by the current user and pages through them with a
 * SmartRefreshLayout. It fills the AbstractBaseFragment hooks: getLayoutID names the layout,
 * initView prepares the refresh layout and list and sends the first request, and initListener
 * opens a tapped article. downOnRefresh and loadMore change pageIndex before requesting again.
 * requestArticleSearch's callback then passes the page to HomeArticleAdapter and switches between
 * the list and the no-data view.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.view.adapter.HomeArticleAdapter;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class ShouCangArticleFragment extends AbstractBaseFragment {

    @BindView(R.id.lv_view)
    ListView mListView;
    /**
     * Bound by a numeric id rather than an R constant; the binding class uses the same number, so
     * both places must change together.
     */
    @BindView(2131362835)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;

    private HomeArticleAdapter mAdapter;
    /**
     * 1-based page number of the next request; changed by the two refresh hooks and rolled back on
     * errors.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutID() {
        return R.layout.shoucang_article_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The layout goes to initRefreshLayout before the first request, and the request callback
        // receives the same layout.
        initRefreshLayout(refresh);
        requestArticleSearch(true);
        mAdapter = new HomeArticleAdapter(getContext(),1);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(view.findViewById(R.id.rl_nodata));
    }


    @Override
    public void downOnRefresh() {
        // Example: from page 3, a pull-down resets to page 1 and asks with isrefresh true.
        pageIndex = 1;
        requestArticleSearch(true);
    }

    @Override
    public void loadMore() {
        // Moves to the next page and asks with isrefresh false; onError undoes this step if the
        // request fails.
        pageIndex++;
        requestArticleSearch(false);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped item is cast to ArticleBean.ResultBean, and its Id is passed as
                // "articleId" to the detail screen.
                ArticleBean.ResultBean resultBean = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", resultBean.Id);
                startActivity(intent);
            }
        });
    }

    /**
     *   搜索文章
     */
    private void requestArticleSearch(final boolean isrefresh) {
        // The user id stored in shared preferences, default empty, is sent as fromUserId.
        String userId = SharedPrefsUtil.getValue(getContext(), "userId", "");
        // The builder comes from NetUtils instead of OkHttpUtils.post() with its own url and
        // headers.
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.FavoritedSearch")
                .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Role,User.Id")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("fromUserId", userId)
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(ArticleBean response, int id) {
                        ArrayList<ArticleBean.ResultBean> resultBeen = response.Result;
                        mAdapter.addData(resultBeen, isrefresh);
                        UiUtils.noMore(resultBeen,pageIndex,mListView);
                        // Visibility is also set by hand: with zero items after this page, the
                        // no-data view shows and the refresh layout is hidden; otherwise the
                        // reverse.
                        if (mAdapter.getDatas().size() == 0) {
                            mRlNodata.setVisibility(View.VISIBLE);
                            refresh.setVisibility(View.GONE);
                        } else {
                            mRlNodata.setVisibility(View.GONE);
                            refresh.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back the load-more increment so a retry asks for the same page,
                        // and never goes below page 1.
                        super.onError(call, e, id);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }
}
