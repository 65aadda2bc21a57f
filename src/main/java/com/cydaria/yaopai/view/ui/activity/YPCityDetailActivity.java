package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.db.HomeIdsDaoOpe;
import com.cydaria.yaopai.db.bean.HomeDaoBean;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;
import com.cydaria.yaopai.model.eventbus.YPChangeCityEvent;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.BannerUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCityCirclePresenter;
import com.cydaria.yaopai.mvp.presenter.YPCityDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPGetNoticeNumPresenter;
import com.cydaria.yaopai.mvp.presenter.YPMyArticlePresenter;
import com.cydaria.yaopai.mvp.presenter.YPRecommendTrendIdPresenter;
import com.cydaria.yaopai.mvp.presenter.YPStudyBannerPresenter;
import com.cydaria.yaopai.mvp.views.YPCityCircleView;
import com.cydaria.yaopai.mvp.views.YPCityDetailView;
import com.cydaria.yaopai.mvp.views.YPGetNoticeNumView;
import com.cydaria.yaopai.mvp.views.YPLocationCategoryView;
import com.cydaria.yaopai.mvp.views.YPMyArticleView;
import com.cydaria.yaopai.mvp.views.YPRecommendTrendIdView;
import com.cydaria.yaopai.mvp.views.YPStudyBannerView;
import com.cydaria.yaopai.view.adapter.YPCategoriesAdapter;
import com.cydaria.yaopai.view.adapter.YPCityActivitiesAdapter;
import com.cydaria.yaopai.view.adapter.YPCityCircleAdapter;
import com.cydaria.yaopai.view.adapter.YPTrendLocationAdapter;
import com.cydaria.yaopai.view.myview.StaggeredDividerItemDecoration;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * City page combining a location-based trend feed, categories, local circles, activities, a banner
 * and a notice badge; each section is filled by its own presenter through the view callbacks this
 * class implements.
 */
