/*
 * Shows a city's punch-in locations: a banner pager with sliding indicator dots, a statistics
 * line, a short vertical list with a horizontal strip of further locations, and two trend tabs
 * backed by fragments. initView builds the tabs and both adapters; initData then asks the search
 * presenter for a page of ten locations and the banner presenter for banners and statistics. The
 * results come back through the setter callbacks, which append to the lists given to the adapters
 * and refresh them. Banner URLs go to the custom pager, which calls onLoadImage for each page and
 * onIndexChange on page change to move the highlight dot.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPPunchLocationBannerBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.bean.YPTrendLocationStatisticsBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPPunchLocationBannerPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationPresenter;
import com.cydaria.yaopai.mvp.views.YPPunchLocationBannerView;
import com.cydaria.yaopai.mvp.views.YPSearchLocationView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.YPLocationHorizontalAdapter;
import com.cydaria.yaopai.view.adapter.YPLocationListAdapter;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5Interface;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5ViewPager;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.cydaria.yaopai.view.ui.fragment.YPLocationTrendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters and as the banner pager's callback, so one instance
 * receives locations, banners, statistics and page events.
 */
public class YPPunchLocationActivity extends AbstractBaseActivity<YPSearchLocationPresenter, YPSearchLocationView> implements YPSearchLocationView, YPPunchLocationBannerView, Mu5Interface {


