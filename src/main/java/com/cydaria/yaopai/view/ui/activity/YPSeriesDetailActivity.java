/*
 * Shows one photography series package, loaded by the "seriesId" intent extra, and fills a header,
 * a swipeable cover pager and one RecyclerView whose adapter holds every detail section. initView
 * registers for EventBus and creates the helper presenters, then initData builds the adapter
 * before requesting the detail, so setSeriesDetail has a list to fill when the result arrives.
 * setSeriesDetail then parses the bean's JSON strings into the shared lists, updates the favourite
 * button and, when a location category is set, asks for page 1 of related series. Three tabs
 * scroll the list to its sections, EventBus events swap the sample group, and onDestroy
 * unregisters and releases the last cover video player.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.listener.AppBarStateChangeListener;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.bean.SeriesDetailBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.YPSeriesDetailPicBean;
import com.cydaria.yaopai.model.bean.YPSeriesDetailSampleShowBean;
import com.cydaria.yaopai.model.eventbus.YPSeriesSampleShowEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCarefullySelectedSeriesPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.views.YPCarefullySelectedSeriesView;
import com.cydaria.yaopai.mvp.views.YPSeriesDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.view.adapter.YPSeriesPicAdapter;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5Interface;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5ViewPager;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.alibaba.fastjson.JSON;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for three presenters (series detail, related series list, favourite toggling)
 * and as the Mu5Interface callback that the cover pager uses to report page changes and to ask for
 * each page's content.
 */