@Deprecated
public class YPCityDetailActivity extends AbstractBaseActivity<YPCityDetailPresenter, YPCityDetailView> implements YPCityDetailView, YPStudyBannerView, AMapLocationListener, YPGetNoticeNumView, OnBannerListener, YPCityCircleView, YPLocationCategoryView
        , YPMyArticleView, YPRecommendTrendIdView {

    List<TrendBaen> trendBaens = new ArrayList<>();
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_city_topic)
    TextView tvCityTopic;
    @BindView(R.id.tv_more_activity)
    TextView tvMoreActivity;
    @BindView(R.id.tv_circle_topic)
    TextView tvCircleTopic;
    @BindView(R.id.tv_more_circle)
    TextView tvMoreCircle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_reddot)
    TextView tvReddot;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    /**
     * Page cursor for pageLoadData; it starts at 0 and nothing shown here advances it, so the
     * no-data branch in setTrendData always takes the first-page path.
     */
    private int pageIndex = 0;
    private YPTrendLocationAdapter mAdapter;
    public AMapLocationClient mLocationClient = null;
    private PopupWindow pop;
    private List<String> bannerStr = new ArrayList<>();
    private BannerBean mBannerBean;
    private String token;
    List<TrendTagBean.ResultBean> circles = new ArrayList<>();

    private int noticeNum = 0;
    private YPGetNoticeNumPresenter ypGetNoticeNumPresenter;
    private YPCategoriesAdapter categoriesAdapter;
    List<YPLocationCategorySearchBean> categories = new ArrayList<>();
    List<ArticleBean.ResultBean> activities = new ArrayList<>();
    private YPCityActivitiesAdapter ypCityActivitiesAdapter;
    private YPCityCircleAdapter ypCityCircleAdapter;
    /**
     * Shown until a location fix or a YPChangeCityEvent replaces it.
     */
    private String currentCity = "北京";

    public static void start(Context context) {
        Intent intent = new Intent(context, YPCityDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_city_detail;
    }

    @Override
    protected void initView() {
        // The refresh layout must be set up before the custom header is attached, and initMap runs
        // before the lists so the location request starts as early as possible.
        initRefreshLayout(srlView);
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeResources(R.color.dark);
        srlView.setRefreshHeader(header);
        initMap();
        initTrend();
        initCategaries();
        initTopic();
        initCircle();
        initActivities();
    }

    @Override
    protected void initData() {
        // Read here and again in onResume, so a login made in another screen is seen on return
        // by both onResume and the message click.
        this.token = SPUtils.getString("token");
        YPStudyBannerPresenter ypStudyBannerPresenter = new YPStudyBannerPresenter(this);
        ypGetNoticeNumPresenter = new YPGetNoticeNumPresenter(this);
        YPRecommendTrendIdPresenter ypRecommendTrendIdPresenter = new YPRecommendTrendIdPresenter(this);
        // The recommended ids arrive in setYPRecommendTrendId, which then asks for the trends
        // themselves, so the feed needs two round trips.
        ypRecommendTrendIdPresenter.getRecommendTrendId();
        YPCityCirclePresenter ypCityCirclePresenter = new YPCityCirclePresenter(this);
        YPMyArticlePresenter ypMyArticlePresenter = new YPMyArticlePresenter(this);
        // Only the first page is fetched; setDataFromNet keeps at most two of its items.
        ypMyArticlePresenter.getDataFromNet(1, "", "");
        ypCityCirclePresenter.getTrendTagData();
        ypStudyBannerPresenter.getStudyBanner();

    }

    @Override
    protected void initListener() {
        super.initListener();
        mBanner.setOnBannerListener(this);
    }

    private void initTrend() {
        // Two columns; the same count is passed to the divider decoration below and both must
        // change together.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvView.setLayoutManager(gridLayoutManager);
        // Animations are off so inserted pages don't flicker in the staggered layout.
        rvView.setItemAnimator(null);
        rvView.setHasFixedSize(true);
        float space = 20; //divider与divider间的边距
        rvView.addItemDecoration(new StaggeredDividerItemDecoration(this, space, 2));
        mAdapter = new YPTrendLocationAdapter(this, trendBaens, R.layout.yp_recycle_item_my_like);
        rvView.setAdapter(mAdapter);
    }

    private void initCategaries() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvCategory.setLayoutManager(gridLayoutManager
        );
        categoriesAdapter = new YPCategoriesAdapter(this, categories, R.layout.yp_recycle_item_categories);
        rvCategory.setAdapter(categoriesAdapter);
    }

    private void initActivities() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvActivity.setLayoutManager(gridLayoutManager
        );
        ypCityActivitiesAdapter = new YPCityActivitiesAdapter(this, activities, R.layout.yp_recycle_city_activities);
        rvActivity.setAdapter(ypCityActivitiesAdapter);
    }

    private void initCircle() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvCircle.setLayoutManager(gridLayoutManager
        );
        ypCityCircleAdapter = new YPCityCircleAdapter(this, circles, R.layout.yp_recycle_city_circle);
        rvCircle.setAdapter(ypCityCircleAdapter);
    }

    private void initTopic() {
        SpannableString spannableString = new SpannableString("同城活动 /因为摄影 我们相遇");
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.item_more_activity), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCityTopic.setText(spannableString);
        SpannableString spannableString1 = new SpannableString("本地圈子 /在这里找到你的同类");
        spannableString1.setSpan(new TextAppearanceSpan(this, R.style.item_more_activity), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCircleTopic.setText(spannableString1);
    }

    private void showPop() {

    }

    private void checkLocation() {

        // Only the coarse permission is checked, but both fine and coarse are requested with
        // request code 4, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(YPCityDetailActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // 申请定位权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    4);
        } else {
            //启动定位
            mLocationClient.startLocation();
        }
    }

    //初始化地图
    private void initMap() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        // 20000 ms, i.e. a 20 second network timeout for the single fix.
        mLocationOption.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        checkLocation();
    }

    @Override
    public void setTrendData(List<TrendBaen> resultBeans) {

        // Empty results end paging; on the first page load-more is also turned off so the footer
        // never shows.
        if (resultBeans.size() > 0) {
            rvView.setVisibility(View.VISIBLE);
            srlView.setEnableLoadMore(true);
            if (trendBaens.size() > 0) {
                // The range starts at the old count; for 10 existing items and 10 new, the
                // notify covers positions 10 to 19.
                int curSize = mAdapter.getItemCount();
                trendBaens.addAll(resultBeans);
                mAdapter.notifyItemRangeInserted(curSize, resultBeans.size());
            } else {
                trendBaens.addAll(resultBeans);
                mAdapter.notifyItemRangeInserted(0, resultBeans.size());
            }


        } else {
            if (pageIndex == 0) {

                srlView.setEnableLoadMore(false);
            }
            srlView.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public YPCityDetailPresenter getPresenter() {
        return new YPCityDetailPresenter(this);
    }


    @Override
    public void downOnRefresh() {
        super.downOnRefresh();

    }

    @Override
    public void loadMore() {
        super.loadMore();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Either the fine or the coarse grant starts location; an empty array (cancelled
                // dialog) counts as denied.
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    //已打开权限，启动定位。
                    mLocationClient.startLocation();
                } else {
                    //被禁止，进行提示。
                    MyToast.show("Permission Denied");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped before it is destroyed; it was created in initView, so it is never
        // null here.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void setStudyBanner(BannerBean bannerBean) {
        mBannerBean = bannerBean;
        bannerStr.clear();
        // Image URLs are rebuilt from scratch each time so the banner never shows stale entries;
        // mBannerBean is kept for the click handler's position lookup.
        for (int i = 0; i < bannerBean.getItems().size(); i++) {
            bannerStr.add(bannerBean.getItems().get(i).getImage());

        }
        BannerUtils.setBanner(mBanner, bannerStr, false);

    }

    @OnClick({R.id.tv_more_activity, R.id.tv_more_circle, R.id.tv_city, R.id.tv_search, R.id.rl_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_activity:

                break;
            case R.id.tv_more_circle:
                // Asks another screen to show its circles view and closes this page.
                EventBus.getDefault().post(new YPSpendYBViewMoreEvent(2));
                finish();
                break;
            case R.id.tv_city:
                showPop();
                break;
            case R.id.tv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.rl_msg://通知
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(this, NoticeActivity.class));
                } else {
                    startActivity(new Intent(this, YPLoginSeleterActivity.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.token = SPUtils.getString("token");
        // With a token the count is refreshed from the server; without one the badge reflects the
        // last known noticeNum.
        if (!TextUtils.isEmpty(token)) {
            ypGetNoticeNumPresenter.getUnReadMsgNum();
        } else {
            if (noticeNum > 0) {
                tvReddot.setVisibility(View.VISIBLE);

            } else {
                tvReddot.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCityEvent(YPChangeCityEvent event) {
        currentCity = event.getCity();
        tvCity.setText(currentCity);
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                currentCity = aMapLocation.getCity();
                String adCode = aMapLocation.getAdCode();
                String cityCode = aMapLocation.getCityCode();
                // Drops the last character when the name contains 市, so a value ending in 市 shows
                // without that suffix.
                if (currentCity.contains("市")) {
                    tvCity.setText(currentCity.substring(0, currentCity.length() - 1));
                } else {

                    tvCity.setText(currentCity);
                }
            } else {
                MyToast.show("定位失败");

            }
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setNoticeNum(JsonElement jsonElement) {
        try {
            JSONObject jsonObject = new JSONObject(jsonElement.toString());
            //通知
            TutorialBean tutorialBean = JSON.parseObject(jsonObject.getString("Notice.Search"), TutorialBean.class);
            //评论消息
            ArticleCommentBean articleCommentBean = JSON.parseObject(jsonObject.getString("MessageComment.Search"), ArticleCommentBean.class);
            //提醒消息
            ArticleCommentBean articleCommentBean1 = JSON.parseObject(jsonObject.getString("MessageCall.Search"), ArticleCommentBean.class);
            // The badge total is the sum of notices, comment messages and mention messages; for 60
            // + 30 + 20 it shows "99+".
            noticeNum = tutorialBean.Total + articleCommentBean.Total + articleCommentBean1.Total;
            // With a zero total the badge is hidden.
            if (noticeNum > 0) {
                tvReddot.setVisibility(View.VISIBLE);
                if (99 < noticeNum) {
                    tvReddot.setText("99+");
                } else {
                    tvReddot.setText(String.valueOf(noticeNum));
                }
            } else {
                tvReddot.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes the items that setStudyBanner turned into images, so both lists share
        // their order.
        BannerBean.ItemsBean itemsBean = mBannerBean.getItems().get(position);
        switch (itemsBean.getAction()) {
            case "Link":

                Intent intent = new Intent(mContext, WoDe_BannerLinkActivity.class);
                // The URL is the base plus the banner position, not the item's data; data travels
                // as a separate extra.
                intent.putExtra("url", Constants.HTML_BASE_URL + position);
                intent.putExtra("title", itemsBean.getTitle());
                intent.putExtra("data", itemsBean.getData());
                intent.putExtra("action", itemsBean.getAction());
                mContext.startActivity(intent);
                break;
            case "User":
                YPCarefullySelectedHomePageActivity.start(mContext, itemsBean.getData());
                break;
            case "Tutorial":
                YPTutorialDetailActivity.start(mContext, itemsBean.getData());
                break;
        }
    }

    @Override
    public void setTrendTagData(List<TrendTagBean.ResultBean> resultBeans) {

        ypCityCircleAdapter.addData(resultBeans);
    }

    @Override
    public void setLocationCategoryData(List<YPLocationCategorySearchBean> list) {
        categoriesAdapter.addData(list);
    }

    @Override
    public void setDataFromNet(ArrayList<ArticleBean.ResultBean> lists) {
        // Shows at most two activities: an empty list adds nothing, one item adds one.
        ypCityActivitiesAdapter.addData(lists.subList(0, Math.min(2, lists.size())));
    }


    private void pageLoadData() {

        // Reads up to 10 stored trend ids at offset pageIndex and sends them as one
        // comma-separated list, e.g. "a,b,c".
        List<HomeDaoBean> homeDaoBeans = HomeIdsDaoOpe.queryPaging(pageIndex, 10, this);
        if (homeDaoBeans.size() > 0) {
            String threndIds = "";
            for (HomeDaoBean homeDaoBean : homeDaoBeans) {
                // The first id is added without a leading comma.
                if (TextUtils.isEmpty(threndIds)) {
                    threndIds = threndIds + homeDaoBean.getThrendId();
                } else {
                    threndIds = threndIds + "," + homeDaoBean.getThrendId();
                }

            }
            // getPresenter builds a new presenter on every call.
            getPresenter().getTrendSearch(threndIds);
        } else {
            srlView.finishLoadMoreWithNoMoreData();
            MyToast.show("没有更多啦");
        }
    }

    @Override
    public void setYPRecommendTrendId(List<String> recommendBeans) {
        if (recommendBeans.size() > 0) {
            String threndIds = "";
            for (String recommendBean : recommendBeans) {
                if (TextUtils.isEmpty(threndIds)) {
                    threndIds = threndIds + recommendBean;
                } else {
                    threndIds = threndIds + "," + recommendBean;
                }

            }
            // Same comma joining as pageLoadData; an empty list ends loading and shows the no-more
            // toast instead.
            getPresenter().getTrendSearch(threndIds);
        } else {
            srlView.finishLoadMoreWithNoMoreData();
            MyToast.show("没有更多啦");
        }
    }
}
