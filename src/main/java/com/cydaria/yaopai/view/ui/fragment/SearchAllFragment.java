/*
 * Runs one combined search over articles, tutorials and users, and shows a short preview of each
 * in its own section. initData reads the keyword from the hosting SearchActivity and starts three
 * independent requests. Each response fills its section and then calls goNoData, which decides on
 * the empty-state view only once all three result lists exist. A broadcast carrying the search-key
 * action rereads the keyword and repeats all three requests. The handler field turns like and
 * unlike messages from the article adapter into network calls, and the "more" rows ask the
 * activity to switch to a full list.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.ShoucangListAdapter;
import com.cydaria.yaopai.view.adapter.WoArticleAdapter;
import com.cydaria.yaopai.view.myview.MyListView;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.SearchActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 综合搜索
 * */
public class SearchAllFragment extends Fragment {
    /**
     * Besides being bound, this view is handed to every GenericsCallback built below, including
     * the article, tutorial and like requests.
     */
    @BindView(R.id.tv_more_course)
    TextView tvMoreCourse;
    @BindView(R.id.lv_course)
    MyListView mLvCourse;
    @BindView(R.id.tv_more_user)
    TextView tvMoreUser;
    /**
     * fillview clears this container and refills it with one horizontal row of user items.
     */
    @BindView(R.id.hs_view)
    HorizontalScrollView hsvUser;
    @BindView(R.id.tv_more_article)
    TextView tvMoreArticle;
    @BindView(R.id.lv_article)
    MyListView mLvArticle;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    /**
     * Only goNoData changes this view, showing it when the three sections together returned
     * nothing.
     */
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.rl_more_course)
    RelativeLayout rlMoreCourse;
    @BindView(R.id.rl_more_user)
    RelativeLayout rlMoreUser;
    @BindView(R.id.rl_more_article)
    RelativeLayout rlMoreArticle;

    /**
     * Nothing in this class changes it, so every preview request asks for page 1.
     */
    private int pageIndex = 1;
    private SearchActivity activity;
    /**
     * When null, the three requests are sent without a key parameter at all.
     */
    private String keyword;//搜索关键字
    /**
     * Each list stays null until its first response arrives, and goNoData relies on that to wait
     * for all three.
     */
    private ArrayList<TutorialBean.ResultBean> courseList;//课程列表
    private List<TutorialBean.ResultBean> userList;//用户列表
    private ArrayList<ArticleBean.ResultBean> articleList;//文章列表
    private ShoucangListAdapter mCourseAdapter;//课程适配器
    private WoArticleAdapter mArticleAdapter;//文章适配器
    /**
     * Rebuilt on each fillview call, and attached to hsvUser only when it holds at least one user
     * view.
     */
    private LinearLayout rootview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_all, container, false);
        // Binding must come before initData, because initData sets adapters on the bound list
        // views.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        // The host must be a SearchActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (SearchActivity) getActivity();
        keyword = activity.getKey();
        // The three requests are independent, and their responses can arrive in any order, which
        // is why goNoData checks all three lists.
        requestArticleSearch(true);
        requestTutorialSearch(true);
        requestUserSearch(true);
        mCourseAdapter = new ShoucangListAdapter(getContext());
        mLvCourse.setAdapter(mCourseAdapter);
        mArticleAdapter = new WoArticleAdapter(getContext());
        mLvArticle.setAdapter(mArticleAdapter);
        //关键字修改接收
        IntentFilter mIntentFilter = new IntentFilter();
        // Only broadcasts with this action reach UpDataKeyReceiver; onDestroy undoes the
        // registration on the activity.
        mIntentFilter.addAction("com.yaopai.searchkeyreceiver");
        updataKeyReceiver = new UpDataKeyReceiver();
        getActivity().registerReceiver(updataKeyReceiver, mIntentFilter);
    }

    private void initListener() {
        //文章条目监听
        mLvArticle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The article adapter holds ArticleBean.ResultBean items, and the article Id goes
                // to ArticleDetailActivity as the articleId extra.
                ArticleBean.ResultBean item = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);

                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", item.Id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /*请求 搜索mlv中的数据*/
    private void requestArticleSearch(final boolean isrefresh) {
        // Asks for one page of three articles, using the current pageIndex and keyword; isrefresh
        // is passed on to the adapter's addData.
        PostFormBuilder builder =
                NetUtils.getPostFormBuilder()
                        .addParams("api", "Article.Search")//apistring ::::搜索api
                        .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Id") //string ::::返回的字段
                        .addParams("pageIndex", pageIndex + "")     //number ::**页码*
                        .addParams("pageSize", "3"); //number ::每页条目数*/

        if (keyword != null) {
            builder.addParams("key", keyword); //keystring ::::搜索关键字
        }

        builder.build().execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(),tvMoreCourse) {
            @Override
            public void onResponse(ArticleBean response, int id) {
                // The list is stored even when it is empty, so goNoData counts this section as
                // arrived with zero items.
                articleList = response.Result;
                if (articleList.size()==0) {
                    llArticle.setVisibility(View.GONE);
                }else{
                    llArticle.setVisibility(View.VISIBLE);
                    mArticleAdapter.addData(articleList, isrefresh);
                    mArticleAdapter.notifyDataSetChanged();
                    // Gives the adapter the handler below, so it can post like and unlike messages
                    // that carry an articleId.
                    mArticleAdapter.addHandler(handler);
                }
                goNoData();
            }
        });
    }

    /*征对二级页面明显操作*/
    private void requestArticleLike(String api, String articleId) {
        // api is Article.Like or Article.Unlike, as chosen by the handler from the message code.
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("articleId", articleId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),tvMoreCourse) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean success = response.Success;

                    }
                });

    }

    /**
     * Kept so that onDestroy unregisters the same instance initData registered; the null check
     * there covers a destroy before initData ran.
     */
    private UpDataKeyReceiver updataKeyReceiver;

    /*接收适配器发来的喜欢/取消喜欢消息*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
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

    /*请求 课程搜索的数据*/
    private void requestTutorialSearch(final boolean isRefresh) {
        // Built directly on Constants.DEV_BASE_URL rather than through
        // NetUtils.getPostFormBuilder, unlike the other requests here.
        PostFormBuilder builder =
                OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                        .addParams("api", "Tutorial.Search")//apistring ::::搜索api
                        .addParams("fields", "Id,Title,Cover,Description,User.Nickname,Price,SalesCount,SpecialChannelEnabled,PriceZeroed") //string ::::返回的字段
                        .addParams("pageIndex", pageIndex + "")     //number ::**页码*
                        .addParams("orderByRandom", "1" + true) //bool ::是否随机排序
                        .addParams("pageSize", "3"); //number ::每页条目数*/

        if (keyword != null) {
            builder.addParams("key", keyword); //keystring ::::搜索关键字
        }

        builder.build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),tvMoreCourse) {
            @Override
            public void onResponse(TutorialBean response, int id) {
                // Like the article list, this is stored even when empty, so goNoData can count it.
                courseList = response.Result;
                if (courseList.size() == 0) {
                    llCourse.setVisibility(View.GONE);
                }else{
                    llCourse.setVisibility(View.VISIBLE);
                    mCourseAdapter.addData(courseList, isRefresh);
                }
                goNoData();
            }
        });
    }

    /*如果没有搜索到任何内容 展示rl_none*/
    public void goNoData() {
        // A null list means that response is still outstanding, so rl_none keeps its state; if a
        // request never succeeds, the decision is never made. Example: 0 courses, 0 users and 2
        // articles give a total of 2, which hides rl_none; only 0+0+0 shows it.
        if (courseList != null && articleList != null && userList != null) {
            if ((courseList.size() + userList.size() + articleList.size()) == 0) {
                rl_none.setVisibility(View.VISIBLE);
            } else {
                rl_none.setVisibility(View.GONE);
            }
        }
    }

    /*请求 用户搜索数据*/
    private void requestUserSearch(final boolean isrefresh) {
        // Sends no page parameters, unlike the article and tutorial searches, and uses a plain
        // Callback instead of GenericsCallback.
        PostFormBuilder builder = NetUtils.getPostFormBuilder()
                .addParams("api", "User.Search")//apistring ::::搜索api
                .addParams("fields", "Id,Avatar,Role,Followed,Nickname,Statistic.FollowersCount"); //string ::::返回的字段
        if (keyword != null) {
            builder.addParams("key", keyword); //keystring ::::搜索关键字
        }
        builder.build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The body is read here, and the views are touched only in the Runnable posted to
                // handler. onResponse then receives the null returned below and does nothing.
                final String jsonString = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parseSearchJson(jsonString, isrefresh);
                    }
                });
                return null;
            }

            // Failures are ignored, so userList and the user row keep their previous contents.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Object response, int id) {
            }
        });
    }

    /*解析用户数据 填充列表*/
    private void parseSearchJson(String jsonString, boolean isRefresh) {
        userList = new ArrayList<>();
        // The body must be a bare JSON array. Each element is read into TutorialBean.ResultBean,
        // whose Avatar, Role, Nickname and Id fields fillview reads.
        userList = new Gson().fromJson(jsonString, new TypeToken<List<TutorialBean.ResultBean>>() {
        }.getType());
        if (userList.size() == 0) {
            llUser.setVisibility(View.GONE);
        }else{
            llUser.setVisibility(View.VISIBLE);
        }
        goNoData();
        fillview();
    }

    /*填充用户列表*/
    private void fillview() {
        // Clearing first matters: a HorizontalScrollView accepts only one direct child, so adding
        // a second rootview would throw.
        hsvUser.removeAllViews();
        rootview = new LinearLayout(UiUtils.getContext());
        for (int i = 0; i < userList.size(); i++) {
            final View view = View.inflate(UiUtils.getContext(), R.layout.item_user_image, null);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            ImageView ivMedal = (ImageView) view.findViewById(R.id.iv_medal);
            PicassoUtils.CircleImage(getContext(), userList.get(i).Avatar, ivImage);
            //如果是摄影师显示勋章
            if (userList.get(i).Role.contains("Photographer")) {
                ivMedal.setVisibility(View.VISIBLE);
            } else {
                ivMedal.setVisibility(View.GONE);
            }
            tvName.setText(userList.get(i).Nickname);
            // Copied to a final local so the listener can capture it; the listener reads userList
            // at click time, so it uses the list that is current then.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), YPCarefullySelectedHomePageActivity.class);
                    intent.putExtra("teacherId", userList.get(finalI).Id);
                    startActivity(intent);
                }
            });
            rootview.addView(view);
        }
        // An empty result leaves the scroll view with no child.
        if (rootview.getChildCount() != 0) {
            hsvUser.addView(rootview);
        }
    }

    /**
     * The course row maps to fragment index 1, article to 2 and user to 3; what those indices mean
     * is decided by SearchActivity.changeFragment.
     */
    @OnClick({R.id.rl_more_course, R.id.rl_more_user, R.id.rl_more_article})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more_course:
                activity.changeFragment(1);
                break;
            case R.id.rl_more_user:
                activity.changeFragment(3);
                break;
            case R.id.rl_more_article:
                activity.changeFragment(2);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updataKeyReceiver != null) {
            getActivity().unregisterReceiver(updataKeyReceiver);
        }
    }

    /*接收关键字修改指令并且更新数据*/
    private class UpDataKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the key from the activity, not from the intent. After the first round all
            // three lists are already set, so goNoData re-evaluates on each new response, mixing
            // it with the other sections' earlier results until those arrive too.
            keyword = activity.getKey();
            requestArticleSearch(true);
            requestTutorialSearch(true);
            requestUserSearch(true);
        }
    }
}