public class YPSeriesDetailActivity extends AbstractBaseActivity<YPSeriesDetailPresenter, YPSeriesDetailView> implements YPSeriesDetailView, Mu5Interface, YPCarefullySelectedSeriesView, YPTrendCommentLikeView {
    /**
     * Set by the app bar listener: false only while the bar is fully collapsed. Tabs 1 and 2 read
     * it to decide whether to collapse the bar before scrolling.
     */
    private boolean isExpanded;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_bar_name)
    TextView tvBarName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_photos)
    TextView tvPhotos;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_medal)
    TextView tvMedal;
    @BindView(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_seek)
    TextView tvSeek;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.vp_view)
    Mu5ViewPager vpView;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;


    private YPSeriesPicAdapter ypSeriesPicAdapter;
    List<String> serviceDatas = new ArrayList<>();
    List<String> serviceTwoDatas = new ArrayList<>();
    /**
     * Nine service figures in a fixed order, rebuilt on each setSeriesDetail call and then
     * appended to serviceDatas.
     */
    List<String> serviceNum = new ArrayList<>();
    List<String> serviceTwoNum = new ArrayList<>();
    /**
     * Maps each service label to its text; only entries with a non-empty value are copied into
     * serviceTwoDatas as "label=value".
     */
    Map<String, String> serviceMap = new HashMap<>();
    Map<String, String> serviceMapDatas = new HashMap<>();

    /**
     * Cover image URLs taken from the description JSON; its size is the denominator of the
     * "n/total" photo counter.
     */
    ArrayList<String> covers = new ArrayList<>();

    private SeriesDetailBean mDetailBean;

    private StandardGSYVideoPlayer videoPlayer;

    private YPCarefullySelectedSeriesPresenter ypCarefullySelectedSeriesPresenter;

    /**
     * Zero means no location category, and then no related series are requested.
     */
    private int locationCategoryId;
    private String photographerId;
    private String seriesId;

    private YPTrendCommentLikePresenter ypTrendCommentLikePresenter;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void initView() {
        // Paired with the unregister in onDestroy; it is needed for changeStyle to receive
        // YPSeriesSampleShowEvent.
        EventBus.getDefault().register(this);

        // The tab total is set before the three tabs are added; tab positions 0, 1 and 2 are the
        // ones the tab listener switches on.
        etlLayout.setTotal(3);
        etlLayout.addTab("套餐详情");
        etlLayout.addTab("样片&客照");
        etlLayout.addTab("相关推荐");
        ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);
        ypCarefullySelectedSeriesPresenter = new YPCarefullySelectedSeriesPresenter(this);
    }

    @Override
    protected void initData() {
        // The adapter must exist before the detail request, because setSeriesDetail and
        // changeStyle write to ypSeriesPicAdapter directly.
        initPic();
        seriesId = getIntent().getStringExtra("seriesId");
        getPresenter().getSeriesDetail(seriesId);
    }

    private void initPic() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvPic.setLayoutManager(manager);
        // The adapter is built over pics, which setSeriesDetail and changeStyle later refill
        // before notifying it.
        ypSeriesPicAdapter = new YPSeriesPicAdapter(mContext, pics, R.layout.yp_recycle_city_series_pic);

        rvPic.setAdapter(ypSeriesPicAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state, int p) {
                // Only the COLLAPSED state shows the toolbar title. EXPANDED and every in-between
                // state hide it and count as expanded.
                if (state==State.EXPANDED){
                    tvBarName.setVisibility(View.GONE);
                    isExpanded = true;
                }else if (state==State.COLLAPSED){
                    tvBarName.setVisibility(View.VISIBLE);
                    isExpanded = false;
                }else{
                    tvBarName.setVisibility(View.GONE);
                    isExpanded = true;
                }
            }
        });
        etlLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 jumps to the top item, 1 to item 1, and 2 to the last item. For
                // example, with 6 adapter items, tab 2 scrolls to position 5.
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        rvPic.scrollToPosition(0);
                        break;
                    case 1:
                        // Collapsing the app bar first gives the list the full screen height for
                        // the target item; tab 0 leaves the bar as it is.
                        if (isExpanded){
                            appBar.setExpanded(false);
                        }
                        rvPic.scrollToPosition(1);
                        break;
                    case 2:
                        if (isExpanded){
                            appBar.setExpanded(false);
                        }
                        rvPic.scrollToPosition(ypSeriesPicAdapter.getItemCount()-1);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public YPSeriesDetailPresenter getPresenter() {
        return new YPSeriesDetailPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setSeriesDetail(SeriesDetailBean bean) {
        // Kept for the click handlers. Share, profile and order actions do nothing until a detail
        // has arrived.
        mDetailBean = bean;
        // Emptied before the sample pictures are added back, so a repeated detail callback does
        // not duplicate them.
        pics.clear();
        String cityName = UiUtils.formatCityName(bean.getCityName());
        if (bean.getLocationCategory() != null){
            String photographyCategory = bean.getLocationCategory().getPhotographyCategory();
            tvName.setText("["+cityName+" · "+photographyCategory+"]"+bean.getName());
            tvBarName.setText("["+cityName+" · "+photographyCategory+"]"+bean.getName());
        }
        tvPrice.setText("￥"+bean.getPrice());

        GlideUtils.showHead(this,ivAvatar,bean.getUserInfo().getAvatar());
        tvNickname.setText(bean.getUserInfo().getNickname());
        tvDesc.setText(bean.getUserInfo().getPersonalStatus());

        if (bean.isDepositEnabled()){
            String text = "预付订金 ¥ " + bean.getDepositAmount()+" · 尾款¥ "+bean.getResidualAmount();
            // The span runs from index 5 (the first yen sign) up to the first "·". For example,
            // with deposit 200 the text starts "预付订金 ¥ 200 · ", the "·" is at index 11, and
            // characters 5 to 10 ("¥ 200 ") are coloured.
            int index = text.indexOf("·");
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.all_price));
            ss.setSpan(span, 5, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDepositPrice.setText(ss);
            tvDepositPrice.setVisibility(View.VISIBLE);
        }

        // The description field holds a JSON array of pictures. coverList keeps the beans for
        // onLoadImage, while covers keeps only their URLs for the pager.
        coverList = JSON.parseArray(bean.getDescription(), YPSeriesDetailPicBean.class);
        if (coverList != null && coverList.size()>0){
            for (YPSeriesDetailPicBean coverBean:coverList) {
                covers.add(coverBean.getUrl());
            }
            vpView.setData(covers,this);
        }

        //1.其他特色
        String features = bean.getOtherFeature();
        //2.样片展示
        String samplesShow = bean.getSamplesShow();
        //3.风格
        String style = bean.getStyle();

        if (!TextUtils.isEmpty(samplesShow)){
            // A samplesShow string containing "title" is read as a list of titled groups, and only
            // group 0's pictures go into pics at first. Any other non-empty string is read as one
            // flat picture list.
            if (samplesShow.contains("title")){
                samplesShows = JSON.parseArray(samplesShow, YPSeriesDetailSampleShowBean.class);
                ypSeriesPicAdapter.setSamplesShows(samplesShows);
                if (samplesShows != null){
                    pics.addAll(samplesShows.get(0).getPic());
                }
            }else{
                List<YPSeriesDetailPicBean> picBeans = JSON.parseArray(samplesShow, YPSeriesDetailPicBean.class);
                pics.addAll(picBeans);
            }
        }
        if (!TextUtils.isEmpty(style)){
            List<YPSeriesDetailPicBean> picBeans = JSON.parseArray(style, YPSeriesDetailPicBean.class);
            ypSeriesPicAdapter.setStyles(picBeans);
        }
        if (!TextUtils.isEmpty(features)){
            List<YPSeriesDetailPicBean> picBeans = JSON.parseArray(features, YPSeriesDetailPicBean.class);
            ypSeriesPicAdapter.setOtherFeatures(picBeans);
        }
        ypSeriesPicAdapter.notifyDataSetChanged();

        // The three lists are emptied here; serviceMap is not, and its seven keys are simply
        // overwritten.
        serviceNum.clear();
        serviceTwoNum.clear();
        serviceTwoDatas.clear();
        serviceNum.add(String.valueOf(bean.getOriginalPicturesCount()));
        serviceNum.add(String.valueOf(bean.getRefinedPicturesCount()));
        serviceNum.add(String.valueOf(bean.getMakeupsCount()));
        serviceNum.add(String.valueOf(bean.getClothesCount()));
        serviceNum.add(String.valueOf(bean.getShootGroupsCount()));
        serviceNum.add(String.valueOf(bean.getShootCounts()));
        serviceNum.add(String.valueOf(bean.getAdvanceBookingDays()));
        serviceNum.add(bean.getServiceDuration());
        serviceNum.add(String.valueOf(bean.getDeliveryDays()));

        //1.拍摄地点
        serviceMap.put("拍摄地点",bean.getServiceCities());
        //2.拍摄场景
        serviceMap.put("拍摄场景",bean.getShootScene());
        //3.拍摄设备
        serviceMap.put("拍摄设备",bean.getShootEquipment());
        //4.拍摄说明
        serviceMap.put("拍摄说明",bean.getShootDescription());
        //5.专属服务
        serviceMap.put("专属服务",bean.getDedicatedService());
        //6.相册/产品
        serviceMap.put("相册/产品",bean.getProduct());
        //7.增值服务
        serviceMap.put("增值服务",bean.getValueAddedServices());

        // HashMap iteration decides the order of serviceTwoDatas, which need not match the order
        // the seven labels were put in.
        for (Map.Entry<String, String> entry : serviceMap.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())){
                serviceTwoDatas.add(entry.getKey()+"="+entry.getValue());
            }
        }

        // The numeric figures go to the adapter as the first service list and the labelled texts
        // as the second; one notify then redraws both.
        serviceDatas.addAll(serviceNum);
        ypSeriesPicAdapter.setServiceList(serviceDatas);
        ypSeriesPicAdapter.setServiceTwoList(serviceTwoDatas);
        ypSeriesPicAdapter.notifyDataSetChanged();

        // The counter starts on the first cover; onIndexChange updates it as the pager moves.
        tvPhotos.setText("1/" + covers.size());

        locationCategoryId = bean.getLocationCategoryId();
        photographerId = bean.getPhotographerId();

        // The favourite button takes its selected state, label and top icon from the server flag.
        // Its selected state is what the tv_collect click reads to decide which way to toggle.
        if (bean.isFavorited()){
            tvCollect.setSelected(true);
            tvCollect.setText("已收藏");
            Drawable drawable = getResources().getDrawable(R.mipmap.yp_icon_series_favourite);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }else{
            tvCollect.setSelected(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.yp_icon_series_unfavourite);
            tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
        }


        // Requests related series for the current pageIndex; loadMore increments the page and
        // repeats the same call.
        if (locationCategoryId != 0){
            ypCarefullySelectedSeriesPresenter.getSeriesList(pageIndex,locationCategoryId,photographerId);
        }
    }

    public static void start(Context context,String seriesId) {
        Intent intent = new Intent(context, YPSeriesDetailActivity.class);
        intent.putExtra("seriesId",seriesId);
        // NEW_TASK lets a push receiver start it from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onIndexChange(int index) {
        // The pager index is zero-based, so index 0 of 5 covers shows "1/5".
        tvPhotos.setText((index + 1) + "/" + covers.size());
    }

    /**
     * Parsed cover beans, indexed by the pager position passed to onLoadImage.
     */
    List<YPSeriesDetailPicBean> coverList = new ArrayList<>();

    @Override
    public void onLoadImage(ImageView view, StandardGSYVideoPlayer videoPlayer, String v, int index) {
        // Only the most recent player is kept; onPause, onResume and onDestroy act on that one.
        this.videoPlayer = videoPlayer;
        vpView.bindDataSeries(coverList.get(index), index, view, videoPlayer);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_series_detail;
    }

    @Override
    public void setCommentData(StateBean bean) {

    }

    int pageIndex = 1;
    /**
     * The picture list behind the adapter. It holds the currently shown sample group, or the flat
     * sample list.
     */
    List<YPSeriesDetailPicBean> pics = new ArrayList<>();

    @Override
    public void loadMore() {
        super.loadMore();
        // The page number is raised before the request, so the first loadMore asks for page 2.
        pageIndex++;
        ypCarefullySelectedSeriesPresenter.getSeriesList(pageIndex,locationCategoryId,photographerId);
    }

    @Override
    public void setSeriesList(SeriesBean bean) {
        // Each page's results are handed to the adapter as the related section and followed by a
        // full notify.
        List<SeriesBean.ResultBean> result = bean.getResult();
        ypSeriesPicAdapter.setRelativeList(result);
        ypSeriesPicAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rl_info,R.id.iv_back, R.id.iv_more, R.id.tv_collect, R.id.tv_seek, R.id.tv_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (mDetailBean == null) break;
                // Builds a WeChat mini-program share. The cover is the thumbnail, the series name
                // is the title, and the page path carries the series id.
                UMImage image = new UMImage(this, mDetailBean.getCover());
                UMMin umMin = new UMMin("https://share.example/");
                umMin.setThumb(image);
                umMin.setTitle(mDetailBean.getName());
                umMin.setPath("modulesc/pages/goodsDetail/goodsDetail?artype="+mDetailBean.getId());
                umMin.setUserName("YOUR_MINI_PROGRAM_USERNAME");
                new ShareAction(this)
                        .withMedia(umMin)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(UiUtils.shareListener)
                        .share();
                break;
            case R.id.rl_info:
                if (mDetailBean == null) break;
                YPCarefullySelectedHomePageActivity.start(this,mDetailBean.getUserInfo().getId());
                break;
            case R.id.tv_collect:
                // The button is updated at once, and then the matching Series.UnFavorite or
                // Series.Favorite request is sent for this seriesId. The request's reply lands in
                // the empty setCommentData.
                if (tvCollect.isSelected()){
                    tvCollect.setSelected(false);
                    tvCollect.setText("收藏");
                    Drawable drawable = getResources().getDrawable(R.mipmap.yp_icon_series_unfavourite);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Series.UnFavorite",seriesId,4);
                }else{
                    tvCollect.setSelected(true);
                    tvCollect.setText("已收藏");
                    Drawable drawable = getResources().getDrawable(R.mipmap.yp_icon_series_favourite);
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Series.Favorite",seriesId,4);
                }
                break;
            case R.id.tv_seek:
                UiUtils.show53IM(mContext);
                break;
            case R.id.tv_shopping:
                if (mDetailBean!=null){
                    // A non-empty stored token leads to order creation with the loaded detail;
                    // otherwise the login screen opens instead.
                    String token = SPUtils.getString("token");
                    if (!TextUtils.isEmpty(token)){
                        YPCreateOrderActivity.start(this,mDetailBean);
                    }else{
                        YPLoginSeleterActivity.start(this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription started in initView.
        EventBus.getDefault().unregister(this);
        // Releases the last player handed over by onLoadImage and clears its callbacks.
        if (videoPlayer != null){
            videoPlayer.release();
            videoPlayer.setVideoAllCallBack(null);
        }
    }

    /**
     * Groups parsed from a samplesShow string containing "title". changeStyle indexes it with the
     * event's position, so it is filled by setSeriesDetail before any group switch.
     */
    private List<YPSeriesDetailSampleShowBean> samplesShows;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStyle(YPSeriesSampleShowEvent event){
        // The old size is taken before clearing because the removal notice needs it. For example,
        // 8 old pictures and 5 new ones give removed(1, 8) then inserted(1, 5).
        int size = pics.size();
        pics.clear();
        // Position 0 is kept and the old group's pictures after it are marked removed. The chosen
        // group's pictures are then inserted from position 1.
        ypSeriesPicAdapter.notifyItemRangeRemoved(1,size);
        pics.addAll(samplesShows.get(event.getPosition()).getPic());
        ypSeriesPicAdapter.notifyItemRangeInserted(1,pics.size());

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the cover video with the activity and detaches its callbacks; onResume resumes it
        // and detaches them again.
        if (videoPlayer != null){
            videoPlayer.onVideoPause();
            videoPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
            videoPlayer.setVideoAllCallBack(null);
        }
    }
}
