/*
 * Builds the recommended home feed: a ListView whose rows are recommended articles and whose
 * header holds an article-tag strip, a curated-course strip, a popular-teacher strip, a
 * curated-article list, a talent grid and a newest-course grid. Each section comes from its own
 * POST call built by NetUtils, and its callback either feeds an adapter or rebuilds a horizontal
 * strip. The two user sections take two steps: an advertisement call returns user ids, which are
 * joined and sent to User.Search, then parsed on the main thread into the lists that the "换一换"
 * buttons sample from. The pageIndex field drives paging for both tutorial and article searches,
 * and a login broadcast re-fetches both user lists.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.DaRenAdapter;
import com.cydaria.yaopai.view.adapter.HomeJpAticleAdapter;
import com.cydaria.yaopai.view.adapter.NewCourseAdapter;
import com.cydaria.yaopai.view.adapter.ZhiBoVideoAdapter;
import com.cydaria.yaopai.view.myview.ArcImageView;
import com.cydaria.yaopai.view.myview.RoundImageView;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_BannerLinkActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页---推荐
 */
@Deprecated
public class TuiJianFragment extends Fragment {
    /**
     * Main list; its rows are recommended articles and its single header view holds all the other
     * sections.
     */
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    /**
     * Backs the newest-course grid in the header and is created in inittitle.
     */
    private NewCourseAdapter Courseadapter1;
    private ZhiBoVideoAdapter Courseadapter;
    /**
     * Page requested by both tutorial and article searches; refresh resets it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageIndex = 1;
    private List<String> images = new ArrayList<>();
    private UpDataInFoReceiver updataInfoReceiver;
    /**
     * Created with the fragment, so Runnables posted from network threads run on the thread that
     * built it, normally the main thread.
     */
    private Handler mhandler = new Handler();
    /**
     * Backs the talent grid; gets a fresh user list or a random window of it, plus the follow
     * handler.
     */
    private DaRenAdapter daren_adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView adds the header to mListView.
        View rootView = inflater.inflate(R.layout.fragment_tuijian, container, false);
        ButterKnife.bind(this, rootView);
        // The header, and the header adapters built inside it, must exist before initData sends
        // requests whose callbacks fill those adapters; initListener needs jp_article from the
        // header as well.
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yaopai.loginreceiver");
        updataInfoReceiver = new UpDataInFoReceiver();
        // Registered on the activity and unregistered in onDestroy; the receiver re-fetches both
        // user lists when the login action is broadcast.
        getActivity().registerReceiver(updataInfoReceiver, filter);

        // The header was added in initView before this setAdapter call, which older ListView
        // versions require.
        InterestAdapter = new HomeJpAticleAdapter(getContext());
        mListView.setAdapter(InterestAdapter);

