/*
 * Shows a tutorial's detail page: a 16:9 cover that gives way to an embedded video player, four
 * tabbed fragments, a favorite toggle, sharing, and a pay bar whose text and action depend on the
 * tutorial's paid, points and special-channel flags. The presenter's getTutorialDetail result
 * arrives in setTutorialData, which caches the tutorial fields on the activity and renders the pay
 * bar. The click handlers then read those cached fields to choose between playing, recording paid
 * history, opening the pay screen or opening the invite screen. playVideo loads the player and is
 * reached from the cover, the pay bar, setPaidHistory and item-play events from the event bus. A
 * pay-success event refetches the detail so the bar is redrawn, and the isSplash extra decides
 * whether leaving the page also opens MainActivity.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.mlink.annotation.MLinkRouter;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.YPTutorialItemPlayEvent;
import com.cydaria.yaopai.model.eventbus.YPTutorialPaySuccessEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.YPTutorialCollectPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTutorialDetailPresenter;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;
import com.cydaria.yaopai.mvp.views.YPTutorialCollectView;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.ui.fragment.YPTutorialDetailAssessFragment;
import com.cydaria.yaopai.view.ui.fragment.YPTutorialDetailListFragment;
import com.cydaria.yaopai.view.ui.fragment.YPTutorialDetailRelativeFragment;
import com.cydaria.yaopai.view.ui.fragment.YPTutorialIntroduceFragment;
import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.ui.utils.ScreenUtils;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:课程详情
 */