    @BindView(R.id.vp_view)
    Mu5ViewPager vpView;
    @BindView(R.id.ctl_layout)
    CollapsingToolbarLayout ctlLayout;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.rv_location_list)
    RecyclerView rvLocationList;
    @BindView(R.id.rv_location_grid)
    RecyclerView rvLocationGrid;
    @BindView(R.id.iv_light_dot)
    ImageView ivLightDot;
    @BindView(R.id.ll_dot)
    LinearLayout llDot;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.iv_map_icon)
    LottieAnimationView ivMapIcon;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_blank)
    RelativeLayout rlBlank;
    /**
     * Created in initView, separate from the base class presenter, and used for the banner and
     * statistics requests.
     */
    private YPPunchLocationBannerPresenter bannerPresenter;
    /**
     * Banners last delivered; addDots makes one dot per entry and onLoadImage indexes it by page
     * position.
     */
    private List<YPPunchLocationBannerBean> bannerResult;
    /**
     * Never changed in this class, so the location request always asks for page 1.
     */
    private int pageIndex = 1; // 获取的页码
    /**
     * Given to the vertical adapter; setCityLocation appends to it and then notifies that adapter.
     */
    private List<YPSearchLocationBean.ResultBean> dataList = new ArrayList<>();//adapter数组
    /**
     * Given to the horizontal adapter; setCityLocation appends the locations after the first four
     * here.
     */
    private List<YPSearchLocationBean.ResultBean> horizontalList = new ArrayList<>();//adapter数组
    private YPLocationListAdapter ypLocationListAdapter; //适配器
    private YPLocationHorizontalAdapter horizontalAdapter; //适配器
    /**
     * Banner URLs handed to the pager; each banner delivery appends to it.
     */
    private List<String> covers = new ArrayList<>();

    /**
     * Pixel gap between the left edges of the first two dots, read after layout; it stays 0 until
     * then, and stays 0 with fewer than two dots.
     */
    private int mDistance;
    private String cityId;

    /**
     * Carries the API annotation because initTabLayout, which it calls, has the same one.
     * setCityLocation notifies both adapters, so they must be built here before location results
     * arrive.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void initView() {

        bannerPresenter = new YPPunchLocationBannerPresenter(this);

        //初始化TalbLayout
        initTabLayout();
        //初始化列表recycle
        initListRecycle();
        //初始化水平recycle
        initHorizontalRecycle();


    }

    private void initHorizontalRecycle() {
        // Horizontal, non-reversed layout, so the extra locations scroll sideways in one row.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvLocationGrid.setLayoutManager(manager);
        horizontalAdapter = new YPLocationHorizontalAdapter(this, horizontalList, R.layout.yp_recycle_location_trend_horizontal_item);
        rvLocationGrid.setAdapter(horizontalAdapter);
    }

    private void initListRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLocationList.setLayoutManager(manager);
        ypLocationListAdapter = new YPLocationListAdapter(this, dataList, R.layout.yp_recycle_location_trend_list_item);
        rvLocationList.setAdapter(ypLocationListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The toolbar's navigation arrow closes the screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initTabLayout() {

        etlLayout.setTotal(2);//数字表示有几个tab,这里是两个tab
        // For a 1080-pixel-wide screen this gives 360 pixels per tab.
        etlLayout.setTotalwidth(UiUtils.getScreenWidth() * 1 / 3);//tab的宽度 --当前是（屏幕宽度*1/3）

        etlLayout.addTab("热门");
        etlLayout.addTab("最新");


        // Fragment order must follow tab order: page 0 sits under the first tab and page 1 under
        // the second.
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(YPLocationTrendFragment.getInstance(true));
        fragments.add(YPLocationTrendFragment.getInstance(false));

        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vpPager.setAdapter(adapter);
        // Swiping the pager selects the tab at the same index, keeping the tab strip in step with
        // the page.
        vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpPager);
    }

    @Override
    protected void initData() {

        // Read from the extras written by start(); a missing extra gives null, which is passed
        // unchanged to all three requests.
        cityId = getIntent().getStringExtra("cityId");

        String currentCity = getIntent().getStringExtra("currentCity");


        // Asks for page pageIndex with ten items and an empty string as the last argument; the
        // answer arrives through setCityLocation.
        getPresenter().getCityLocation(cityId, pageIndex, 10, "");

        bannerPresenter.getBannerPunchLocation(cityId);

        bannerPresenter.getTrendLocationStatistics(cityId);


        // If currentCity was absent, string concatenation puts the text null in front of the
        // suffix.
        tvTitle.setText(currentCity + "网红打卡地");


    }

    /**
     * The two extra keys must match the ones initData reads.
     */
    public static void start(Context context, String cityId, String currentCity) {

        Intent intent = new Intent(context, YPPunchLocationActivity.class);

        intent.putExtra("cityId", cityId);

        intent.putExtra("currentCity", currentCity);

        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_punch_location;
    }

    @Override
    public YPSearchLocationPresenter getPresenter() {
        return new YPSearchLocationPresenter(this);
    }

    /**
     * 顶部广告
     *
     * @param result
     */
    @Override
    public void setBannerPunchLocation(List<YPPunchLocationBannerBean> result) {

        // Kept so addDots and onLoadImage work on the same entries whose URLs are added below.
        bannerResult = result;

        for (YPPunchLocationBannerBean banner : result) {

            String url = banner.getURL();
            covers.add(url);
        }

        // With at least one URL the pager gets data and dots; with none, the blank placeholder is
        // shown instead.
        if (covers.size() > 0) {
            vpView.setData(covers, this);
            //添加小圆点
            if (bannerResult.size() > 0) {
                addDots();
                // Dot positions exist only after layout, so the spacing is read by a layout
                // listener rather than here.
                getDotsDistance();
            }

        } else {
            rlBlank.setVisibility(View.VISIBLE);
        }


    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setTrendLocationStatistics(YPTrendLocationStatisticsBean bean) {

        // Example: counts 12 and 30 give "12人打卡 | 30条动态".
        tvNum.setText(bean.getTotalJoinCounts() + "人打卡 | " + bean.getTotalTrendCounts()
                + "条动态");
    }

    /**
     * 添加小圆点
     */
    private void addDots() {
        // One dot per banner, each with a 10-pixel right margin, so neighbouring dots are spaced
        // by dot width plus 10.
        for (int i = 0; i < bannerResult.size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 10, 0);
            imageView.setImageResource(R.drawable.yp_banner_dot);
            llDot.addView(imageView, layoutParams);
        }
    }

    /**
     * 遮罩有白点滑动
     */
    private void getDotsDistance() {

        // The listener runs on each layout pass until it sees two dots, then removes itself; with
        // a single dot it stays attached and mDistance remains 0.
        ivLightDot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // 两个View的距离
                if (llDot.getChildCount() > 1) {
                    // Example: dots whose left edges are at 0 and 30 give mDistance 30, the step
                    // the highlight moves per page.
                    mDistance = llDot.getChildAt(1).getLeft() - llDot.getChildAt(0).getLeft();
                    ivLightDot.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });
    }

    /**
     * 小圆点滑动
     *
     * @param position
     */
    @Override
    public void onIndexChange(int position) {

        // Example: with mDistance 30, page 2 gives a left margin of 60.
        float leftMargin = position * mDistance;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLightDot.getLayoutParams();

        int leftTemp = ivLightDot.getWidth();
        // Spacing of 10 or less, including the unmeasured 0, is not used alone; the highlight's
        // own width is added per page, so width 20, page 2 and mDistance 0 give 0 + 40 = 40.
        if (mDistance > 10) {
            layoutParams.leftMargin = (int) leftMargin;
        } else {
            layoutParams.leftMargin = (int) leftMargin + leftTemp * position;
        }

        // Setting the params again makes the new margin take effect.
        ivLightDot.setLayoutParams(layoutParams);
    }

    /**
     * 这里就是自定义控件中View加载的方法
     *
     * @param imageView 如果是多图就是 ImageView对象
     * @param reference 如果是单视频就是    StandardGSYVideoPlayer 对象
     * @param url       数据
     * @param position  当前索引
     */

    @Override
    public void onLoadImage(ImageView imageView, StandardGSYVideoPlayer reference, String url, int position) {

        // position picks the banner bean, so it must be below the size of the banners last
        // delivered.
        vpView.bindDataPunchLocationPic(bannerResult.get(position), position, imageView, reference);

    }

    /**
     * 城市地址列表
     *
     * @param bean
     */
    @Override
    public void setCityLocation(YPSearchLocationBean bean) {
        // An empty result matches none of the branches below and changes nothing; each call
        // appends to both lists instead of replacing them.
        List<YPSearchLocationBean.ResultBean> result = bean.getResult();

        //总共打卡点只有3个的情况，全部显示在列表
        if (result.size() > 0 && result.size() < 4) {
            dataList.addAll(result);
            ypLocationListAdapter.notifyDataSetChanged();
        }

        //总共打卡点有4-10个，例如4,5,6,7,8,9,10或者11（11不显示），显示前4个在列表
        if (result.size() > 3) {

            // Example: seven results put items 0 to 3 in the list and, below, items 4 to 6 in the
            // strip; exactly four results fill the list only.
            List<YPSearchLocationBean.ResultBean> resultBeanList = result.subList(0, 4);
            dataList.addAll(resultBeanList);

            if (dataList.size() > 3) {
                // Passes the ids of dataList entries 0 to 3 in order, refreshing after each; those
                // are the entries just added only on the first call, since later calls append
                // after earlier ones.
                for (int i = 0; i < 4; i++) {
                    ypLocationListAdapter.setLocationId(dataList.get(i).getId());
                    ypLocationListAdapter.notifyDataSetChanged();

                }

            }
        }

        //总共打卡点有4-10个，例如4,5,6,7,8,9,10或者11（11不显示），显示后几个在网格，最多显示6个（我们现在只取到了10个）
        if (result.size() > 4) {
            // The end index is exclusive and equal to the size, so every result from index 4 on
            // is used. Example: 10 results put items 4 to 9, six entries, in the strip.
            List<YPSearchLocationBean.ResultBean> resultBeanList = result.subList(4, result.size());
            horizontalList.addAll(resultBeanList);
            horizontalAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Handles the three views given click listeners: the map area and the more link pass cityId
     * on, while the create icon passes an empty string and false.
     */
    @OnClick({R.id.rl_map, R.id.iv_create, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_map:
                YPLocationMapActivity.start(this,cityId);
                break;
            case R.id.iv_create:
                YPCreateLocationActivity.start(this,"",false);
                break;
            case R.id.tv_more:
                YPMorePunchLocationActivity.start(this,cityId);
                break;
        }
    }
}
