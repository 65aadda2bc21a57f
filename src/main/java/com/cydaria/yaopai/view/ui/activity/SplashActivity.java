/*
 * Runs the launch screen. On first start it shows the service-terms dialog and a start panel that
 * a left swipe dismisses. On later starts it asks the presenter for startup ads. Two seconds after
 * start a posted task routes a deep-link URI through MLink, or calls checkYYB when there is none.
 * For returning users it then starts the link SDK and forwards push launches. When ads arrive, one
 * is chosen at random, shown with a skip countdown and opened by its Action on tap; otherwise the
 * screen advances after three seconds. The fields isFirstStart, isPush and isClick decide which of
 * these paths may leave the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;
import cn.veltelio.mlink.YYBCallback;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSplashPresenter;
import com.cydaria.yaopai.mvp.views.YPSplashView;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.cydaria.yaopai.view.myview.YPPolicyClickableSpan;
import com.cydaria.yaopai.view.ypdialog.YPServiceDialog;

import java.util.ArrayList;
import java.util.Random;

/**
 * 用户访问App时第一个看到的引导页或广告页，首次启动时显示服务条款。
 */
public class SplashActivity extends AbstractBaseActivity<YPSplashPresenter, YPSplashView> implements YPSplashView {


    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.iv_splash_bg)
    ImageView ivSplashBg;
    @BindView(R.id.iv_splash_logo)
    ImageView ivSplashLogo;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rl_skip)
    RelativeLayout rlSkip;
    @BindView(R.id.rl_start)
    RelativeLayout rlStart;
    /**
     * Read once in initView and then used by the delayed task, the swipe handler and
     * goToMainActivity; this class writes false to the stored key only on the returning-user path.
     */
    Boolean isFirstStart;

    /**
     * action, title and value are copied from the randomly chosen ad in setAppStartupSlide and
     * read when the ad image is tapped; action stays null until ads arrive, so earlier taps are
     * ignored.
     */
    private String action;
    private String title;
    private String value;
    private boolean backend;
    /**
     * Set by a tap on skip or on an ad with an action, so the 3-second auto-advance does not open
     * a second screen.
     */
    private boolean isClick;
    /**
     * Push launches are routed by the delayed task in initView, so this flag also stops both the
     * ad timeout and the no-ad fallback from jumping to the main screen.
     */
    boolean isPush;
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        isFirstStart = SPUtils.getFirstStart("isFirstStart");
        // First run shows only the start panel and the terms dialog and sends no ad request, so
        // setAppStartupSlide is reached only for returning users.
        if (isFirstStart) {
            rlStart.setVisibility(View.VISIBLE);
            showServiceDialog();
        }else{
            rlStart.setVisibility(View.GONE);
            getPresenter().getAppStartupSlideGet();
        }

        isPush = getIntent().getBooleanExtra("isPush", false);
        backend = getIntent().getBooleanExtra("backend", false);

        // The task reads getIntent() when it runs, two seconds later, and by then isPush and
        // backend are already set from the same intent.
        new Handler().postDelayed(() -> {

            // A launch with a URI is handed to the MLink router; on first start the activity stays
            // open so the user still answers the terms dialog.
            if (getIntent().getData() != null) {
                MLinkAPIFactory.createAPI(SplashActivity.this).router(SplashActivity.this, getIntent().getData());
                if (!isFirstStart) {
                    finish();
                }
            } else
                MLinkAPIFactory.createAPI(SplashActivity.this).checkYYB(SplashActivity.this, new YYBCallback() {
                    @Override
                    public void onSuccess() {
                        finish();
                    }

                    @Override
                    public void onFailed(Context context) {
                        if (!isFirstStart) {
                            if (isPush)
                                return;
                        }
                    }
                });

            // Deep-link and checkYYB handling above do not stop this block, so a returning launch
            // also starts the SDK and the push routing runs here.
            if (!isFirstStart) {
                initMC();

                Intent intent = getIntent();
                // Backend pushes open YpMessageActivity and leave this screen open; user pushes
                // forward their Id and Type extras to MainActivity and close it.
                if (isPush) {


                    // 推送过来的  后台消息
                    if (backend) {
                        startActivity(new Intent(this, YpMessageActivity.class));
                    } else {
                        // 推送过来的 用户消息
                        String id = intent.getStringExtra("Id");
                        String type = intent.getStringExtra("Type");
                        Intent to_main = new Intent(this, MainActivity.class);
                        to_main.putExtra("Id", id);
                        to_main.putExtra("Type", type);
                        startActivity(to_main);
                        finish();
                    }
                }

            }


        }, 2000);


    }

    /**
     * Builds an SDK configuration with logging enabled, starts VelteLioSDK with it, then registers
     * this activity's annotations with the MLink API; only the returning-user branch of the
     * delayed task calls it.
     */
    private void initMC() {
        MWConfiguration configuration = new MWConfiguration(this);
        //配置debug
        configuration.setLogEnable(true);
        VelteLioSDK.initSDK(configuration);
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
    }

    @Override
    public void initData() {
        // A stored non-empty token is sent for refresh, and the presenter's answer arrives in
        // setRefreshToken, which overwrites the same "token" key.
        String token = SPUtils.getString("token");
        if (!TextUtils.isEmpty(token)) {
            getPresenter().getRefreshToken(token);
        }

    }

    /**
     * Both the skip text and the ad image are wired here; skip always advances, while the image
     * only acts once an ad with a non-empty action has been loaded.
     */
    @OnClick({R.id.tv_skip, R.id.iv_splash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                isClick = true;
                goToMainActivity();
                break;
            case R.id.iv_splash:

                // 跳转到相应页面
                if (TextUtils.isEmpty(action)) return;
                isClick = true;

                // Link passes value and title to the web page screen, while User, Tutorial and
                // Article pass value alone as their single argument; any other action opens
                // nothing.
                switch (action) {
                    case "Link":
                        // 外部连接
                        WoDe_ServiceActivity.startForFirst(this, value, title);

                        break;
                    case "User":
                        // 用户详情页 --- 首页
                        YPCarefullySelectedHomePageActivity.startForFirst(this, value);

                        break;
                    case "Tutorial":
                        YPTutorialDetailActivity.startForFirst(this, value);

                        break;
                    case "Article":
                        // 文章详情
                        ArticleDetailActivity.startForFirst(this, value);

                        break;

                }
                // The splash closes after any non-empty action, even one that matched no case.
                finish();
                break;
        }
    }

    /**
     * Shared exit used by skip, the left swipe, the ad timeout and the no-ad branch: first start
     * leads to YPInterestLeadActivity, later starts lead to MainActivity and store false under
     * "isFirstStart".
     */
    private void goToMainActivity() {

        if (isFirstStart) {
            startActivity(new Intent(this, YPInterestLeadActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            SPUtils.save("isFirstStart", false);
            finish();
        }

    }

    /**
     * Builds the terms dialog from YPServiceDialog.getInstance: OK only dismisses it, while cancel
     * and the back key both dismiss it and close the app's splash, so declining ends the launch.
     */
    private void showServiceDialog() {
        /**
         * 自定义界面
         */
        final YPServiceDialog dialog = YPServiceDialog.getInstance(this);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView ok = dialog.findViewById(R.id.tv_ok);
        TextView tvServe = dialog.findViewById(R.id.tv_tips);
        // 点击确定
        ok.setOnClickListener(v -> dialog.dismiss());

        // 点击取消
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        SpannableString ssServe = new SpannableString("《用户服务协议》");

        // The span covers indexes 0 to 8, the whole eight-character title including both
        // book-title marks, so the full title is clickable.
        ssServe.setSpan(new YPPolicyClickableSpan(this, "agreement"),
                0,
                8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvServe.append(ssServe);
        tvServe.append("和");

        SpannableString ssPrivacy = new SpannableString("《隐私政策》");

        // Same rule for the six-character privacy title: 0 to 6 spans all of it.
        ssPrivacy.setSpan(new YPPolicyClickableSpan(this, "policy"),
                0,
                6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvServe.append(ssPrivacy);
        // Without LinkMovementMethod the clickable spans would render but never receive taps.
        tvServe.setMovementMethod(LinkMovementMethod.getInstance());

        // Outside taps are blocked so the dialog closes only through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);

        // Returning false leaves the key event unconsumed; the back handling here dismisses and
        // finishes before that.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
            return false;
        });
        dialog.show();

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {

        // Left-swipe detector for the first-run start panel. Down stores the start point, and up
        // advances if the finger moved left and more horizontally than vertically: down (300,500),
        // up (100,520) gives 200 > 0 and 200 > 20, so it advances. Returning true for every event
        // keeps ACTION_UP coming to this listener.
        rlStart.setOnTouchListener(new View.OnTouchListener() {

            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //判断手指作用在view上的动作
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下时触发

                        //记录起点坐标
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE://手指按下且移动时触发

                        break;
                    case MotionEvent.ACTION_UP://手指离开时触发

                        //终点坐标
                        endX = event.getX();
                        endY = event.getY();
                        //判断横向向左滑动
                        if (startX - endX > 0 && Math.abs(startX - endX) > Math.abs(startY - endY))
                            goToMainActivity();

                        break;
                    case MotionEvent.ACTION_CANCEL://手势被取消时触发

                        break;
                }

                return true;
            }
        });

    }

    /**
     * Each call builds a new presenter, so initView and initData each talk to a separate instance.
     */
    @Override
    public YPSplashPresenter getPresenter() {
        return new YPSplashPresenter(this);
    }

    @Override
    public void setRefreshToken(StateBean stateBean) {
        SPUtils.save("token", stateBean.Token);
    }

    @Override
    public void setAppStartupSlide(TutorialBean tutorialBean) {
        // Non-empty list: show the skip row with a 3000 ms countdown ticking every 1000 ms, pick
        // one ad, show its image over the hidden background and logo, and schedule the timeout.
        // Empty list: hide skip and advance at once unless this is a push launch.
        ArrayList<TutorialBean.ItemsBean> adList = tutorialBean.Items;

        if (adList.size() > 0) {
            // The bound views are null-checked before use, since this callback can arrive at any
            // time after the request.
            if (rlSkip != null) {
                rlSkip.setVisibility(View.VISIBLE);
                new TimerCount(3000, 1000, tvSkip, false).start();
            }

            int max = adList.size();
            int min = 0;
            // nextInt(max) already yields 0..max-1, and % (max + 1) plus 0 leaves it unchanged;
            // with 3 ads the index is 0, 1 or 2.
            int number = new Random().nextInt(max) % (max - min + 1) + min;
            action = adList.get(number).Action;
            title = adList.get(number).Title;
            value = adList.get(number).Data;

            if (ivSplash != null) {
                ivSplashBg.setVisibility(View.GONE);
                ivSplashLogo.setVisibility(View.GONE);
                PicassoUtils.loadImageViewNoScale(this, adList.get(number).Image, ivSplash);
            }
            // Auto-advance after 3 seconds is skipped for deep-link launches, which MLink routes,
            // for push launches, which the push routing handles, and after any user tap.
            new Handler().postDelayed(() -> {
                if (getIntent().getData() != null) return;
                if (isClick || isPush) return;
                goToMainActivity();
            }, 3000);

        } else {
            if (rlSkip != null) {
                rlSkip.setVisibility(View.GONE);
            }
            // Push launches are left to the routing in initView's delayed task.
            if(!isPush){
                goToMainActivity();
            }
        }


    }
}