@MLinkRouter(keys = "yaopai")
public class YPTutorialDetailActivity extends AbstractBaseActivity<YPTutorialDetailPresenter, YPTutorialDetailView> implements YPTutorialDetailView, MorePopuWindowView, YPTutorialCollectView {

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_originalprice)
    TextView tvOriginalPrice;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.videoContainer)
    RelativeLayout videoContainer;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    /**
     * Wraps the four tab fragments in the same order as the tab titles added in initView, so tab
     * index and page index line up.
     */
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Created in initView and only attached to videoContainer when playVideo runs; the cover
     * layout is shown until then.
     */
    private UIVodVideoView videoView;
    private Bundle mBundle;
    /**
     * One 16:9 size shared by the cover and the player, so the video takes the place of the cover
     * without the header changing height.
     */
    private ViewGroup.LayoutParams layoutParams;
    private String tutorialId;
    private String title;
    private String cover;
    private String vuid;
    private String userId;
    private String Nickname;
    private String subTitle;
    private int duration;
    private int durations;
    private int preview;
    private boolean paid;
    private boolean hasPreview;
    /**
     * Favorite state shown by the collect button; set from the server in setTutorialData and
     * flipped locally on each tap.
     */
    private boolean isFollow;
    /**
     * True only when the page was opened through startForFirst; goToMainActivity reads it on the
     * way out.
     */
    private boolean isSplash;
    private boolean specialChannelEnabled;
    private String WeChatPromotionCount;
    private double currentPrice;
    private double pointsPrice;
    private String originalPrice;
    private String points;
    private boolean pointsEnabled;
    private String avatar;
    private MorePopuWindowPresent morePopuWindowPresent;
    private YPTutorialCollectPresenter ypTutorialCollectPresenter;
    /**
     * Filled by the player's rate-list callback, which replaces this map with the one the player
     * passes in.
     */
    LinkedHashMap<String, String> rateMap = new LinkedHashMap<>();


    @Override
    protected int getLayoutId() {
        // The window is set up here, before the layout id is returned, so the screen stays on
        // during playback and the status bar is translucent on API levels above KITKAT.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.yp_activity_tutorial_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
        videoView = new UIVodVideoView(this);
        layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Height follows width at 16:9 with integer division, e.g. a width of 1080 gives 1080 * 9
        // / 16 = 607.
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = layoutParams.width * 9 / 16;
        morePopuWindowPresent = new MorePopuWindowPresent(this);
        ypTutorialCollectPresenter = new YPTutorialCollectPresenter(this);
        rlCover.setLayoutParams(layoutParams);
        // Four tab titles are added; they must match the four fragments below in count and order,
        // because the pager and the tab layout are linked both ways.
        etlLayout.setTotal(4);
        etlLayout.addTab("详情");
        etlLayout.addTab("目录");
        etlLayout.addTab("评价");
        etlLayout.addTab("相关课程");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new YPTutorialIntroduceFragment());
        fragments.add(new YPTutorialDetailListFragment());
        fragments.add(new YPTutorialDetailAssessFragment());
        fragments.add(new YPTutorialDetailRelativeFragment());
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vpView.setAdapter(myFragmentAdapter);
        // The page-change listener moves the tab indicator when the user swipes, and
        // setupWithViewPager handles the other direction.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);
        // Registers for the pay-success and item-play events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        isSplash = getIntent().getBooleanExtra("isSplash", false);
        tutorialId = getIntent().getStringExtra("tutorialId");
        getPresenter().getTutorialDetail(tutorialId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Uses videoView, so initView must have run first. The player's share button opens the
        // in-app popup instead of the share SDK panel.
        videoView.setLetvShareListener((shareContent) -> {
            // cover is only set in setTutorialData, so before the detail has loaded a tap on the
            // player's share button does nothing.
            if (cover != null) {
                View viewPop = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                MorePopuWindow window = new MorePopuWindow(mContext, viewPop,
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                window.setBackgroundAlpha(0.7f);
                // Passes 0 when the stored user id equals the tutorial's owner id and 8 otherwise;
                // MorePopuWindow decides what that value controls.
                int visibility = SPUtils.getString("user_id").equals(userId) ? 0 : 8;
                ShareBean shareUrl = new ShareBean();
                shareUrl.setTitle(SPUtils.getString("current_name") + "邀您跟着" + Nickname + "学摄影 | " + title);
                shareUrl.setDesc(subTitle);
                shareUrl.setImage(cover);
                shareUrl.setShareUrl(Constants.SHARE_COURSE_URL + tutorialId);
                window.setThrendId(shareUrl, morePopuWindowPresent, "Tutorial", visibility, 0, false);
                window.showAtLocation(vpView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTutorialData(TutorialBean tutorialBean) {
        // Caches every field that the click handlers, the share actions and startPayActivity read
        // later; those paths use whatever the last call stored here.
        title = tutorialBean.Title;
        cover = tutorialBean.Cover;
        videoView.setTitle(title);
        subTitle = tutorialBean.SubTitle;
        Nickname = tutorialBean.User.Nickname;
        userId = tutorialBean.UserId;
        durations = tutorialBean.Durations;
        avatar = tutorialBean.User.Avatar;
        paid = tutorialBean.Paid;
        // Only the first item feeds the default playback; with an empty item list, vuid,
        // hasPreview, duration and preview keep their earlier values, which are null, false and 0
        // on the first load.
        if (tutorialBean.Items.size() > 0) {
            vuid = tutorialBean.Items.get(0).VideoViewId;
            hasPreview = tutorialBean.Items.get(0).HasPreview;
            duration = tutorialBean.Items.get(0).Duration;
            preview = tutorialBean.Items.get(0).Preview;
        }
        tvTitle.setText(title);
        GlideUtils.showQiniu(this, ivCover, tutorialBean.Cover);
        specialChannelEnabled = tutorialBean.SpecialChannelEnabled;
        WeChatPromotionCount = tutorialBean.WeChatPromotionCount;
        currentPrice = tutorialBean.Price;
        pointsPrice = tutorialBean.PointsPrice;
        originalPrice = tutorialBean.OriginalPrice;
        points = tutorialBean.Points;
        boolean favorited = tutorialBean.Favorited;
        pointsEnabled = tutorialBean.PointsEnabled;
        if (favorited) {
            isFollow = true;
            ivCollect.setImageResource(R.mipmap.yishoucang);
            tvCollect.setText("已收藏");
        } else {
            isFollow = false;
            ivCollect.setImageResource(R.mipmap.shoucang);
            tvCollect.setText("收藏");
        }
        // The branches are checked in order: paid, then points, then special channel, then plain
        // price, so a paid tutorial always shows the learn-now text whatever its other flags.
        if (paid) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvCash.setVisibility(View.GONE);
            tvPrice.setText("立即学习");
            rlPay.setBackgroundColor(getResources().getColor(R.color.zhibo_free));
        } else if (pointsEnabled) {
            rlPay.setBackgroundColor(getResources().getColor(R.color.zhibo_price));
            // For example, pointsPrice 9.9 and points "100" give "￥9.9+100邀币"; with a positive
            // currentPrice the cash alternative is also shown in tvCash.
            if (pointsPrice > 0) {
                if (currentPrice > 0) {
                    tvCash.setVisibility(View.VISIBLE);
                    tvCash.setText("￥" + currentPrice);
                    tvPrice.setText("￥" + pointsPrice + "+" + points + "邀币");
                } else {
                    tvPrice.setText("￥" + pointsPrice + "+" + points + "邀币");
                }
            } else {
                // When no cash part is set, only the points amount is shown, e.g. "100邀币".
                tvPrice.setText(points + "邀币");
            }
        } else if (specialChannelEnabled) {
            if (currentPrice > 0) {
                rlPay.setBackgroundColor(getResources().getColor(R.color.zhibo_price));
                // Drops the last three characters when the formatted price contains ".00", e.g.
                // "99.00" becomes "99".
                if (UiUtils.formatNum(currentPrice).contains(".00")) {
                    tvPrice.setText("￥" + (UiUtils.formatNum(currentPrice)).substring(0, UiUtils.formatNum(currentPrice).length() - 3));
                } else {
                    tvPrice.setText("￥" + currentPrice);
                }
                // With a positive price under the special channel, tvCash becomes a share-for-free
                // button; its click goes to startInviteActivity.
                tvCash.setBackgroundColor(getResources().getColor(R.color.zhibo_free));
                tvCash.setVisibility(View.VISIBLE);
                tvCash.setText("分享免费");
                tvPrice.setText("￥" + currentPrice);
                tvOriginalPrice.setText("￥" + originalPrice);
                tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // A free special-channel tutorial shows only the share-for-free text; the pay-bar
                // click then opens the invite screen.
                rlPay.setBackgroundColor(getResources().getColor(R.color.zhibo_free));
                tvPrice.setText("分享免费");
            }

        } else {
            if (currentPrice > 0) {
                rlPay.setBackgroundColor(getResources().getColor(R.color.zhibo_price));
                if (UiUtils.formatNum(currentPrice).contains(".00")) {
                    tvPrice.setText("￥" + (UiUtils.formatNum(currentPrice)).substring(0, UiUtils.formatNum(currentPrice).length() - 3));
                } else {
                    tvPrice.setText("￥" + currentPrice);
                }
                tvPrice.setText("￥" + currentPrice);
                tvOriginalPrice.setText("￥" + originalPrice);
                tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvPrice.setText("立即学习");
                tvOriginalPrice.setVisibility(View.GONE);
                rlPay.setBackgroundColor(getResources().getColor(R.color.zhibo_free));
            }

        }

    }

    @Override
    public void setPaidHistory(StateBean stateBean) {
        // Reached after insertTutorialPaidHistory from the pay-bar click. The state bean is not
        // read, and the current vuid is played as full content, not preview.
        playVideo(vuid, false);
    }

    @Override
    public void setTutorialCollect(StateBean stateBean) {

    }

    /**
     * Handed to the player in playVideo; onDestroy sets the player's listener to null again.
     */
    VideoViewListener mVideoViewListener = new VideoViewListener() {
        //播放器状态回调
        @Override
        public void onStateResult(int event, Bundle bundle) {
            handlePlayerEvent(event, bundle);
        }

        //获取video清晰度列表
        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> rateMap) {
            YPTutorialDetailActivity.this.rateMap = rateMap;
            // Returns the key of the first entry in insertion order whose value is "高清", so that
            // rate is picked; if none matches, the empty string is returned.
            for (Map.Entry<?, ?> entry : rateMap.entrySet()) {
                if (entry.getValue().equals("高清"))
                    return (String) entry.getKey();
            }
            return "";
        }

    };

    /**
     * Only two event codes are handled; every other player event is ignored. The null checks cover
     * callbacks that come in after the view field is gone.
     */
    private void handlePlayerEvent(int event, Bundle bundle) {
        switch (event) {
            case 208:
                if (videoView != null) {
                    videoView.onStart();//开始播放
                }
                break;
            case 210:
                // 判断视频是否自适应x轴长度的展示
                if (videoView != null) {
                    ISurfaceView iSurfaceView = videoView.getSurfaceView();
                    if (iSurfaceView instanceof BaseSurfaceView) {
                        BaseSurfaceView baseSurfaceView = (BaseSurfaceView) iSurfaceView;
                        // The display mode is set first, and then the reported width and height
                        // from the bundle are applied, so the surface is sized for the new video.
                        baseSurfaceView.setDisplayMode(2);
                        baseSurfaceView.onVideoSizeChanged(bundle.getInt("width"), bundle.getInt("height"));

                    }
                }
                break;
        }
    }

    private void playVideo(String vuid, boolean hasPreview) {
        SPUtils.getString("token");
        // Hides the cover so the player area shows in its place.
        rlCover.setVisibility(View.GONE);
        // A view can have only one parent, so the player is removed before it is added again;
        // removing it when it is not yet a child has no effect. This lets playVideo run many
        // times, e.g. on each item-play event.
        videoContainer.removeView(videoView);
        videoContainer.addView(videoView, layoutParams);
        mBundle = new Bundle();
        mBundle.putInt("playMode", 10000);//播放方式，详见SDK文档
        mBundle.putString("uuid", "YOUR_LECLOUD_UUID");
        mBundle.putString("vuid", vuid);
        mBundle.putString("cuid", Constants.CUID);
        // A preview sets a preview length and marks the player unpaid. Full playback adds a user
        // token to the source and marks it paid. Both pass duration multiplied by 1000.
        if (hasPreview) {
            videoView.setDurations(duration * 1000);
            videoView.setIfPreDuration(preview);
            videoView.setPaid(false);

        } else {
            mBundle.putString("utoken", "YOUR_LECLOUD_UTOKEN");
            videoView.setPaid(true);
            videoView.setDurations(duration * 1000);
        }
        // The listener is attached after the data source on every call, so it is set again each
        // time the player is reloaded.
        videoView.setDataSource(mBundle);//为videoView设置数据源
        videoView.setVideoViewListener(mVideoViewListener);// 增加简洁播放器状态回调
    }

    @Override
    public YPTutorialDetailPresenter getPresenter() {
        // Each call builds a new presenter with this activity as its view, so results come back
        // through the view methods here.
        return new YPTutorialDetailPresenter(this);
    }

    /**
     * Opens the page without the isSplash extra, so leaving it just finishes.
     */
    public static void start(Context context, String tutorialId) {
        Intent intent = new Intent(context, YPTutorialDetailActivity.class);
        intent.putExtra("tutorialId", tutorialId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but with isSplash set, so back or the back button also launches MainActivity.
     */
    public static void startForFirst(Context context, String tutorialId) {
        Intent intent = new Intent(context, YPTutorialDetailActivity.class);
        intent.putExtra("tutorialId", tutorialId);
        intent.putExtra("isSplash", true);
        context.startActivity(intent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores scroll and enter-always on the header so it collapses with the
        // content, and shows the bottom pay bar. Landscape uses flag 0, so the header no longer
        // scrolls, and hides the bar so the player fills the screen.
        if (ScreenUtils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            appBarLayoutIsScroll(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            //横屏
            appBarLayoutIsScroll(0);

            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is handled; presses with a repeat count above zero go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back clears the forced orientation so the player can leave fullscreen
            // instead of closing the page; in portrait it closes the page.
            if (ScreenUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                finish();
                goToMainActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player exists from initView on, but this guard keeps the lifecycle calls safe if
        // they come before that.
        if (videoView != null) {
            videoView.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // The player is destroyed first, then its listener is cleared so no state callback
            // reaches handlePlayerEvent afterwards.
            videoView.onDestroy();
            videoView.setVideoViewListener(null);
        }
        // The check avoids unregistering when initView never registered, for example if it did not
        // run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void goToMainActivity() {
        // Pages opened by startForFirst have nothing under them, so MainActivity is started to
        // give the user a place to land.
        if (isSplash) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @OnClick({R.id.back, R.id.iv_share, R.id.rl_collect, R.id.rl_cover, R.id.rl_pay, R.id.tv_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                goToMainActivity();
                break;
            case R.id.iv_share:
                // Uses the cached cover, title, Nickname and subTitle, so the shared card is only
                // complete after setTutorialData has run.
                UMImage image = new UMImage(this, cover);//网络图片
                UMWeb web = new UMWeb(Constants.SHARE_COURSE_URL + tutorialId);
                web.setTitle(SPUtils.getString("current_name") + "邀您跟着" + Nickname + "学摄影 | " + title);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(subTitle);//描述

                new ShareAction(this)
                        .withMedia(web)
                        .withText("邀拍")
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.rl_collect:
                // The icon and text change at once, before the request; the favorite or unfavorite
                // call is chosen from the state before the tap.
                if (isFollow) {
                    isFollow = false;
                    ivCollect.setImageResource(R.mipmap.shoucang);
                    tvCollect.setText("收藏");
                    ypTutorialCollectPresenter.getTutorialCollect("Tutorial.Unfavorite", tutorialId);
                } else {
                    isFollow = true;
                    ivCollect.setImageResource(R.mipmap.yishoucang);
                    tvCollect.setText("已收藏");
                    ypTutorialCollectPresenter.getTutorialCollect("Tutorial.Favorite", tutorialId);

                }
                break;
            case R.id.rl_cover:
                // Playing requires a stored login token; when it is empty the user is sent to
                // login and nothing plays.
                if (SPUtils.getString("token").equals("")) {
                    MyToast.show("请先登录");
                    startActivity(new Intent(this, YPLoginSeleterActivity.class));
                    return;
                }
                MobclickAgent.onEvent(this, "play");
                // A paid user always gets the full video; otherwise the first item's hasPreview
                // decides between preview and full playback.
                if (paid) {
                    playVideo(vuid, false);
                } else {
                    playVideo(vuid, hasPreview);
                }
                break;
            case R.id.rl_pay:

                Boolean isVip = SPUtils.getBoolean("Vip");
                // A paid tutorial plays at once for VIP users; other users first record paid
                // history, and setPaidHistory then plays it.
                if (paid) {
                    if (isVip) {
                        playVideo(vuid, false);
                    } else {
                        getPresenter().insertTutorialPaidHistory(tutorialId);
                    }
                } else {
                    // Tutorials with points always open the pay screen in non-cash mode, whatever
                    // pointsPrice is.
                    if (pointsEnabled) {
                        if (pointsPrice > 0) {
                            startPayActivity(false);
                        } else {
                            startPayActivity(false);
                        }
                    } else {
                        // When not paid and without points: a positive price opens the pay screen;
                        // a free special-channel tutorial opens the invite screen; any other free
                        // tutorial follows the same VIP or paid-history path as a paid one.
                        if (currentPrice > 0) {
                            startPayActivity(false);
                        } else {
                            if (specialChannelEnabled) {
                                startInviteActivity();
                            } else {
                                if (isVip) {
                                    playVideo(vuid, false);
                                } else {
                                    getPresenter().insertTutorialPaidHistory(tutorialId);
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tv_cash:
                // tvCash is shown either as share-for-free under the special channel, which opens
                // the invite screen, or as the cash price under points, which opens the pay screen
                // in cash mode.
                if (specialChannelEnabled) {
                    startInviteActivity();
                } else {
                    startPayActivity(true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(YPTutorialPaySuccessEvent event) {
        if (event.isPaySuccess()) {
            // Re-reads the id from the launch intent and refetches the detail, so setTutorialData
            // redraws the pay bar with the new paid state.
            tutorialId = getIntent().getStringExtra("tutorialId");
            getPresenter().getTutorialDetail(tutorialId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemPlay(YPTutorialItemPlayEvent event) {
        // The player is reset before the cached fields are swapped, so the new item starts fresh
        // and later taps on the cover or pay bar use the chosen item.
        videoView.resetPlayer();
        hasPreview = event.isHasPreview();
        videoView.setTitle(event.getTitle());
        preview = event.getPreview();
        vuid = event.getVvId();
        duration = event.getDuration();
        playVideo(vuid, hasPreview);

    }

    private void appBarLayoutIsScroll(int flag) {
        //设置AppBarLayout的滑动标志
        AppBarLayout.LayoutParams appBarLayout = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        appBarLayout.setScrollFlags(flag);
    }


    private void startPayActivity(boolean isCash) {
        Intent intent = new Intent(this, YPTutorialPayActivity.class);
        intent.putExtra("tutorialId", tutorialId);
        // Passes the cached price, points and display fields so the pay screen can show them;
        // isCash tells it whether the tvCash button started it.
        intent.putExtra("currentprice", currentPrice);
        intent.putExtra("OriginalPrice", originalPrice);
        intent.putExtra("pointsEnabled", pointsEnabled);
        intent.putExtra("isCash", isCash);
        intent.putExtra("points", points);
        intent.putExtra("pointsPrice", pointsPrice);
        intent.putExtra("cover", cover);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void startInviteActivity() {
        // Passes the owner's avatar and nickname plus the promotion count for the share-for-free
        // flow.
        Intent intent = new Intent(this, WoDe_InviteFriends_Activity.class);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickname", Nickname);
        intent.putExtra("WeChatPromotionCount", WeChatPromotionCount);
        intent.putExtra("tutorialId", tutorialId);
        startActivity(intent);
    }

    /**
     * Each finished share shows one toast for its outcome: success, failure or cancel; onStart
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToast.show("分享取消");
        }

    };

    @Override
    public void deleteResult(boolean isSuccess, int threndID) {

    }

    @Override
    public void collectResult(boolean isSuccess, int threndId) {

    }

    @Override
    public void uncollectResult(boolean isSuccess, int threndId) {

    }

}
