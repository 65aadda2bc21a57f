/*
 * Builds a course home screen: a ListView whose header holds an ad banner, a four-tag grid, a
 * pager of free courses with page dots and a horizontal strip of latest courses, followed by a
 * paged list of "精品课程" tutorials. initData wires the header views, fills the grid from two local
 * arrays and starts three requests: one combined Multi call for banner, free and latest data, a
 * paged tutorial search, and, only when a token is stored, a user startup call that can open a
 * coupon dialog. The Multi response is split on OkHttp's background thread and posted through the
 * main-thread handler, which parses each part into its view. Pull-to-refresh resets the page index
 * and shared lists and tears down the dots and strip before repeating the requests, while
 * load-more advances the page and steps it back on error.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.bean.TagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.TutorialTagAdapter;
import com.cydaria.yaopai.view.adapter.ZhiBoVideoAdapter;
import com.cydaria.yaopai.view.BannerView;
import com.cydaria.yaopai.view.myview.MyViewPager;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.Article_Add_Activity;
import com.cydaria.yaopai.view.ui.activity.Dialog_Coupon_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_BannerLinkActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_ServiceActivity;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_PopularCourse_Activity;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_Ranking_Activity;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only to handle the search bar; ButterKnife binds four views, and
 * the header views are looked up by hand in initHeaderView.
 */
