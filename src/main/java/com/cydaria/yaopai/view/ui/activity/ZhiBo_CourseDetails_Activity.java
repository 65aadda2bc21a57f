/*
 * Shows one course's detail screen, plays its videos in an embedded player and drives buying,
 * favoriting, reviewing and sharing through POST requests to Constants.DEV_BASE_URL. initView
 * builds the player and the three extra favorite buttons, initData fills the four-page ViewPager
 * and calls requestTutorialGet, and that call's callback copies the server flags (Paid,
 * PriceZeroed, SpecialChannelEnabled, Favorited) into fields. Those fields then decide, in isplay
 * and the bottom-bar visibility block, whether a tap plays the video, shows a hint or opens
 * PayActivity. Payment results come back through mHandler, TutorialOrder.Refresh or the
 * "com.yaopai.payreceiver" broadcast, and each of these ends by calling requestTutorialGet again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.mlink.annotation.MLinkRouter;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StarBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.PingJiaStarAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.ui.fragment.CourseAssessFragment;
import com.cydaria.yaopai.view.ui.fragment.CourseIntroduceFragment;
import com.cydaria.yaopai.view.ui.fragment.CourseListFragment;
import com.cydaria.yaopai.view.ui.fragment.CourseRelativeFragment;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.alipay.sdk.app.PayTask;
import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.ui.LetvShareListener;
import com.lecloud.skin.ui.utils.ScreenUtils;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

//课程详情页面

@MLinkRouter(keys = {"yaopai"})
public class ZhiBo_CourseDetails_Activity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baoming)
    TextView tvBaoming;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.pingfen1)
    ImageView pingfen1;
    @BindView(R.id.pingfen2)
    ImageView pingfen2;
    @BindView(R.id.pingfen3)
    ImageView pingfen3;
    @BindView(R.id.pingfen4)
    ImageView pingfen4;
    @BindView(R.id.pingfen5)
    ImageView pingfen5;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;//收藏
    @BindView(R.id.ll_shoucang)
    LinearLayout ll_shoucang;
    // Player-side surface field; handlePlayerEvent reads its own local surface from the player
    // instead of this field.
    private ISurfaceView surfaceView;
    // Created once in initView and reused for every video; playVideo re-attaches it and swaps only
    // its data source.
    private UIVodVideoView videoView;
    // Full screen width with a 16:9 height, set in initView; shared by the cover placeholder and
    // the player so both take the same box.
    private RelativeLayout.LayoutParams mLayoutParams;
    @BindView(R.id.videoContainer)
    RelativeLayout videoContainer;
    @BindView(R.id.video_bg)
    RelativeLayout video_bg;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    private Bundle mBundle;
    private String cover;//视频封面
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.rl_points)
    RelativeLayout rlPoints;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.iv_pinglun)
    ImageView ivPinglun;
    @BindView(R.id.ll_fenxiang)
    LinearLayout ll_fenxiang;
    @BindView(R.id.tv_originalprice)
    TextView tvOriginalPrice;
    @BindView(R.id.ll_study)
    LinearLayout ll_study;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_expend)
    LinearLayout ll_expend;
    @BindView(R.id.tv_paylook)
    TextView tv_paylook;
    @BindView(R.id.ll_paylook)
    LinearLayout ll_paylook;
    // Mirrors the server's Favorited flag and is flipped by the favorite and unfavorite callbacks;
    // ShouCang_Course reads it to pick which request to send.
    private boolean isFavorited;
    // Copied from bean.Paid on every requestTutorialGet; when true, isplay, isPay and studyNow
    // play at once without any price checks.
    private boolean isPaid;
    private boolean paid;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private boolean isReview;
    @BindView(R.id.rl_pingjia)
    RelativeLayout rl_pingjia;
    private EditText et_feed;
    // Bearer token read from SharedPrefsUtil in initData and re-read in ShouCang_Course; requests
    // that build their own local token do not update it.
    private String token;
    @BindView(R.id.ll_main)
    RelativeLayout ll_main;
    private String tutorialId;
    // From bean.PriceZeroed; together with specialChannelEnabled it selects both the play rule in
    // isplay and which bottom bar is made visible.
    private boolean pricezeroed;
    private boolean specialChannelEnabled;
    private String userId;
    private double currentprice;
    private String title;
    private String resultStatus;
    // Star count sent as the review rating; set to position + 1 when a star is tapped, and stays 1
    // if the dialog is submitted with no tap.
    private int rating = 1;
    // Chosen payment method in showDialog; starts as true, so confirming without picking a method
    // uses the Alipay path.
    private boolean isAlipay = true;
    private String memo;
    // Order id from whichever payment-token request ran last; mHandler needs it to be non-null
    // before it asks TutorialOrder.Refresh for the order state.
    private String orderId;
    // What the Alipay thread puts into msg.what; mHandler reads only msg.obj.
    private static final int SDK_PAY_FLAG = 1;
    private String avatar;
    private String nickname;
    // Taken from the launching intent; when true, leaving this screen also starts MainActivity
    // through goToMainActivity.
    private boolean isSplash;
    // Set from the first course item and overwritten when the catalog fragment reports a chosen
    // item; lets an unpaid, priced course still play.
    private boolean hasPreview;
    private String subTitle;
    private Uri uri;
    private String OriginalPrice;
    // Video id of the first course item, played by the cover, study and pay buttons; the catalog
    // fragment passes its own id straight to isplay instead.
    private String vuid;

    // Page order here must match the title order in initIndicatorTitle: details, catalog, reviews,
    // related courses.
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.ll_sharelook)
    LinearLayout ll_sharelook;
    @BindView(R.id.ll_sharefreelook)
    LinearLayout ll_sharefreelook;
    @BindView(R.id.ll_zero_fenxiang)
    LinearLayout ll_zero_fenxiang;
    // Author nickname from bean.User.Nickname, used in the share title; the lower-case nickname
    // field holds the signed-in user's name.
    private String Nickname;
    private String WeChatPromotionCount;
    // Registered in initView and unregistered in onDestroy, so it lives exactly as long as this
    // activity.
    private UpDataInFoReceiver updataInfoReceiver;
    // Holds the last quality list the player offered through onGetVideoRateList.
    LinkedHashMap<String, String> rateMap = new LinkedHashMap<>();
    // Last Tutorial.Get result, kept whole so it can be passed as the "bean" extra to the
    // invite-friends screen.
    private TutorialBean bean;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    // Set from outside through setOnUpdataReviewListener; called with true after a review is
    // stored.
    public OnUpdataReviewListener mListener;//更新评论接口

    // Sets up the window as a side effect of returning the layout id, so the format and
    // keep-screen-on flags are in place however the base class uses this value.
    @Override
    public int getLayoutId() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The translucent status bar is only requested on API levels above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_zhibo_coursedetails;
    }

    @Override
    public void initView() {
        // Screen height follows width at 16:9; for a 1080-pixel-wide screen, 1080 * 9 / 16 in
        // integer math gives a height of 607.
        videoView = new UIVodVideoView(this);
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager wm = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        mLayoutParams.width = screenWidth;
        mLayoutParams.height = screenWidth * 9 / 16;

        // The three extra favorite buttons come from included layouts that reuse the ids
        // ll_shoucang, iv_shoucang and tv_shoucang, so each child is found through its own
        // container rather than through ButterKnife.
        RelativeLayout shoucang2 = (RelativeLayout) findViewById(R.id.shoucang2);
        RelativeLayout shoucang3 = (RelativeLayout) findViewById(R.id.shoucang3);
        RelativeLayout shoucang4 = (RelativeLayout) findViewById(R.id.shoucang4);
        ll_shoucang2 = (LinearLayout) shoucang2.findViewById(R.id.ll_shoucang);
        iv_shoucang2 = (ImageView) shoucang2.findViewById(R.id.iv_shoucang);
        tv_shoucang2 = (TextView) shoucang2.findViewById(R.id.tv_shoucang);
        ll_shoucang3 = (LinearLayout) shoucang3.findViewById(R.id.ll_shoucang);
        iv_shoucang3 = (ImageView) shoucang3.findViewById(R.id.iv_shoucang);
        tv_shoucang3 = (TextView) shoucang3.findViewById(R.id.tv_shoucang);
        ll_shoucang4 = (LinearLayout) shoucang4.findViewById(R.id.ll_shoucang);
        iv_shoucang4 = (ImageView) shoucang4.findViewById(R.id.iv_shoucang);
        tv_shoucang4 = (TextView) shoucang4.findViewById(R.id.tv_shoucang);
        rl_cover.setLayoutParams(mLayoutParams);
        // The receiver listens for "com.yaopai.payreceiver" and reloads the course; it must be
        // unregistered in onDestroy, which checks updataInfoReceiver for that.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.yaopai.payreceiver");
        updataInfoReceiver = new UpDataInFoReceiver();
        registerReceiver(updataInfoReceiver, filter);
    }

    private LinearLayout ll_shoucang2, ll_shoucang3, ll_shoucang4;
    private ImageView iv_shoucang2, iv_shoucang3, iv_shoucang4;
    private TextView tv_shoucang2, tv_shoucang3, tv_shoucang4;


    @Override
    public void initData() {
        CourseListFragment listfragment = new CourseListFragment();
        // This token is used by requestTutorialGet below, so it has to be read before that request
        // is made.
        token = SharedPrefsUtil.getValue(this, "token", "");


        isSplash = getIntent().getBooleanExtra("isSplash", false);

        // Fragments are added before initViewPagerIndicator builds the adapter, and the titles
        // list is filled first because the indicator reads mTitleDataList.
        fragments.add(new CourseIntroduceFragment());
        fragments.add(listfragment);
        fragments.add(new CourseAssessFragment());
        fragments.add(new CourseRelativeFragment());
        initIndicatorTitle();
        initViewPagerIndicator();
        //3.获取上一个页面传递过来的数据
        Intent intent2 = getIntent();
        if (intent2 != null) {
            // With no tutorialId extra no request is made, so price, flags and vuid keep their
            // defaults and isPaid stays false.
            tutorialId = intent2.getStringExtra("tutorialId");
            if (tutorialId != null) {
                requestTutorialGet(tutorialId);//请求详细信息
            }
        }
        // A catalog pick skips the purchase checks, because isplay's second argument is true.
        listfragment.setOnDataTransmissionListener(new CourseListFragment.OnDataTransmissionListener() {
            @Override
            public void dataTransmission(String vuid, boolean hasPreview, int preDuration, String title) {
                // The player is reset before the new preview length, title and video id are set,
                // so nothing from the old source carries over.
                videoView.resetPlayer();//切换直播地址之前，先重置播放器
                ZhiBo_CourseDetails_Activity.this.hasPreview = hasPreview;
                videoView.setIfPreDuration(preDuration);
                videoView.setTitle(title);
                isplay(vuid, true);
            }
        });

    }


    // Uses ll_shoucang2 to ll_shoucang4 and videoView, which initView assigns, so initView must
    // run before this method.
    @Override
    protected void initListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bottom action bar is shown only on the details page, index 0.
                if (position == 0) {
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    ll_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each extra favorite button passes its own icon and label, so a success updates only the
        // pair that was tapped; requestTutorialGet later sets all four pairs together.
        ll_shoucang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouCang_Course(iv_shoucang2, tv_shoucang2);
            }
        });
        ll_shoucang3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouCang_Course(iv_shoucang3, tv_shoucang3);
            }
        });
        ll_shoucang4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShouCang_Course(iv_shoucang4, tv_shoucang4);
            }
        });
        // The player's share button opens the share sheet; false selects the share path in
        // requestUserCurrentUser instead of the invite screen.
        videoView.setLetvShareListener(new LetvShareListener() {
            @Override
            public void OnChilkShare(boolean fromUserBtn) {
                requestUserCurrentUser(false);
            }
        });
    }

    // Toggles the favorite state against the server; the token is re-read first so a login made
    // after initData is used in the Authorization header.
    private void ShouCang_Course(ImageView iv, TextView tv) {
        token = SharedPrefsUtil.getValue(ZhiBo_CourseDetails_Activity.this, "token", "");
        if (!isFavorited) {
            //收藏课程，直播，视播
            requestTutorialFavorite(iv, tv);
        } else {
            //取消收藏课程，直播，视播
            requestTutorialUnfavorite(iv, tv);
        }
    }

    private void initIndicatorTitle() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("详情");
        mTitleDataList.add("目录");
        mTitleDataList.add("评价");
        mTitleDataList.add("相关课程");
    }

    private List<ImageView> imageList;

    /**
     * 设置评论图标
     *
     * @param points
     */
    private void setPointsIcon(String points) {
        // Needs at least three characters with digits at indexes 0 and 2, such as "4.5"; shorter
        // or non-digit text makes substring or parseInt throw.
        imageList = new ArrayList<>();
        imageList.add(pingfen1);
        imageList.add(pingfen2);
        imageList.add(pingfen3);
        imageList.add(pingfen4);
        imageList.add(pingfen5);
        // Only the digit before the point and the first digit after it are used, so "3.25" is read
        // as 3 and 2.
        int front = Integer.parseInt(points.substring(0, 1));
        int back = Integer.parseInt(points.substring(2, 3));
        // Tenths 4 to 6 round to a half: "4.5" fills stars 0 to 3, puts the half icon on star 4
        // and shows "4.5". Tenths 0 to 3 round down ("3.2" shows 3 full stars, "3.0"). Tenths 7 to
        // 9 round up ("3.8" shows 4 full stars, "4.0").
        if (back > 3 && back < 7) {
            imageList.get(front).setImageResource(R.mipmap.pingfen_ban);
            for (int i = 0; i < front; i++) {
                imageList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(front + ".5");
        } else if (back < 4) {
            for (int i = 0; i < front; i++) {
                imageList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(front + ".0");
        } else if (back > 6) {
            front += 1;
            for (int i = 0; i < front; i++) {
                imageList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(front + ".0");
        }
    }

    private ArrayList<String> mTitleDataList;
    /**
     * 初始化自定义指示器
     */
    private void initViewPagerIndicator() {
        // Builds the tab strip from mTitleDataList and ties it to mViewPager; the adapter is set
        // right after on the same pager.
        IndicatorView.magicIndicator(magicIndicator, mViewPager, mTitleDataList, 0, 13, UiUtils.getScreenWidth(), false);
        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewpager)
    ViewPager mViewPager;

    @OnClick({2131296760, 2131296803, 2131296671, 2131296801, 2131296333, 2131296786, 2131297414, 2131296655,
            2131296648, 2131296614, 2131297048, 2131296739, 2131296802, 2131296787})
    public void onViewClicked(View view) {
        // Pay-to-watch with no login only shows a toast, while the cover and study buttons also
        // open LoginActivity.
        switch (view.getId()) {
            case R.id.ll_paylook:
                String token = SharedPrefsUtil.getValue(this, "token", "");
                if (token.equals("")) {
                    MyToast.show("请先登录");
                } else {
                    startPayActivity();
                }
                break;
            // Both share-to-watch buttons open the invite-friends screen (isCard true) and do
            // nothing until a tutorialId has been received.
            case R.id.ll_sharelook:
                if (tutorialId != null) {
                    requestUserCurrentUser(true);
                }
                break;
            case R.id.ll_sharefreelook:
                if (tutorialId != null) {
                    requestUserCurrentUser(true);
                }
                break;
            case R.id.ll_shoucang:
                ShouCang_Course(ivShoucang, tvShoucang);
                break;
            // Back finishes this screen and, only when it was opened from the splash, starts
            // MainActivity.
            case R.id.back:
                finish();
                goToMainActivity();
                break;
            case R.id.iv_open:
                openOrClose();
                break;
            case R.id.ll_pay:
                isPay();
                break;
            case R.id.iv_pinglun:
                Intent intent2 = new Intent(this, ZhiBo_Evaluate_Activity.class);
                startActivity(intent2);
                break;
            case R.id.rl_pingjia:
                showPingJiaDialog();
                break;
            // The cover plays only for a signed-in user; isplay is called with false so the price
            // and channel rules apply.
            case R.id.iv_cover:
                String token2 = SharedPrefsUtil.getValue(this, "token", "");
                if (token2.equals("")) {
                    MyToast.show("请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                MobclickAgent.onEvent(this, "play");
                isplay(vuid, false);
                break;
            // A signed-in user goes through studyNow, which records the course before playing.
            case R.id.tv_study:
                String token3 = SharedPrefsUtil.getValue(this, "token", "");
                if (token3.equals("")) {
                    Intent intent = new Intent(ZhiBo_CourseDetails_Activity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(this, "learn");
                    studyNow(token3);
                }
                break;
            case R.id.iv_share:
                if (tutorialId != null) {
                    requestUserCurrentUser(false);
                }
                break;
        }
    }

    /**
     * 收藏课程
     * Favorite
     *
     * @param ivShoucang
     * @param tv_shoucang
     */
    private void requestTutorialFavorite(ImageView ivShoucang, TextView tv_shoucang) {
        // On Success sets isFavorited, switches the given icon and label to the favorited state
        // and sends a "com.yaopai.loginreceiver" broadcast; on failure nothing here changes.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Tutorial.Favorite")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        if (bean.Success) {
                            isFavorited = true;
                            MyToast.show("已收藏");
                            ivShoucang.setImageResource(R.mipmap.yishoucang);
                            // The intent is built before the label text is set but sent only after
                            // it, once all local state is updated.
                            Intent intent = new Intent();
                            tv_shoucang.setText("已收藏");
                            intent.setAction("com.yaopai.loginreceiver");
                            sendBroadcast(intent);
                        }
                    }

                });
    }

    /**
     * 取消收藏课程
     * Unfavorite
     */
    private void requestTutorialUnfavorite(ImageView ivShoucang, TextView tv_shoucang) {
        // Mirror of requestTutorialFavorite: clears isFavorited, restores the plain icon and "收藏"
        // label, and sends the same broadcast.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Tutorial.Unfavorite")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        if (bean.Success) {
                            isFavorited = false;
                            MyToast.show("已取消收藏");
                            ivShoucang.setImageResource(R.mipmap.shoucang);
                            Intent intent = new Intent();
                            tv_shoucang.setText("收藏");
                            intent.setAction("com.yaopai.loginreceiver");
                            sendBroadcast(intent);
                        }

                    }

                });

    }

    // Order of checks: a paid course or a direct catalog pick plays at once. For a free course, an
    // enabled special channel only shows the share hint; otherwise the view is recorded when
    // signed in and the video plays. For a priced course, special channel or a preview plays it;
    // otherwise the user is sent to PayActivity.
    private void isplay(String vuid, boolean directly_paly) {
        //根据响应判断是否可以播放
        if (isPaid) {
            playVideo(vuid);
        } else {
            if (directly_paly) {
                playVideo(vuid);
                return;
            }
            if (pricezeroed) {
                if (specialChannelEnabled) {
                    MyToast.show("分享邀请好友后可免费观看");
                } else {
                    // isPaid is already false on this branch, so only the token test can skip the
                    // history insert.
                    if (!isPaid && !token.equals("")) {
                        requestTutorialPaidHistoryInsert();
                    }
                    playVideo(vuid);
                }
            } else {
                if (specialChannelEnabled) {
                    playVideo(vuid);
                } else {
                    if (hasPreview) {
                        playVideo(vuid);
                    } else {
                        MyToast.show("支付后即可观看");
                        startPayActivity();
                    }
                }
            }
        }
    }


    /**
     * 立即学习
     */
    private void studyNow(String token3) {
        // Recording is skipped for paid courses and signed-out users; the video plays in every
        // case.
        if (!isPaid) {
            if (!token3.equals("")) {
                requestTutorialPaidHistoryInsert();
            }
        }
        playVideo(vuid);
    }

    /**
     * 判断是否购买
     */
    private void isPay() {
        // Unpaid users get a toast and then either the login screen or PayActivity, depending on
        // whether a token is stored.
        if (isPaid) {
            playVideo(vuid);
        } else {
            MyToast.show("支付后即可观看");
            String token = SharedPrefsUtil.getValue(this, "token", "");
            if (token.equals("")) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                startPayActivity();
            }
        }
    }

    /**
     * 跳到支付页面
     */
    private void startPayActivity() {
        // PayActivity gets the price as a double while OriginalPrice goes as the server's string.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("tutorialId", tutorialId);
        intent.putExtra("currentprice", currentprice);
        intent.putExtra("OriginalPrice", OriginalPrice);
        intent.putExtra("cover", cover);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 插入视频历史记录
     */
    private void requestTutorialPaidHistoryInsert() {
        // Sends TutorialPaidHistory.Insert for the current tutorialId; the callback only reads
        // bean.Id and changes no state.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialPaidHistory.Insert")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        String tutorialPaidHistoryId = bean.Id;
                        if (TextUtils.isEmpty(tutorialPaidHistoryId)) {
                        }
                    }

                });
    }

    //更新评论接口
    public interface OnUpdataReviewListener {
        /**
         * Implemented outside this class and called with true after requestTutorialReviewInsert
         * succeeds.
         */
        public void OnUpdataReview(boolean isUpData);
    }


    /**
     * 检查是否已经评论
     */

    private void requestTutorialReviewCheck() {

        // A true Result shows the bottom bar and the review entry; false hides only the review
        // entry.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialReview.Check")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        if (bean.Result) {
                            ll_bottom.setVisibility(View.VISIBLE);
                            rl_pingjia.setVisibility(View.VISIBLE);
                        } else {
                            rl_pingjia.setVisibility(View.GONE);
                        }

                    }

                });

    }

    /**
     * 分享信息
     *
     * @param isCard
     */
    private void requestUserCurrentUser(boolean isCard) {
        // Reads the token itself rather than the field, so it always uses the stored value at call
        // time.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id,Avatar,Nickname")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(UserBean bean, int id) {
                        avatar = bean.Avatar;
                        nickname = bean.Nickname;
                        // Share path: needs cover to be set, which requestTutorialGet does, so a
                        // tap before the course has loaded does nothing. The link is
                        // Constants.SHARE_COURSE_URL plus the tutorialId, and the title joins both
                        // nicknames with the course title.
                        if (!isCard) {
                            if (cover != null) {
                                UMImage image = new UMImage(ZhiBo_CourseDetails_Activity.this, cover);
                                UMWeb web = new UMWeb(Constants.SHARE_COURSE_URL + tutorialId);
                                web.setTitle(nickname + "邀您跟着" + Nickname + "学摄影 | " + title);//标题
                                web.setThumb(image);  //缩略图
                                web.setDescription(subTitle);//描述
                                new ShareAction(ZhiBo_CourseDetails_Activity.this)
                                        .withMedia(web)
                                        .withText("邀拍")
                                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                        .setCallback(shareListener).open();
                            }
                        } else {
                            // Invite path: opens WoDe_InviteFriends_Activity with the user's
                            // avatar and name, the promotion count and the whole course bean.
                            Intent intent = new Intent(ZhiBo_CourseDetails_Activity.this, WoDe_InviteFriends_Activity.class);
                            intent.putExtra("avatar", avatar);
                            intent.putExtra("nickname", nickname);
                            intent.putExtra("WeChatPromotionCount", WeChatPromotionCount);
                            intent.putExtra("bean", ZhiBo_CourseDetails_Activity.this.bean);
                            startActivity(intent);
                        }
                    }

                });

    }

    private List<StarBean> starList;
    //评价弹窗View部分

    private void showPingJiaDialog() {

        // RateDialog serves several dialogs; this one shows its review panel and hides the normal
        // panel, then relabels the confirm button as submit.
        final RateDialog mDialog = new RateDialog(this);
        //初始化评价星星
        starList = new ArrayList<>();
        // Five fresh StarBean objects give the grid one cell per star each time the dialog is
        // opened.
        for (int i = 0; i < 5; i++) {
            StarBean bean = new StarBean();
            starList.add(bean);
        }
        LinearLayout ll_pingjia_dialog = (LinearLayout) mDialog.findViewById(R.id.ll_pingjia_dialog);
        RelativeLayout rl_normal = (RelativeLayout) mDialog.findViewById(R.id.rl_normal);
        GridView gv_view = (GridView) mDialog.findViewById(R.id.gv_view);
        TextView tipCancel = (TextView) mDialog.findViewById(R.id.tip_cancle);
        final TextView tv_fontcount = (TextView) mDialog.findViewById(R.id.tv_fontcount);
        tv_fontcount.setText("0/200");
        final TextView tv_level_assess = (TextView) mDialog.findViewById(R.id.tv_level_assess);
        et_feed = (EditText) mDialog.findViewById(R.id.et_feed);

        tipCancel.setText("提交");

        final PingJiaStarAdapter sAdapter = new PingJiaStarAdapter(this);
        sAdapter.addData(starList, false);
        gv_view.setAdapter(sAdapter);

        ll_pingjia_dialog.setVisibility(View.VISIBLE);
        rl_normal.setVisibility(View.GONE);
        et_feed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the live length, for example "12/200"; going past 200 only
                // shows a toast, and nothing here trims or blocks the text.
                tv_fontcount.setText(s.length() + "/200");
                if (s.length() > 200) {
                    MyToast.show("评价内容不能超过200字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置点击事件
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                // The left button submits the review and closes the dialog at once, before the
                // server answers.
                requestTutorialReviewInsert();
                mDialog.dismiss();
            }

            @Override
            public void onClickRight() {

            }
        });
        mDialog.show();
        gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position is zero-based: tapping the third star (position 2) sets rating 3
                // and the label "良好".
                rating = position + 1;
                sAdapter.setPosition(position);
                sAdapter.notifyDataSetChanged();
                String level_title = "";
                if (position == 0) {
                    level_title = "较差";
                } else if (position == 1) {
                    level_title = "一般";
                } else if (position == 2) {
                    level_title = "良好";
                } else if (position == 3) {
                    level_title = "推荐";
                } else if (position == 4) {
                    level_title = "极佳";
                }
                tv_level_assess.setText(level_title);
            }
        });
    }

    /**
     * 课程评价
     */
    private void requestTutorialReviewInsert() {
        // Content is sent trimmed; rating is the last tapped star count, or 1.
        String content = et_feed.getText().toString().trim();
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialReview.Insert")
                .addParams("tutorialId", tutorialId)
                .addParams("content", "" + content)
                .addParams("rating", "" + rating)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        String reviewId = bean.Id;
                        // A non-empty review id counts as success: the bottom bar is hidden, the
                        // course is reloaded to show new totals, and the outside listener is told.
                        if (reviewId != null && !TextUtils.isEmpty(reviewId)) {
                            MyToast.show("已提交评价");
                            ll_bottom.setVisibility(View.GONE);
                            requestTutorialGet(tutorialId);//重新刷新界面
                            if (mListener != null) {
                                mListener.OnUpdataReview(true);
                            }
                        }
                    }

                });


    }

    /**
     * 获取教程
     */
    private void requestTutorialGet(String id) {
        // Requests exactly the fields in ID_par; everything the screen shows about the course and
        // every play and pay decision comes from this callback.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Tutorial.Get")
                .addParams("id", id)
                .addParams("fields", ID_par)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        // The whole bean is kept for the invite screen before its parts are copied
                        // into fields.
                        ZhiBo_CourseDetails_Activity.this.bean = bean;
                        String liveId = bean.Id;
                        title = bean.Title;
                        cover = bean.Cover;
                        videoView.setTitle(title);//视频课程的名字
                        userId = bean.UserId;
                        subTitle = bean.SubTitle;
                        // Reads bean.User without a check, so the response is expected to carry
                        // the User object requested through ID_par.
                        Nickname = bean.User.Nickname;

                        String salesCount = bean.SalesCount;
                        String averageRating = bean.AverageRating;
                        String level = bean.Level;
                        pricezeroed = bean.PriceZeroed;
                        specialChannelEnabled = bean.SpecialChannelEnabled;
                        //分享赚钱人数
                        WeChatPromotionCount = bean.WeChatPromotionCount;

                        // Only the first item sets the default vuid, preview flag and preview
                        // length; a course with no items leaves the earlier values in place.
                        if (bean.Items.size() > 0) {
                            vuid = bean.Items.get(0).VideoViewId;
                            hasPreview = bean.Items.get(0).HasPreview;
                            int preview = bean.Items.get(0).Preview;
                            int Duration = bean.Items.get(0).Duration;
                            // The first item's Duration is given to the player as its preview
                            // length; the catalog fragment sets its own value when an item is
                            // picked there.
                            videoView.setIfPreDuration(Duration);
                        }

                        //减去零
                        currentprice = bean.Price;
                        OriginalPrice = bean.OriginalPrice;
                        // When the formatted price contains ".00" its last three characters are
                        // dropped, so a formatted "99.00" shows as "￥99"; any other price is shown
                        // from the raw double.
                        if (UiUtils.formatNum(currentprice).contains(".00")) {
                            tvPrice.setText("￥" + UiUtils.formatNum(currentprice).substring(0, UiUtils.formatNum(currentprice).length() - 3));
                        } else {
                            tvPrice.setText("￥" + currentprice);
                        }
                        tvOriginalPrice.setText("￥" + bean.OriginalPrice);
                        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_paylook.setText("￥" + currentprice);

                        // Set before the visibility block below, which reads it to choose the
                        // bottom bar.
                        isPaid = bean.Paid;
                        tvTitle.setText(title);
                        // Server level codes become display text; any other value is shown
                        // unchanged.
                        if ("Easy".equals(level)) {
                            level = "初级入门";
                        } else if ("Normal".equals(level)) {
                            level = "进阶提高";
                        } else if ("Hard".equals(level)) {
                            level = "高级精品";
                        }
                        tvBaoming.setText(salesCount + "人报名" + "/" + level);
                        PicassoUtils.loadImageView(ZhiBo_CourseDetails_Activity.this, bean.Cover, ivCover);
                        // AverageRating must match the shape setPointsIcon parses, such as "4.5".
                        setPointsIcon(averageRating);

                        // All four favorite icon and label pairs are synced to the server state
                        // here, while a single tap updates only the pair that was tapped.
                        isFavorited = bean.Favorited;
                        if (bean.Favorited) {
                            ivShoucang.setImageResource(R.mipmap.yishoucang);

                            iv_shoucang2.setImageResource(R.mipmap.yishoucang);
                            iv_shoucang3.setImageResource(R.mipmap.yishoucang);
                            iv_shoucang4.setImageResource(R.mipmap.yishoucang);

                            tvShoucang.setText("已收藏");
                            tv_shoucang2.setText("已收藏");
                            tv_shoucang3.setText("已收藏");
                            tv_shoucang4.setText("已收藏");
                        } else {
                            ivShoucang.setImageResource(R.mipmap.shoucang);

                            iv_shoucang2.setImageResource(R.mipmap.shoucang);
                            iv_shoucang3.setImageResource(R.mipmap.shoucang);
                            iv_shoucang4.setImageResource(R.mipmap.shoucang);

                            tvShoucang.setText("收藏");

                            tv_shoucang2.setText("收藏");
                            tv_shoucang3.setText("收藏");
                            tv_shoucang4.setText("收藏");
                        }

                        //免费金额，不免费，有分享金额
                        if (isPaid) {
                            // Paid: the price and share bars are hidden and the study bar is
                            // shown.
                            ll_price.setVisibility(View.GONE);
                            ll_fenxiang.setVisibility(View.GONE);
                            ll_study.setVisibility(View.VISIBLE);
                        } else {
                            // Unpaid, four cases: free with special channel shows the
                            // share-to-watch bar, free without it shows study, priced with special
                            // channel shows the share bar, priced without it shows the price bar.
                            if (pricezeroed) {
                                if (specialChannelEnabled) {//只有免费的分享才能看
                                    ll_zero_fenxiang.setVisibility(View.VISIBLE);
                                } else {
                                    ll_study.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (specialChannelEnabled) {
                                    ll_fenxiang.setVisibility(View.VISIBLE);
                                } else {
                                    ll_price.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                });


    }

    // Hides the rating row and bottom bar, shows the preview text and expanded area, then
    // broadcasts Constants.COURSE_DETAILS_PAY_SUCCESS.
    private void paidChange() {
        rlPoints.setVisibility(View.GONE);
        tvPre.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        ll_expend.setVisibility(View.VISIBLE);
        Intent intent = new Intent();
        intent.setAction(Constants.COURSE_DETAILS_PAY_SUCCESS);
        sendBroadcast(intent);
    }

    // True while the favorite and review icons are shown; each openOrClose call flips it.
    boolean isFirst = true;

    // Hides the two icons and shows the expend image when they are visible, and shows them with
    // the close image otherwise.
    private void openOrClose() {
        if (isFirst) {
            ivShoucang.setVisibility(View.GONE);
            ivPinglun.setVisibility(View.GONE);
            iv_open.setImageResource(R.mipmap.expend);
            isFirst = false;
        } else {
            ivShoucang.setVisibility(View.VISIBLE);
            ivPinglun.setVisibility(View.VISIBLE);
            iv_open.setImageResource(R.mipmap.close);
            isFirst = true;
        }
    }

    /**
     * 支付弹窗View部分
     */
    private void showDialog() {
        // Payment chooser on RateDialog: shows the pay panel and relabels the left button.
        final RateDialog mDialog = new RateDialog(this);
        TextView tipCancel = (TextView) mDialog.findViewById(R.id.tip_cancle);
        RelativeLayout rl_pay = (RelativeLayout) mDialog.findViewById(R.id.rl_pay);
        RelativeLayout rl_normal = (RelativeLayout) mDialog.findViewById(R.id.rl_normal);
        LinearLayout ll_alipay = (LinearLayout) mDialog.findViewById(R.id.ll_alipay);
        LinearLayout ll_wechat = (LinearLayout) mDialog.findViewById(R.id.ll_wechat);
        final View w_view = mDialog.findViewById(R.id.w_view);
        final View a_view = mDialog.findViewById(R.id.a_view);
        rl_pay.setVisibility(View.VISIBLE);
        rl_normal.setVisibility(View.GONE);
        tipCancel.setText("立即支付");
        // The two method rows act as a pair of radio buttons: the chosen marker becomes visible,
        // the other turns INVISIBLE, and isAlipay records the choice.
        ll_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                a_view.setVisibility(View.VISIBLE);
                w_view.setVisibility(View.INVISIBLE);
                isAlipay = true;
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                w_view.setVisibility(View.VISIBLE);
                a_view.setVisibility(View.INVISIBLE);
                isAlipay = false;
            }
        });
        //设置点击事件
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                mDialog.dismiss();
                // The dialog is dismissed before the payment-token request goes out.
                if (isAlipay) {
                    AliPay();
                } else {
                    wxPay();
                }
            }

            @Override
            public void onClickRight() {

            }
        });
        mDialog.show();
    }

    /**
     * 微信支付
     */
    private void wxPay() {
        requestWeChatpayToken(tutorialId);
    }

    /**
     * 支付宝支付
     */
    private void AliPay() {
        requestAlipayToken(tutorialId);
    }

    /**
     * 支付跳转弹窗View部分
     */
    private void showPayJumpDialog() {
        // Wait dialog with its buttons hidden; it is only shown and never dismissed here.
        final RateDialog mDialog = new RateDialog(this);
        ImageView ivTip = (ImageView) mDialog.findViewById(R.id.tip_image);
        TextView tipTitle = (TextView) mDialog.findViewById(R.id.tip_title);
        LinearLayout ll_button = (LinearLayout) mDialog.findViewById(R.id.ll_button);
        ll_button.setVisibility(View.GONE);
        tipTitle.setText("正在努力跳转支付中。。。");
        ivTip.setImageResource(R.mipmap.wait);
        mDialog.show();
    }

    /**
     * 支付宝的支付服务器逻辑
     *
     * @param tutorialId
     */
    private void requestAlipayToken(String tutorialId) {
        // Asks the server for a signed Alipay order string and keeps the returned OrderId for the
        // later refresh.
        String token = SharedPrefsUtil.getValue(ZhiBo_CourseDetails_Activity.this, "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialOrder.AlipayAppPaymentToken")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {

                        final String orderInfo = bean.Token;
                        orderId = bean.OrderId;

                        // payV2 runs on a new thread, and its result map is posted to mHandler,
                        // whose code runs on the main thread where this activity created it.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ZhiBo_CourseDetails_Activity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = String.valueOf(result);
                                mHandler.sendMessage(msg);
                            }
                        };

                        // A new thread is started for each payment attempt.
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                });

    }

    /**
     * app微信支付服务器逻辑
     *
     * @param tutorialId
     */
    private void requestWeChatpayToken(String tutorialId) {
        // Gets the WeChat payment fields from the server and copies them into a PayReq unchanged.
        String token = SharedPrefsUtil.getValue(ZhiBo_CourseDetails_Activity.this, "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialOrder.WeChatAppPaymentToken")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {

                        orderId = bean.OrderId;
                        String APP_ID = bean.AppId;
                        String partnerId = bean.PartnerId;
                        String prepayId = bean.PrepayId;
                        String package_str = bean.Package;
                        String nonceStr = bean.NonceString;
                        String timeStamp = bean.TimeStamp;
                        String sign = bean.Sign;

                        //跳转微信支付页面
                        IWXAPI api = WXAPIFactory.createWXAPI(ZhiBo_CourseDetails_Activity.this, null);
                        // The app id from the server is registered before sendReq; this method
                        // sends the request and returns without any result of its own.
                        api.registerApp(APP_ID);

                        PayReq request = new PayReq();
                        request.appId = APP_ID;
                        request.partnerId = partnerId;
                        request.prepayId = prepayId;
                        request.packageValue = package_str;
                        request.nonceStr = nonceStr;
                        request.timeStamp = timeStamp;
                        request.sign = sign;
                        api.sendReq(request);
                    }

                });

    }

    // Created while the activity is built, so it handles messages on the main thread and may show
    // toasts and start requests.
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the Alipay result map turned into a string, such as "{resultStatus=9000,
            // ...}".
            String resultInfo = (String) msg.obj;
            // The outer braces are stripped and the text split on commas; each piece is trimmed
            // for the key test, and its value is everything after the first "=".
            String[] temp_result = resultInfo.substring(1, resultInfo.length() - 1).split(",");
            for (String str : temp_result) {
                // memo and resultStatus are fields, so a key missing from this result leaves the
                // value from an earlier payment.
                if (str.trim().startsWith("memo")) {
                    memo = str.substring(str.indexOf("=") + 1, str.length());
                }
                if (str.trim().startsWith("resultStatus")) {
                    resultStatus = str.substring(str.indexOf("=") + 1, str.length());
                }
            }
            // Only "9000" is treated as success; any other status shows memo as the toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                MyToast.show("支付成功");
                /**
                 * 购买更新订单状态
                 */
                if (orderId != null) {
                    // The order refresh runs only if a payment-token request has already stored an
                    // order id.
                    requestTutorialOrderRefresh();
                }
            } else {
                MyToast.show(memo);
            }
        }
    };

    /**
     * 更新付费商品订单状态
     */
    private void requestTutorialOrderRefresh() {
        // Asks TutorialOrder.Refresh for the stored orderId; only a Paid answer reloads the
        // course, so the screen switches to the paid layout.
        String token = SharedPrefsUtil.getValue(ZhiBo_CourseDetails_Activity.this, "token", "");
        OkHttpUtils
                .post()
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialOrder.Refresh")
                .addParams("id", orderId)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), ll_main) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        if (bean.Paid) {
                            if (tutorialId != null) {
                                requestTutorialGet(tutorialId);
                            }
                        }
                    }

                });

    }

    /**
     * 需要在onCreate()方法中创建uiVodVideoView
     * VideoView.onResume()
     */
    @Override
    protected void onResume() {
        // The player is forwarded the activity's resume; the null check covers calls made before
        // initView.
        super.onResume();
        if (videoView != null) {
            videoView.onResume();
        }
    }

    /**
     * 需要在onCreate()方法中创建uiVodVideoView
     * VideoView.onPause()
     */
    @Override
    protected void onPause() {
        // The player is paused along with the activity.
        super.onPause();
        if (videoView != null)
            videoView.onPause();
    }

    /**
     * 需要在Activity的onDestroy()方法中添加以下代码
     * VideoView.onDestroy()
     */
    @Override
    protected void onDestroy() {
        // The player is destroyed first and then its listener is cleared, so no more state events
        // reach handlePlayerEvent.
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
            videoView.setVideoViewListener(null);
        }
        // Unregisters the receiver registered in initView.
        if (updataInfoReceiver != null) {
            this.unregisterReceiver(updataInfoReceiver);
        }
    }


    /**
     * 监听屏幕切换，用来控制播放器UI状态
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the app bar's scroll and enter-always flags and the bottom bar;
        // landscape sets flags to 0, which pins the app bar, and hides the bottom bar.
        if (ScreenUtils.getOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
            appBarLayoutIsScroll(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            appBarLayoutIsScroll(0);
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置appBarLayout是否可以滑动
     *
     * @param isScroll
     */
    private void appBarLayoutIsScroll(int isScroll) {
        // Changes the scroll flags of the app bar's first child, whose layout params must be
        // AppBarLayout.LayoutParams for the cast to hold.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
        params.setScrollFlags(isScroll);
    }

    /**
     * 处理UIVodVideoView播放事件；
     *
     * @param event
     * @param bundle
     * @function 可进行播放事件的业务逻辑处理；
     */
    private void handlePlayerEvent(int event, Bundle bundle) {
        // Called for every player state event; only events 208, 210 and 206 are handled, and all
        // others are ignored.
        switch (event) {

            case 208:
                // 开始播放
                if (videoView != null) {
                    videoView.onStart();
                }
                break;

            // Event 210 returns early when the player or its surface is missing, and otherwise
            // hands the bundle's width and height to the surface with display mode 2.
            case 210:
                if (videoView == null) {
                    return;
                }

                if (videoView instanceof UIVodVideoView) {
                    ISurfaceView surfaceView = ((UIVodVideoView) videoView).getSurfaceView();
                    if (surfaceView == null) {
                        return;
                    }

                    if (surfaceView instanceof BaseSurfaceView) {
                        ((BaseSurfaceView) surfaceView).setDisplayMode(2);
                        // 保持和服务器相同的视屏比例
                        ((BaseSurfaceView) surfaceView).onVideoSizeChanged(bundle.getInt("width"), bundle.getInt("height"));
                    }
                }
                break;
            // Event 206 reads status_code into a local and does nothing more with it.
            case 206:
                int statusCode = bundle.getInt("status_code");
                break;
            default:
                break;
        }

    }

    // Attached in playVideo after each setDataSource and detached in onDestroy.
    VideoViewListener mVideoViewListener = new VideoViewListener() {

        @Override
        public void onStateResult(int event, Bundle bundle) {
            handlePlayerEvent(event, bundle);
        }

        @Override
        public String onGetVideoRateList(LinkedHashMap<String, String> rateList) {
            // Stores the offered list, then returns the key of the first entry labelled "高清"; if
            // none matches it returns an empty string.
            rateMap = rateList;
            for (Map.Entry<String, String> entry : rateList.entrySet()) {
                //高清
                if (entry.getValue().equals("高清")) {
                    return entry.getKey();
                }
            }
            return "";
        }

    };

    /**
     * 播放的逻辑
     */
    private void playVideo(String vuid) {
        // The cover is hidden and the player is removed before being added, so repeated plays
        // never add it to the container twice.
        rl_cover.setVisibility(View.GONE);
        videoContainer.removeView(videoView);
        videoContainer.addView(videoView, mLayoutParams);
        // A new bundle is built for every play, carrying the player settings, this vuid and the
        // user token.
        mBundle = new Bundle();
        mBundle.putInt("playMode", 10000);
        mBundle.putString("uuid", "YOUR_LECLOUD_UUID");
        mBundle.putString("vuid", vuid);
        // The stored token is passed as utoken, empty when the user is signed out.
        mBundle.putString("utoken", token.equals("") ? "" : token);
        mBundle.putString("cuid", Constants.CUID);
        mBundle.putString("pu", "YOUR_LECLOUD_PU");
        videoView.setDataSource(mBundle);
        videoView.setVideoViewListener(mVideoViewListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back-press event and ignores auto-repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // In landscape, back only returns to portrait and keeps the activity open.
            if (ScreenUtils.getOrientation(this) == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                // In portrait, back acts like the back button: finish and, if launched from the
                // splash, start MainActivity.
                finish();
                goToMainActivity();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Share sheet callback that shows a toast for success, failure or cancel.
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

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

    // Stores the review listener called in requestTutorialReviewInsert; passing null disables it.
    public void setOnUpdataReviewListener(OnUpdataReviewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 广播更新课程的界面
     */
    public class UpDataInFoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On the pay broadcast, stored coupon ids open Dialog_Coupon_Activity, and the course
            // is reloaded so the paid state shows.
            if (action.equals("com.yaopai.payreceiver")) {
                //支付结果后的领取的优惠券
                String couponIds = SharedPrefsUtil.getValue(ZhiBo_CourseDetails_Activity.this, "couponIds", "");
                if (!couponIds.equals("")) {
                    Intent intent2 = new Intent(ZhiBo_CourseDetails_Activity.this, Dialog_Coupon_Activity.class);
                    intent2.putExtra("couponIds", couponIds);
                    startActivity(intent2);
                }
                if (tutorialId != null) {
                    requestTutorialGet(tutorialId);
                }
            }
        }
    }

    // Field list sent as the "fields" parameter of Tutorial.Get; it includes the nested Items.*
    // and User.* names that requestTutorialGet's callback reads.
    private final static String ID_par = "Id,Paid,SubTitle,Favorited,AverageRating,WeChatPromotionCount,Cover,Description," +
            "Durations,PriceZeroed," +
            "SpecialChannelEnabled,Level,OriginalPrice,Price,SalesCount,Title,Items.Duration,UserId,Items.HasPreview,Items.Preview," +
            "Items.Title,Items.VideoId,Items.VideoViewId,User.Id,User.Avatar,User.Nickname";

    // Called only after finish(); starts MainActivity when this screen was launched from the
    // splash, and does nothing otherwise.
    private void goToMainActivity() {
        if (isSplash) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }
}
