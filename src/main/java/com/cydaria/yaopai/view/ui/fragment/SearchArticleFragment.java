/*
 * Shows a paged, refreshable list of articles that match a search key, ordered by descending view
 * count. The key comes first from the hosting activity's "key" intent extra and later from
 * SearchKey events on the EventBus; each new key resets to page 1 and reloads. Pulling to refresh
 * reloads page 1, while load-more asks for the next page and rolls pageIndex back if that request
 * fails. A Handler receives like and unlike messages from the adapter and sends the matching
 * request.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.eventbus.SearchKey;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.WoArticleAdapter;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 搜索 文章列表页面
 * */
public class SearchArticleFragment extends Fragment {

    /**
     * Besides being bound, this layout is passed to each GenericsCallback below.
     */
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private WoArticleAdapter mAdapter;
    /**
     * Counts from 1. loadMore raises it; a refresh or a new key resets it; onError lowers it.
     */
    private int pageIndex = 1;
    private String search_key;

    @BindView(R.id.ll_article_header)
    LinearLayout ll_article_header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_article, container, false);
        ButterKnife.bind(this, view);
        // This layout's article header is not used for search results, so it is hidden.
        ll_article_header.setVisibility(View.GONE);
        initData(view);
        initListener();
        return view;
    }


    private void initData(View view) {
        // Null when the activity was started without a key extra, in which case requests omit the
        // key parameter.
        search_key = getActivity().getIntent().getStringExtra("key");
        requestArticleSearch(true);
        mAdapter = new WoArticleAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // The list shows rl_nodata by itself whenever the adapter has no items.
        mListView.setEmptyView(view.findViewById(R.id.rl_nodata));
        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.yaopai.searchkeyreceiver");

    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {

            @Override
            public void loadMore() {
                // The page is raised before the request. If the request fails, it is rolled back,
                // so the next load asks for that page again.
                pageIndex++;
                requestArticleSearch(false);
            }

            @Override
            public void reFresh() {
                // A refresh always restarts at page 1 and passes true to requestArticleSearch.
                pageIndex = 1;
                requestArticleSearch(true);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleBean.ResultBean item = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", item.Id);
                startActivity(intent);
            }
        });

    }

    /*请求 搜索mlv中的数据*/
    private void requestArticleSearch(final boolean isrefresh) {
        PostFormBuilder builder =
                NetUtils.getPostFormBuilder()
                        .addParams("api", "Article.Search")//apistring ::::搜索api
                        .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Id") //string ::::返回的字段
                        .addParams("pageIndex", pageIndex + "")     //number ::**页码*
                        .addParams("pageSize", "10")            //number ::每页条目数*/
                        .addParams("orderByViewsCount", "Descending"); //string ::::排序字段*/
        // Without a key, the key parameter is left out rather than sent empty.
        if (search_key != null) {
            builder.addParams("key", search_key); //keystring ::::搜索关键字
        }
        builder.build().execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), refresh) {
            @Override
            public void onResponse(ArticleBean response, int id) {
                ArrayList<ArticleBean.ResultBean> result = response.Result;
                // isrefresh is false only for loadMore; the first load, a pull-to-refresh and a
                // new key all pass true.
                mAdapter.addData(result, isrefresh);
                mAdapter.addHandler(handler);
                UiUtils.noMore(result, pageIndex, mListView);

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Example: on page 2, loadMore raises pageIndex to 3; if that request fails it
                // drops back to 2, so the next loadMore asks for 3 again. A failed first page
                // stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    /*征对二级页面明显操作*/
    private void requestArticleLike(String api, String articleId) {
        // api is Article.Like or Article.Unlike, as picked by the handler below.
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("articleId", articleId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean success = response.Success;
                    }
                });

    }

    /*接收适配器发来的喜欢/取消喜欢消息*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 1 sends Article.Unlike and code 2 sends Article.Like; messages without an
            // articleId, or with another code, do nothing.
            String articleId = msg.getData().getString("articleId");
            switch (msg.what) {
                case 1://取消喜欢

                    if (articleId != null) {
                        requestArticleLike("Article.Unlike", articleId);
                    }
                    break;
                case 2://添加喜欢

                    if (articleId != null) {
                        requestArticleLike("Article.Like", articleId);
                    }
                    break;
            }
        }
    };

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchKey key) {

        search_key = key.getKey();
        pageIndex = 1;
        requestArticleSearch(true);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops further SearchKey events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