public class ZhiBoFragment extends Fragment implements View.OnClickListener {
    /**
     * Row 0 of this list is the inflated header, and the adapter rows follow it.
     */
    @BindView(R.id.lv_view)
    ListView lvView;
    /**
     * Passed to each GenericsCallback so the request callbacks can reach the refresh layout.
     */
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Floating button slid sideways by mAnimate as the list scrolls.
     */
    @BindView(R.id.iv_ruzhu)
    ImageView iv_ruzhu;
    private TutorialTagAdapter tagAdapter;
    private ZhiBoVideoAdapter videoadapter;
    /**
     * Created in onCreateView on the main thread; requestMulti posts its parsing through it so
     * views are only touched on that thread.
     */
    private Handler handler;
    Banner mbanner;
    private GridView mGridView;
    /**
     * Holds only the most recently loaded search page, not the accumulated list.
     */
    private ArrayList<TutorialBean.ResultBean> courseList;
    /**
     * Banner image URLs appended by parseAdJson; reFresh clears it first, or each refresh would
     * repeat every image.
     */
    List<String> images = new ArrayList<String>();
    /**
     * One-based page of the tutorial search: loadMore increments it, reFresh resets it to 1 and
     * onError steps it back.
     */
    private int pageIndex=1;
    private ArrayList<TagBean> tagList = new ArrayList<>();
    private LinearLayout s_ll_more;
    private LinearLayout t_ll_more;
    private LinearLayout f_ll_more;
    /**
     * Replaced by parseAdJson; banner clicks index it by position, so it must stay aligned with
     * images.
     */
    private ArrayList<TutorialBean.ItemsBean> adList=new ArrayList<>();
    private ArrayList<TutorialBean.ResultBean> wonderTutorialList = new ArrayList<>();
    private HorizontalScrollView hz_view;
    private LinearLayout rootview;
    private String token;
    private ArrayList<TutorialBean.ResultBean> tagResult;
    private boolean isFirst;
    private ArrayList<CouponBean.CouponResultBean> reviewList;
    /**
     * Parallel to tagCover: the loop in initData runs over tagName.length, so tagCover needs at
     * least as many entries, and grid positions index tagName directly.
     */
    String[] tagName={"理论技巧","前期拍摄","后期修图","手机摄影"};
    int[] tagCover={R.mipmap.lilun,R.mipmap.qianqi,R.mipmap.houqi,R.mipmap.shouji};
    private MyViewPager vp_pager;
    private LinearLayout ll_dots;
    /**
     * One dot per free tutorial, in page order, so the pager's selected position is also the dot
     * index.
     */
    private ArrayList<ImageView> dots = new ArrayList<>();
    /**
     * Read directly by MyPagerAdapter, so reassigning the field changes what the pager shows.
     */
    private ArrayList<TutorialBean.ResultBean> freeTutorialList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhibo, container, false);
        // Must come before initData, which uses lvView, refresh and iv_ruzhu straight away.
        ButterKnife.bind(this,view);
        // Created before initData so the handler exists by the time requestMulti's callback posts
        // to it.
        handler=new Handler();
        initData();
        initListener();
        return view;
    }

    /**
     * Adds the header before the adapter is set so the header keeps position 0, then fills the tag
     * grid and starts the network loads.
     */
    public void initData() {
       pageIndex=1;
        View view = View.inflate(UiUtils.getContext(), R.layout.zhibo_header, null);
        lvView.addHeaderView(view);
        videoadapter = new ZhiBoVideoAdapter(getContext());
        lvView.setAdapter(videoadapter);
        //获取轮播图和gridview
        initHeaderView(view);
        initZhiBoTitle(view);
        tagAdapter = new TutorialTagAdapter(getContext());
        mGridView.setAdapter(tagAdapter);
        // Cleared first so a repeated call does not add a second set of the four tags.
        tagList.clear();
        for (int i=0;i<tagName.length;i++){
            TagBean tagBean = new TagBean(tagCover[i],tagName[i]);
            tagList.add(tagBean);
        }
        tagAdapter.addData(tagList,true);
        // Translation is absolute, so 0 puts the button back at its layout position.
        mAnimate(iv_ruzhu,UiUtils.dip2px(getContext(),0));
        // An empty default means no stored login, in which case the startup request is skipped.
        token = SharedPrefsUtil.getValue(getActivity(), "token", "");
        //多接口请求
        requestMulti();
        //加载精品课程列表
        requestTutorialSearch(false);
        //获取用户登录信息
        if(!token.equals("")){
            requestUserStartup();
        }
        // 1dp gap between free-course pages; the offscreen limit keeps up to three pages on each
        // side of the current one alive.
        vp_pager.setPageMargin(UiUtils.dip2px(getContext(), 1));
        vp_pager.setOffscreenPageLimit(3);  //预加载数量
        // While the user drags or flings, the button slides 46dp along X; once the list is idle it
        // returns to 0.
        lvView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState){
                    case SCROLL_STATE_IDLE:
                        mAnimate(iv_ruzhu,UiUtils.dip2px(getContext(),0));
                        break;
                    case SCROLL_STATE_FLING:
                        mAnimate(iv_ruzhu,UiUtils.dip2px(getContext(),46));
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        mAnimate(iv_ruzhu,UiUtils.dip2px(getContext(),46));
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        iv_ruzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Article_Add_Activity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Animates to an absolute translationX over 400 ms, so repeated calls with the same dx leave
     * the button where it is.
     */
    public void mAnimate(ImageView view, int dx){
        view.animate().translationX(dx).setDuration(400).start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    //初始化头部视图
    private void initHeaderView(View view) {
        mbanner = (Banner) view.findViewById(R.id.banner);
        mGridView = (GridView) view.findViewById(R.id.gv_view);
        hz_view = (HorizontalScrollView) view.findViewById(R.id.hz_view);
        vp_pager = (MyViewPager) view.findViewById(R.id.vp_pager);
        ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
    }

    //初始化直播页面标题
    private void initZhiBoTitle(View view) {
        // All three section headers reuse one layout with the same child ids, so each lookup is
        // scoped to its own section container.
        LinearLayout ll_section_second = (LinearLayout) view.findViewById(R.id.zhibo_title_second);
        LinearLayout ll_section_three = (LinearLayout) view.findViewById(R.id.zhibo_title_three);
        LinearLayout ll_section_four = (LinearLayout) view.findViewById(R.id.zhibo_title_four);
        TextView tv_chinese_s = (TextView) ll_section_second.findViewById(R.id.tv_chinese);
        TextView tv_chinese_t = (TextView) ll_section_three.findViewById(R.id.tv_chinese);
        TextView tv_more_t = (TextView) ll_section_three.findViewById(R.id.tv_more);
        TextView tv_chinese_f = (TextView) ll_section_four.findViewById(R.id.tv_chinese);
        TextView tv_more_f = (TextView) ll_section_four.findViewById(R.id.tv_more);
        ImageView iv_image_s = (ImageView) ll_section_second.findViewById(R.id.iv_image);
        ImageView iv_image_t = (ImageView) ll_section_three.findViewById(R.id.iv_image);
        ImageView iv_image_f = (ImageView) ll_section_four.findViewById(R.id.iv_image);
        PicassoUtils.loadresView(getContext(),R.mipmap.icn_latest_curriculum,iv_image_s);
        PicassoUtils.loadresView(getContext(),R.mipmap.icn_free_classes,iv_image_t);
        PicassoUtils.loadresView(getContext(),R.mipmap.icn_practice_ascension,iv_image_f);
        // Only the third and fourth sections get "more" text set here; the second keeps whatever
        // its layout defines.
        tv_more_t.setText("免费排行榜");
        tv_more_f.setText("畅销排行榜");
        ArrayList<TextView> moreList = new ArrayList<>();
        moreList.add(tv_chinese_s);
        moreList.add(tv_chinese_t);
        moreList.add(tv_chinese_f);
        // Order matches moreList: second, third, fourth section.
        String[] textList = {"最新课程", "优选免费", "精品课程"};
        for (int i = 0; i < moreList.size(); i++) {
            moreList.get(i).setText(textList[i]);
        }
        s_ll_more = (LinearLayout) ll_section_second.findViewById(R.id.ll_more); //最新课程
        t_ll_more = (LinearLayout) ll_section_three.findViewById(R.id.ll_more);  //优选免费
        f_ll_more = (LinearLayout) ll_section_four.findViewById(R.id.ll_more);   //畅销排行
        // Opens the course list for all tags, titled through the "CH" extra.
        s_ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ZhiBo_PopularCourse_Activity.class);
                intent.putExtra("CH","最新好课");
                intent.putExtra("isalltag",true);
                startActivity(intent);
            }
        });
        t_ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The free ranking passes isFreeRanking true, while the fourth section opens the
                // same activity with no extra.
                start2activity(ZhiBo_Ranking_Activity.class,"isFreeRanking",true);
            }
        });
        f_ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ZhiBo_Ranking_Activity.class);
                startActivity(intent);
            }
        });
    }

    //设置监听
    public void initListener() {
        // Load-more and refresh both run the tutorial search; only refresh also rebuilds the
        // header content.
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
               pageIndex++;
                // Passes false so the adapter receives the new page as an append rather than a
                // refresh.
                requestTutorialSearch(false);
            }

            @Override
            public void reFresh() {
             // Steps run in this order: reset the page and reload the list, empty the header
             // lists, tell the pager its count is now zero, drop the dots and the strip, then
             // request the header data again.
             pageIndex=1;
                requestTutorialSearch(true);
                // parseAdJson appends to images, so it must be empty before requestMulti's result
                // arrives.
                images.clear();
                wonderTutorialList.clear();
                freeTutorialList.clear();
                // The adapter's count reads freeTutorialList, which was just cleared, so the pager
                // must be told to drop its pages.
                if (vp_pager.getAdapter() != null) {
                    vp_pager.getAdapter().notifyDataSetChanged();
                }
                dots.clear();
                ll_dots.removeAllViews();
                // fillScrollViewData adds a new LinearLayout each time, and a HorizontalScrollView
                // can hold only one direct child, so the old one must go first.
                hz_view.removeView(rootview);
           requestMulti();
            }
        });

        // When Content is non-empty, Link, User and Tutorial all open the HTML page, and Article
        // does nothing. Otherwise each action opens its own screen. Example: Action "User" with
        // empty Content and Data "42" opens the person page with teacherId "42".
        mbanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes adList directly, since the images were added in
                // adList order.
                String data=adList.get(position).Data;
                String title=adList.get(position).Title;
                String action=adList.get(position).Action;
                if(adList.get(position).Content!=null&&!adList.get(position).Content.equals("")){
                    if("Link".equals(adList.get(position).Action)){
                        start2HtmlContentActivity(position,data,title,action);
                    }else if("User".equals(adList.get(position).Action)){
                        start2HtmlContentActivity(position,data,title,action);
                    }else if("Tutorial".equals(adList.get(position).Action)){
                        start2HtmlContentActivity(position,data,title,action);
                    }else if("Article".equals(adList.get(position).Action)){
                    }
                }else{
                    if("Link".equals(action)){
                        Intent intent = new Intent(getActivity(), WoDe_ServiceActivity.class);
                        intent.putExtra("url",data);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }else if("User".equals(action)){
                        Intent intent = new Intent(getActivity(), WoDe_PersonHomePage_Activity.class);
                        intent.putExtra("teacherId",data);
                        startActivity(intent);
                    }else if("Tutorial".equals(action)){
                        start2detailactivity(data);
                    }else if("Article".equals(action)){
                        ArticleDetailActivity.start(getActivity(), data);

                    }
                }

            }
        });
        // Both extras carry the tag name; for example, position 2 sends "后期修图" as CH and as tagId.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              Intent intent = new Intent(getContext(), ZhiBo_PopularCourse_Activity.class);
                intent.putExtra("CH",tagName[position]);
                intent.putExtra("tagId",tagName[position]);
                startActivity(intent);
            }
        });
        // Position 0 is the header and is skipped; getItemAtPosition on the parent accounts for
        // the header offset, so it returns the adapter's item.
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position>0){
                    TutorialBean.ResultBean bean = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                    start2detailactivity(bean.Id);
                }

            }
        });
        rl_search.setOnClickListener(this);
        // While a page is being swiped, the list is kept from taking the touch; when a page
        // settles, that is released and the dot at the same index is highlighted.
        vp_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //防止listview的滑动事件拦截viewpager的触摸事件
                lvView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                lvView.requestDisallowInterceptTouchEvent(false);
                // Every dot is reset on each selection, so exactly one index carries the selected
                // drawable.
                for (int i = 0; i < dots.size(); i++) {
                    if (position == i) {
                        dots.get(i).setImageResource(R.drawable.selecter_oval);
                    } else {
                        dots.get(i).setImageResource(R.drawable.unselecter_oval);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds the page URL by appending the banner position to HTML_BASE_URL, so position 2 gives
     * the base followed by "2", and forwards data, title and action as extras.
     */
    private void start2HtmlContentActivity(int position,String data,String title,String action) {
        Intent intent =new Intent(getActivity(),WoDe_BannerLinkActivity.class);
        intent.putExtra("url",Constants.HTML_BASE_URL+position);
        intent.putExtra("title",title);
        intent.putExtra("data",data);
        intent.putExtra("action",action);
        startActivity(intent);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Only rl_search is registered with this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
               start2activity(ZhiBo_PopularCourse_Activity.class,"search",true);
                break;
        }
    }
    //跳转界面
    private void start2activity(Class<?> activity,String keyword ,boolean booleanvalue) {
        Intent intent = new Intent(getContext(), activity);
        intent.putExtra(keyword,booleanvalue);
        startActivity(intent);
    }
    //跳转视频详情
    private void start2detailactivity(String tutorialId) {
        Intent intent = new Intent(getContext(),ZhiBo_CourseDetails_Activity.class);
        intent.putExtra("tutorialId",tutorialId);
        startActivity(intent);
    }

    //精品课程
    private void requestTutorialSearch(final boolean isrefresh) {
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields","Id,Title,Cover,SpecialChannelEnabled,Description,OriginalPrice,User.Nickname,User.Id,User.Avatar," +
                        "User.Role,Price,SalesCount")
                .addParams("pageIndex",""+pageIndex)
                .addParams("pageSize","10")
                .addParams("orderByRandom","true")
                .addParams("tagNames","精品课程")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh){
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                       courseList=response.Result;
                        videoadapter.addData(courseList,isrefresh);
                        // Given the returned page, the page index and the list view.
                        UiUtils.noMore(courseList,pageIndex,lvView);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }


                });

    }

    //获取用户登录信息
    private void requestUserStartup() {
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization","Bearer "+token)
                .addParams("api", "User.Startup")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh){
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        List<TutorialBean.ExtrasBean> extraslist = response.Extras;
                        // Reset before collecting so ids from an earlier response are not carried
                        // over.
                        couponIds = "";
                        if (extraslist.size()>0){
                            for (int i = 0; i < extraslist.size(); i++) {
                                if(extraslist.get(i).Type.equals("TutorialCoupon")){
                                    // A comma goes before every id except the first, so the
                                    // string never ends with a comma.
                                    if(couponIds.equals("")){
                                        couponIds = couponIds+extraslist.get(i).CouponId;
                                    }else{
                                        couponIds = couponIds+","+extraslist.get(i).CouponId;
                                    }
                                }
                            }
                            if (!couponIds.equals("")){
                                Intent intent = new Intent(getContext(),Dialog_Coupon_Activity.class);
                                intent.putExtra("couponIds",couponIds);
                                startActivity(intent);
                            }

                        }

                    }
                });

    }

    /**
     * Shared with requestUserStartup's callback, which rebuilds it on each response.
     */
    String couponIds = "";
    /**
     * Posts one JSON body with three named sub-requests (banner slides, seven random free courses,
     * seven random latest courses); the response object is keyed by the same names.
     */
    private void requestMulti() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constants.DEV_BASE_URL + "/ApplicationApi/Multi")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\n" +
                        "    \"Advertisement.AppHomeSlideGet\": {\n" +
                        "        \"fields\": \"Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image\"\n" +
                        "    },\n" +
                        "    \"Tutorial.Search$free\": {\n" +
                        "        \"fields\": \"Id,Title,Cover,Description,User.Nickname,User.Role,Price,SalesCount\",\n" +
                        "        \"pageIndex\": \"1\",\n" +
                        "        \"pageSize\": \"7\",\n" +
                        "        \"tagNames\": [\"优选免费\"],\n" +
                        "        \"orderByRandom\": \"true\",\n" +
                        "    },\n" +
                        "    \"Tutorial.Search$wonderful\": {\n" +
                        "        \"fields\": \"Id,Title,Cover,Description,SpecialChannelEnabled,PriceZeroed,User.Nickname,Price,SalesCount\",\n" +
                        "        \"orderByRandom\": \"true\",\n" +
                        "        \"pageIndex\": \"1\",\n" +
                        "        \"tagNames\": [\"最新课程\"],\n" +
                        "        \"pageSize\": \"7\"\n" +
                        "    }}"))
                .build();
        Call call = okHttpClient.newCall(request);
        // The callback runs off the main thread; onFailure is empty, so a failed request leaves
        // the header as it was.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // All three parts are extracted before anything is posted, so if any key is
                    // missing getJSONObject throws and none of them are applied.
                    final String adjson = jsonObject.getJSONObject("Advertisement.AppHomeSlideGet").toString();
                    final String freejson = jsonObject.getJSONObject("Tutorial.Search$free").toString();
                    final String wonderjson = jsonObject.getJSONObject("Tutorial.Search$wonderful").toString();
                    // Moves parsing to the main thread, because each parse method builds or
                    // changes views.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            parseAdJson(adjson);
                            parsefreeJson(freejson);
                            parseWonderJson(wonderjson);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Deserializes the JSON and keeps only its Result list in tagResult.
     */
    private void parseTagJson(String tagjson) {
        TutorialBean tutorialBean = new Gson().fromJson(tagjson, TutorialBean.class);
        tagResult = tutorialBean.Result;
    }
    //解析精彩推荐的json
    private void parseWonderJson(String wonderjson) {
        // Replaces the list, then builds the horizontal strip only if it has items, so an empty
        // result leaves hz_view with no child.
        TutorialBean tutorialBean = new Gson().fromJson(wonderjson, TutorialBean.class);
        wonderTutorialList = tutorialBean.Result;
        if (wonderTutorialList.size() != 0) {
            fillScrollViewData(wonderTutorialList);
        }

    }
    //解析免费课程推荐的json
    private void parsefreeJson(String freejson) {
        // Replaces the field the pager adapter reads, adds one dot per course and installs a new
        // adapter, so the pager starts over on the new data.
        TutorialBean tutorialBean = new Gson().fromJson(freejson, TutorialBean.class);
        freeTutorialList = tutorialBean.Result;
        if (vp_pager != null) {
            addDots(freeTutorialList);
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter();
            vp_pager.setAdapter(myPagerAdapter);
        }

    }

    //水平滑动的视图
    private void fillScrollViewData(final ArrayList<TutorialBean.ResultBean> result) {
        // Inflates one card per course into a new row. Free courses show "免费"; others show "￥"
        // plus the price in the price color. A badge appears when SpecialChannelEnabled is set.
        // The cover height is 200dp in pixels times 9/16 in integer math; at density 2 that is
        // 400*9/16 = 225px.
        rootview = new LinearLayout(UiUtils.getContext());
        for (int i = 0; i < result.size(); i++) {
            View view = View.inflate(UiUtils.getContext(), R.layout.item_horizontalview_layout, null);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            ImageView iv_share_free = (ImageView) view.findViewById(R.id.iv_share_free);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_salescount = (TextView) view.findViewById(R.id.tv_salescount);
            tv_title.setText(result.get(i).Title);
            if(result.get(i).PriceZeroed){
                tv_price.setText("免费");
            }else{
                tv_price.setText("￥"+result.get(i).Price);
                tv_price.setTextColor(ContextCompat.getColor(UiUtils.getContext(),R.color.all_price));
            }
            if(result.get(i).SpecialChannelEnabled){
                iv_share_free.setVisibility(View.VISIBLE);
            }
            tv_nickname.setText(result.get(i).User.Nickname);
            tv_salescount.setText(result.get(i).SalesCount);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
            params.height = UiUtils.dip2px(getContext(), 200) * 9 / 16;
            iv_image.setLayoutParams(params);
            PicassoUtils.loadImageView(getContext(), result.get(i).Cover, iv_image);
            // Copied into a final local so each click handler keeps its own index.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start2detailactivity(result.get(finalI).Id);
                }
            });
            rootview.addView(view);

        }
        // The row is attached only when it has cards; reFresh later removes it by the rootview
        // reference.
        if(rootview.getChildCount()!=0)hz_view.addView(rootview);
    }

    /**
     * Takes the Items list, appends each item's Image URL to images and starts the banner; when
     * Items is null the banner is not started.
     */
    private void parseAdJson(String adjson) {
        // 得到广告条数据
        TutorialBean tutorialBean1 = new Gson().fromJson(adjson, TutorialBean.class);
        adList = tutorialBean1.Items;
        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                images.add(adList.get(i).Image);
            }
            //启动轮播图
            BannerView.startBanner(mbanner,images);
        }
    }

    /**
     * Adds one dot per course; the first gets the selected drawable, and the rest keep their
     * layout's default image. Dots are appended, so reFresh must clear them first.
     */
    public void addDots(ArrayList<TutorialBean.ResultBean> result) {
        for (int i = 0; i < result.size(); i++) {
            View dot = View.inflate(UiUtils.getContext(), R.layout.item_dot, null);
            ImageView iv_dot = (ImageView) dot.findViewById(R.id.iv_dot);
            dots.add(iv_dot);
            if (i == 0) {
                iv_dot.setImageResource(R.drawable.selecter_oval);
            }
            ll_dots.addView(dot);

        }
    }

    /**
     * Pages come straight from the freeTutorialList field and are inflated on demand;
     * instantiateItem returns the page view itself, which is why identity is enough in
     * isViewFromObject.
     */
    private class MyPagerAdapter  extends PagerAdapter {
        @Override
        public int getCount() {
            return freeTutorialList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view_viewpager=View.inflate(getActivity(), R.layout.item_free_viewpager,null);

            LinearLayout ll_container = (LinearLayout) view_viewpager.findViewById(R.id.ll_container);
            ImageView iv_image = (ImageView) view_viewpager.findViewById(R.id.iv_image);
            ImageView iv_medal = (ImageView) view_viewpager.findViewById(R.id.iv_medal);
            TextView tv_title = (TextView) view_viewpager.findViewById(R.id.tv_title);
            TextView tv_nickname = (TextView) view_viewpager.findViewById(R.id.tv_nickname);
            TextView tv_salescount = (TextView) view_viewpager.findViewById(R.id.tv_salescount);
            tv_title.setText(freeTutorialList.get(position).Title);
            tv_nickname.setText(freeTutorialList.get(position).User.Nickname);
            tv_salescount.setText(freeTutorialList.get(position).SalesCount);
            // A fixed query suffix is appended to each Cover URL before loading.
            PicassoUtils.loadImageView(getContext(),freeTutorialList.get(position).Cover+
                    "?imageView2/0/h/1024/q/100/format/jpg/interlace/1", iv_image);
            ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    start2detailactivity(freeTutorialList.get(position).Id);

                }
            });
            // Shows the medal when the author's Role contains "Photographer" and hides it
            // otherwise.
            if(freeTutorialList.get(position).User.Role.contains("Photographer")){
                iv_medal.setVisibility(View.VISIBLE);
            }else{
                iv_medal.setVisibility(View.GONE);
            }
            container.addView(view_viewpager);
            return view_viewpager;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