        // All requests run at once and may finish in any order; each callback writes only its own
        // section, so the order does not matter.
        requestTutorialSearch(true, "精品课程");
        requestTutorialSearch(true, "最新课程");
        requestBannerSearch(true);
        requestAdvertisementHomeArticleTagGet();
        // First call fills the recommended rows, second fills the curated-article header list,
        // both for pageIndex 1.
        requestArticleSearch(true, true);
        requestArticleSearch(false, true);
        requestAdvertisementHomeArticleUserGet();
        requestAdvertisementHomeTutorialUserGet();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // Only the recommended article rows page; for example pageIndex goes from 1 to 2
                // and page 2 is appended.
                pageIndex++;
                requestArticleSearch(true, false);
            }

            @Override
            public void reFresh() {
                // Reset before the requests below are built, since they read pageIndex when
                // building their parameters.
                pageIndex = 1;
                images.clear();
                requestTutorialSearch(true, "精品课程");
                requestTutorialSearch(true, "最新课程");
                requestBannerSearch(true);
                requestArticleSearch(true, true);
                requestArticleSearch(false, true);
                requestAdvertisementHomeArticleUserGet();
                requestAdvertisementHomeTutorialUserGet();

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleBean.ResultBean bean = (ArticleBean.ResultBean) parent.getItemAtPosition(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", bean.Id);
                startActivity(intent);
            }
        });
        // Curated-article list inside the header; its own adapter holds ArticleBean.ResultBean
        // items, so the cast matches.
        jp_article.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleBean.ResultBean adapter = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", adapter.Id);
                startActivity(intent);
            }
        });
        // A ListView keeps only one item-click listener, so this one replaces the listener set
        // above. With a header, getAdapter() wraps the list, and getItem for the header position
        // returns the header's data, which is null here; the null check makes taps on the header
        // do nothing.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleBean.ResultBean adapter = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);
                if (adapter == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", adapter.Id);
                startActivity(intent);
            }
        });
    }


    /**
     * Opens the banner link screen; the URL is Constants.HTML_BASE_URL with the int appended as
     * text, so htmlUrl 5 adds "5" to the base.
     */
    private void start2HtmlContentActivity(int htmlUrl, String data, String title, String action) {
        Intent intent = new Intent(getActivity(), WoDe_BannerLinkActivity.class);
        intent.putExtra("url", Constants.HTML_BASE_URL + htmlUrl);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        intent.putExtra("action", action);
        startActivity(intent);
    }

    /**
     * Banner items from requestBannerSearch; replaced on each response and read nowhere else in
     * this class.
     */
    private ArrayList<TutorialBean.ItemsBean> adList;

    private void initView() {
        View headerView = View.inflate(UiUtils.getContext(), R.layout.tuijian_header, null);
        mListView.addHeaderView(headerView);
        inittitle(headerView);
    }

    /**
     * Header views, all looked up in inittitle before any request is sent.
     */
    private HorizontalScrollView hsv_articletag, hsv_jp_course, hsv_rq_teachter;
    private ListView jp_article;
    private GridView gv_dr;
    private GridView gv_new_tutorial;
    //精品文章
    private HomeJpAticleAdapter JpAdapter;
    //推荐文章
    private HomeJpAticleAdapter InterestAdapter;

    /**
     * Every section title is a LinearLayout holding the same child ids (tv_chinese, iv_image,
     * tv_more), so each lookup is scoped to its title container to pick the right child. This also
     * creates the three header adapters, sets the title texts and icons, and wires the "more" and
     * "换一换" buttons.
     */
    private void inittitle(View headerView) {
        hsv_articletag = (HorizontalScrollView) headerView.findViewById(R.id.hsv_articletag);
        hsv_jp_course = (HorizontalScrollView) headerView.findViewById(R.id.hsv_jp_course);
        hsv_rq_teachter = (HorizontalScrollView) headerView.findViewById(R.id.hsv_rj_teachter);
        jp_article = (ListView) headerView.findViewById(R.id.jp_article);
        gv_dr = (GridView) headerView.findViewById(R.id.gv_dr);
        gv_new_tutorial = (GridView) headerView.findViewById(R.id.gv_new_tutorial);
        LinearLayout jp_article_title = (LinearLayout) headerView.findViewById(R.id.jp_article_title);
        LinearLayout dr_avatar_title = (LinearLayout) headerView.findViewById(R.id.dr_avatar_title);
        LinearLayout new_tutorial_title = (LinearLayout) headerView.findViewById(R.id.new_tutorial_title);
        LinearLayout jp_course_title = (LinearLayout) headerView.findViewById(R.id.jp_course_title);
        LinearLayout rj_teachter_title = (LinearLayout) headerView.findViewById(R.id.rj_teachter_title);
        LinearLayout interest_title = (LinearLayout) headerView.findViewById(R.id.interest_title);
        TextView jp_article_content = (TextView) jp_article_title.findViewById(R.id.tv_chinese);
        TextView dr_avatar_content = (TextView) dr_avatar_title.findViewById(R.id.tv_chinese);
        TextView new_tutorial_content = (TextView) new_tutorial_title.findViewById(R.id.tv_chinese);
        TextView jp_course_content = (TextView) jp_course_title.findViewById(R.id.tv_chinese);
        TextView rj_teachter_content = (TextView) rj_teachter_title.findViewById(R.id.tv_chinese);
        ImageView jp_article_icon = (ImageView) jp_article_title.findViewById(R.id.iv_image);
        ImageView dr_avatar_icon = (ImageView) dr_avatar_title.findViewById(R.id.iv_image);
        ImageView course_tutorial_icon = (ImageView) new_tutorial_title.findViewById(R.id.iv_image);
        ImageView jp_course_icon = (ImageView) jp_course_title.findViewById(R.id.iv_image);
        ImageView rj_teachter_icon = (ImageView) rj_teachter_title.findViewById(R.id.iv_image);
        ImageView interest_icon = (ImageView) interest_title.findViewById(R.id.iv_image);
        TextView jp_article_more = (TextView) jp_article_title.findViewById(R.id.tv_more);
        TextView dr_avatar_more = (TextView) dr_avatar_title.findViewById(R.id.tv_more);
        TextView new_tutorial_more = (TextView) new_tutorial_title.findViewById(R.id.tv_more);
        TextView jp_course_more = (TextView) jp_course_title.findViewById(R.id.tv_more);
        TextView rj_teachter_more = (TextView) rj_teachter_title.findViewById(R.id.tv_more);
        TextView interest_more = (TextView) interest_title.findViewById(R.id.tv_more);
        JpAdapter = new HomeJpAticleAdapter(getContext());
        jp_article.setAdapter(JpAdapter);
        daren_adapter = new DaRenAdapter(getContext());
        gv_dr.setAdapter(daren_adapter);
        Courseadapter1 = new NewCourseAdapter(getContext());
        gv_new_tutorial.setAdapter(Courseadapter1);
        // The recommended-article section has no "more" link, only a title icon.
        interest_more.setVisibility(View.GONE);
        jp_article_content.setText("精品文章");
        dr_avatar_content.setText("达人推荐");
        new_tutorial_content.setText("最新课程");
        jp_course_content.setText("精品课程");
        rj_teachter_content.setText("人气讲师");
        dr_avatar_more.setText("换一换");
        rj_teachter_more.setText("换一换");
        PicassoUtils.loadresView(getContext(), R.mipmap.icn_exquisite_article, jp_article_icon);
        PicassoUtils.loadresView(getContext(), R.mipmap.icn_talent_recommend, dr_avatar_icon);
        PicassoUtils.loadresView(getContext(), R.mipmap.icn_latest_curriculum, course_tutorial_icon);
        PicassoUtils.loadresView(getContext(), R.mipmap.icn_quality_courses, jp_course_icon);
        PicassoUtils.loadresView(getContext(), R.mipmap.icn_teacher_recommend, rj_teachter_icon);
        PicassoUtils.loadresView(getContext(), R.mipmap.icn_interesting_recommend, interest_icon);
        jp_article_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks HomeFragment to switch to tab 2, the article tab, with the type "全部".
                changeFragment(2, "全部");
            }
        });
        new_tutorial_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both course "more" links go to tab 1 with "全部".
                changeFragment(1, "全部");
            }
        });
        jp_course_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1, "全部");
            }
        });
        dr_avatar_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows another random window of the talent list already loaded; no request is
                // sent.
                changeDaRen();
            }
        });
        rj_teachter_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeReQi();

            }
        });

    }

    /**
     * Scans the activity's fragments for the first HomeFragment and forwards the tab position and
     * type to it; if none is found, nothing happens.
     */
    private void changeFragment(int position, String articleType) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).changeFragment(position, articleType);
                break;
            }
        }
    }

    /**
     * tagName is both the server filter and the switch that picks which header section gets the
     * result: "精品课程" rebuilds the curated-course strip, and any other tag fills the newest-course
     * grid.
     */
    private void requestTutorialSearch(boolean isComprehensive, final String tagName) {
        NetUtils.getPostFormBuilder().addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,SpecialChannelEnabled,Description,PriceZeroed,OriginalPrice,User.Nickname,User.Id,User.Role,User.Avatar,Price,SalesCount")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("tagNames", tagName)
                .build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),mRefreshLayout) {
            @Override
            public void onResponse(final TutorialBean response, int id) {
                if (tagName.equals("精品课程")) {
                    ArrayList<TutorialBean.ResultBean> result = response.Result;
                    fillScrollViewDataForJpCourse(result);
                } else {
                    ArrayList<TutorialBean.ResultBean> result = response.Result;
                    // The grid shows at most four courses; a page of 10 results shows items 0 to
                    // 3, and 3 results show all 3.
                    if (result.size() > 4) {
                        Courseadapter1.addData(result.subList(0, 4), isComprehensive);

                    } else {
                        Courseadapter1.addData(result, isComprehensive);

                    }
                }
            }
        });
    }

    private void requestBannerSearch(final boolean isComprehensive) {
        NetUtils.getPostFormBuilder().addParams("api", "Advertisement.AppHomeSlideGet")
                .addParams("fields", "Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image")
                .build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),mRefreshLayout) {
            @Override
            public void onResponse(final TutorialBean response, int id) {
                // Only stores the banner items; no view is built from them here.
                adList = response.Items;

            }
        });
    }

    private void requestAdvertisementHomeArticleTagGet() {
        NetUtils.getPostFormBuilder().addParams("api", "Advertisement.HomeArticleTagGet")
                .addParams("fields", "Items.Name,Items.Image")
                .build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),mRefreshLayout) {

            @Override
            public void onResponse(final TutorialBean response, int id) {
                ArrayList<TutorialBean.ItemsBean> result = response.Items;
                // Rebuilds the tag strip from Items; each tag's Name is shown and is later passed
                // to HomeFragment on tap.
                fillScrollViewData(result);
            }
        });
    }

    /**
     * isInterest picks the list: true filters by the saved "tagNames" preference (default "精品文章")
     * and feeds the main rows; false filters by the advertisement tag "精品文章" and feeds the header
     * list.
     */
    private void requestArticleSearch(final Boolean isInterest, final boolean isComprehensive) {
        PostFormBuilder postFormBuilder = NetUtils.getPostFormBuilder().addParams("api", "Article.Search")
                .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Role,User.Id")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10");
        if (isInterest) {
            //推荐文章
            postFormBuilder.addParams("tagNames", SharedPrefsUtil.getValue(getActivity(), "tagNames", "精品文章"));
        } else {
            /**精品文章*/
            postFormBuilder.addParams("advertisementTagNames", "精品文章");
        }
        postFormBuilder
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(),mRefreshLayout) {
                    @Override
                    public void onResponse(final ArticleBean response, int id) {
                        if (isInterest) {
                            ArrayList<ArticleBean.ResultBean> result = response.Result;
                            // isComprehensive is passed through, so refresh and first load use
                            // true and load-more uses false.
                            InterestAdapter.addData(result, isComprehensive);
                            UiUtils.noMore(result, pageIndex, mListView);
                        } else {
                            ArrayList<ArticleBean.ResultBean> result = response.Result;
                            // The curated header list always gets true as the second argument,
                            // whatever the caller passed.
                            JpAdapter.addData(result, true);

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Only a failed load-more rolls back; for example, a failed page 3 returns
                        // pageIndex to 2, so the next pull asks for page 3 again. Full reloads
                        // keep pageIndex at 1.
                        if (!isComprehensive && pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void requestAdvertisementHomeArticleUserGet() {
        NetUtils.getPostFormBuilder().addParams("api", "Advertisement.HomeArticleUserGet")
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),mRefreshLayout) {

            @Override
            public void onResponse(final StateBean response, int id) {
                // Joins the ids with commas and sends a single User.Search once the last id is
                // appended; ["a","b","c"] gives "a,b,c", and an empty array sends nothing.
                String[] ids = response.Ids;
                String value = "";
                for (int i = 0; i < ids.length; i++) {
                    if (i == ids.length - 1) {
                        value += ids[i];
                        // The api name is passed on so parseSearchJson can route the result to the
                        // talent grid.
                        requestUserSearch(value, "Advertisement.HomeArticleUserGet");
                    } else {
                        value += ids[i] + ",";
                    }
                }

            }
        });
    }

    /**
     * Uses a raw Callback so the body can be parsed by hand as a JSON array; api tells
     * parseSearchJson which section the users belong to.
     */
    private void requestUserSearch(final String value, final String api) {
        NetUtils.getPostFormBuilder().addParams("api", "User.Search")
                .addParams("fields", "Id,Avatar,Followed,Nickname,PersonalStatus,Statistic.FollowersCount,Statistic.ArticleListsCount")
                .addParams("ids", value)
                .build()

                .execute(new Callback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // okhttputils calls parseNetworkResponse on a background thread, so the
                        // body is read here and the parsing and UI work are posted through
                        // mhandler.
                        final String string = response.body().string();
                        mhandler.post(new Runnable() {
                            @Override
                            public void run() {
                                parseSearchJson(string, api);
                            }
                        });
                        // Returning null passes null to onResponse, which does nothing; the result
                        // flows only through the posted Runnable.
                        return null;
                    }
                });
    }

    private ArrayList<UserBean> rq_userList;
    private ArrayList<UserBean> dr_userList;

    /**
     * Expects the body to be a top-level JSON array of UserBean. The tutorial-user api goes to
     * rq_userList and the popular-teacher strip; every other api goes to dr_userList and the
     * talent grid.
     */
    private void parseSearchJson(String jsonString, String api) {
        if (api.equals("Advertisement.HomeTutorialUserGet")) {
            rq_userList = new ArrayList<>();
            Gson gson = new Gson();
            rq_userList = gson.fromJson(jsonString, new TypeToken<List<UserBean>>() {
            }.getType());
            fillScrollViewDataForRqTeachter(rq_userList);
        } else {
            dr_userList = new ArrayList<>();
            Gson gson = new Gson();
            dr_userList = gson.fromJson(jsonString, new TypeToken<List<UserBean>>() {
            }.getType());
            daren_adapter.addData(dr_userList, true);
            // Gives the adapter the handler below, which turns what 2 and what 1 messages into
            // follow and unfollow requests.
            daren_adapter.setHandler(handler);
        }
    }

    /**
     * Start index of the window last shown, per list; -1 means none yet, so the first random draw
     * is always accepted.
     */
    int rq_rand = -1;
    int dr_rand = -1;

    private void changeDaRen() {
        // dr_userList is filled by the HomeArticleUserGet lookup; pressing the button before that
        // response arrives finds the list null and only shows the toast.
        if (dr_userList != null && dr_userList.size() > 8) {
            Random random = new Random();

            // Start is drawn from 0 to size-5 and redrawn until it differs from the last one; the
            // size > 8 check leaves at least five choices, so the loop ends. For example, with 10
            // users the start is 0 to 5 and the window is 4 users, at most indices 5 to 8.
            int ran1 = random.nextInt(dr_userList.size() - 4);
            while (dr_rand == ran1) {
                ran1 = random.nextInt(dr_userList.size() - 4);
            }
            dr_rand = ran1;
            // subList is a view of dr_userList, so the adapter gets the same UserBean objects.
            List<UserBean> userBeens = dr_userList.subList(dr_rand, dr_rand + 4);
            daren_adapter.addData(userBeens, true);
            daren_adapter.setHandler(handler);
        } else {
            MyToast.show("没有更多了");
        }

    }

    private void changeReQi() {
        // Same scheme with a window of 8 and a minimum of 13 users; with 15 users the start is 0
        // to 6.
        if (rq_userList != null && rq_userList.size() > 12) {
            Random random = new Random();

            int ran1 = random.nextInt(rq_userList.size() - 8);
            while (rq_rand == ran1) {
                ran1 = random.nextInt(rq_userList.size() - 8);
            }
            rq_rand = ran1;
            List<UserBean> userBeens = rq_userList.subList(rq_rand, rq_rand + 8);
            fillScrollViewDataForRqTeachter(userBeens);
        } else {
            MyToast.show("没有更多了");
        }
    }

    private LinearLayout rootview;

    /**
     * A new LinearLayout (horizontal by default) gets one tag chip per item. It replaces the strip
     * only when it has children, so an empty response keeps the old tags.
     */
    private void fillScrollViewData(final ArrayList<TutorialBean.ItemsBean> result) {
        rootview = new LinearLayout(UiUtils.getContext());
        for (int i = 0; i < result.size(); i++) {
            View itemview = View.inflate(UiUtils.getContext(), R.layout.item_hsv_articletag, null);
            RoundImageView iv_image = (RoundImageView) itemview.findViewById(R.id.iv_image);
            TextView tv_articletag = (TextView) itemview.findViewById(R.id.tv_name);
            tv_articletag.setText(result.get(i).Name);
            PicassoUtils.loadImageView(getContext(), result.get(i).Image, iv_image);
            final int finalI = i;
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeFragment(2, result.get(finalI).Name);
                }
            });
            rootview.addView(itemview);
        }
        if (rootview.getChildCount() != 0) {
            // HorizontalScrollView allows only one direct child, so the old row is removed before
            // the new one is added.
            hsv_articletag.removeAllViews();
            hsv_articletag.addView(rootview);
        }
    }

    private LinearLayout jp_course_rootview;

    /**
     * Builds one tappable card per course and swaps it into the curated-course strip by the same
     * replace-if-not-empty rule; tapping a card opens the course detail with its Id.
     */
    private void fillScrollViewDataForJpCourse(final ArrayList<TutorialBean.ResultBean> result) {

        jp_course_rootview = new LinearLayout(UiUtils.getContext());
        for (int i = 0; i < result.size(); i++) {
            View itemview = View.inflate(UiUtils.getContext(), R.layout.item_jp_course_layout, null);
            TextView tv_name = (TextView) itemview.findViewById(R.id.tv_title);
            ImageView iv_image = (ImageView) itemview.findViewById(R.id.iv_image);
            TextView tv_price = (TextView) itemview.findViewById(R.id.tv_price);
            TextView tv_num = (TextView) itemview.findViewById(R.id.tv_num);
            tv_name.setText(result.get(i).Title);
            tv_num.setText(result.get(i).SalesCount);
            // The cast holds only while iv_image's parent in item_jp_course_layout is a
            // LinearLayout.
            LinearLayout.LayoutParams laParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
            int width = UiUtils.dip2px(getContext(), 200);
            // Only the height is set, from a 200dp width at 16:9; at density 2 that is 400px wide
            // and 400*9/16 = 225px high.
            int height = width * 9 / 16;//按照16:9的比例处理高度

            laParams.height = height;
            iv_image.setLayoutParams(laParams);
            PicassoUtils.RoundView(getContext(), result.get(i).Cover, iv_image);
            // PriceZeroed shows "免费" in yellow; otherwise the price follows "￥ " in the price
            // color.
            if (result.get(i).PriceZeroed) {//表示免费
                tv_price.setText("免费");
                tv_price.setTextColor(getResources().getColor(R.color.home_yellow));
            } else {//表示付费
                tv_price.setText("￥ " + result.get(i).Price);
                tv_price.setTextColor(getResources().getColor(R.color.all_price));
            }
            final int finalI = i;
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ZhiBo_CourseDetails_Activity.class);
                    intent.putExtra("tutorialId", result.get(finalI).Id);
                    startActivity(intent);
                }
            });
            jp_course_rootview.addView(itemview);
        }
        if (jp_course_rootview.getChildCount() != 0) {
            hsv_jp_course.removeAllViews();
            hsv_jp_course.addView(jp_course_rootview);
        }
    }

    private LinearLayout rq_teachter_rootview;

    /**
     * Builds one card per user in the popular-teacher strip: avatar, blurred background, name,
     * status and a follow toggle. The list may be a subList of rq_userList, so changes to a bean's
     * Followed flag also show up in later windows.
     */
    private void fillScrollViewDataForRqTeachter(final List<UserBean> result) {
        rq_teachter_rootview = new LinearLayout(UiUtils.getContext());
        for (int i = 0; i < result.size(); i++) {
            View itemview = View.inflate(UiUtils.getContext(), R.layout.item_rq_teachter_layout, null);
            ImageView iv_avatar = (ImageView) itemview.findViewById(R.id.iv_avatar);
            ArcImageView iv_bg = (ArcImageView) itemview.findViewById(R.id.iv_bg);
            TextView tv_name = (TextView) itemview.findViewById(R.id.tv_name);
            TextView tv_content = (TextView) itemview.findViewById(R.id.tv_content);
            final ImageView iv_guanzhu = (ImageView) itemview.findViewById(R.id.iv_guanzhu);
            PicassoUtils.CircleImage(getContext(), result.get(i).Avatar, iv_avatar);
            PicassoUtils.loadblur(getActivity(), result.get(i).Avatar, iv_bg);

            tv_name.setText(result.get(i).Nickname);
            tv_content.setText(result.get(i).PersonalStatus);
            if (result.get(i).Followed) {
                iv_guanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
            } else {
                iv_guanzhu.setImageResource(R.mipmap.dr_guanzhu);
            }
            final int finalI = i;
            iv_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty token counts as logged out: the request is still sent, but the icon
                    // stays as it was.
                    String value = SharedPrefsUtil.getValue(getContext(), "token", "");
                    if (result.get(finalI).Followed) {//如果关注就取消关注

                        requestUserfollow("User.Unfollow", result.get(finalI).Id);
                        if (!value.equals("")) {
                            iv_guanzhu.setImageResource(R.mipmap.dr_guanzhu);
                        }
                        // The flag flips even when the icon did not change, so the next tap sends
                        // the opposite request.
                        result.get(finalI).Followed = false;

                    } else {//如果取消关注 就进行关注
                        requestUserfollow("User.Follow", result.get(finalI).Id);
                        if (!value.equals("")) {
                            iv_guanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                        }
                        result.get(finalI).Followed = true;
                    }
                }
            });
            itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WoDe_PersonHomePage_Activity.class);
                    // A user with a null Id opens nothing.
                    if (result.get(finalI).Id != null) {
                        intent.putExtra("teacherId", result.get(finalI).Id);
                        startActivity(intent);
                    }
                }
            });
            rq_teachter_rootview.addView(itemview);
        }
        if (rq_teachter_rootview.getChildCount() != 0) {
            hsv_rq_teachter.removeAllViews();
            hsv_rq_teachter.addView(rq_teachter_rootview);
        }
    }

    /**
     * Sends User.Follow or User.Unfollow for one user; the toast appears only when Success is
     * true, and the text follows the api name.
     */
    private void requestUserfollow(final String api, String userId) {
        NetUtils.getPostFormBuilder().addParams("api", api)
                .addParams("userId", userId)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),mRefreshLayout) {

            @Override
            public void onResponse(final StateBean response, int id) {
                if (response.Success) {
                    if (api.equals("User.Unfollow")) {
                        MyToast.show("已取消关注");
                    } else {
                        MyToast.show("关注成功");
                    }
                }
            }
        });
    }

    /**
     * Messages carry "teacherId" in their data bundle; what 2 follows and what 1 unfollows, a
     * missing id sends nothing, and any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 2:
                    String teacherId = data.getString("teacherId");
                    if (teacherId != null) {
                        requestUserfollow("User.Follow", teacherId);
                    }
                    break;
                case 1:
                    String teacherId1 = data.getString("teacherId");
                    if (teacherId1 != null) {
                        requestUserfollow("User.Unfollow", teacherId1);
                    }
                    break;

            }
        }
    };

    private void requestAdvertisementHomeTutorialUserGet() {
        NetUtils.getPostFormBuilder().addParams("api", "Advertisement.HomeTutorialUserGet")
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),mRefreshLayout) {

            @Override
            public void onResponse(final StateBean response, int id) {
                // Same comma join as the article-user call; the api name sends the result to the
                // popular-teacher strip.
                String[] ids = response.Ids;
                String value = "";
                for (int i = 0; i < ids.length; i++) {
                    if (i == ids.length - 1) {
                        value += ids[i];
                        requestUserSearch(value, "Advertisement.HomeTutorialUserGet");
                    } else {
                        value += ids[i] + ",";
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initData; the null check covers a view that was never
        // created.
        if (updataInfoReceiver != null) {
            getActivity().unregisterReceiver(updataInfoReceiver);
        }
    }

    /**
     * Triggered by the "com.yaopai.loginreceiver" action; it re-requests only the two user
     * sections.
     */
    public class UpDataInFoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestAdvertisementHomeArticleUserGet();
            requestAdvertisementHomeTutorialUserGet();
        }
    }

}
