/*
 * Runs an older welcome screen keyed on a SharedPrefsUtil flag that defaults to true. Two seconds
 * after initData, a launch URI is passed to the MLink router; otherwise checkYYB decides, and its
 * failure path calls gotoMain. For returning users the same task starts the link SDK and routes
 * push launches to the notice or main screen. getAppStartupSlideGet loads the first ad image and
 * calls gotoMain three seconds later unless a URI is present. gotoMain picks SplashActivity or
 * MainActivity from the stored flag.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import cn.veltelio.MLinkAPIFactory;
import cn.veltelio.MWConfiguration;
import cn.veltelio.VelteLioSDK;
import cn.veltelio.mlink.YYBCallback;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;

import java.util.ArrayList;

/**
 * Activity - 欢迎页（广告页）
 */
public class Welcome_Activity extends AbstractBaseActivity {
    private boolean isFirstStart;
    private boolean backend;

    @BindView(R.id.iv_splash)
    ImageView iv_splash;

    @Override
    public void initView() {
        // The default of true means a fresh install with no stored key counts as a first start.
        isFirstStart = SharedPrefsUtil.getValue(this, "isFirstStart", true);
    }

    @Override
    public void initData() {
        final boolean isPush = getIntent().getBooleanExtra("isPush", false);
        backend = getIntent().getBooleanExtra("backend", false);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getIntent().getData() != null) {
                    MLinkAPIFactory.createAPI(Welcome_Activity.this).router(Welcome_Activity.this, getIntent().getData());
                    if (!isFirstStart) {
                        finish();
                    }
                } else
                    MLinkAPIFactory.createAPI(Welcome_Activity.this).checkYYB(Welcome_Activity.this, new YYBCallback() {
                        @Override
                        public void onSuccess() {
                            finish();
                        }

                        @Override
                        public void onFailed(Context context) {
                            // Returning push launches are left to the push routing below; every
                            // other failure, including any first start, moves on through gotoMain.
                            if (!isFirstStart && isPush)
                                return;
                            gotoMain();
                        }
                    });

                if (!isFirstStart) {
                    initMC();

                    Intent intent = getIntent();
                    if (isPush) {

                        // 推送过来的  后台消息
                        if (backend) {
                            // Backend pushes open NoticeActivity and keep this screen open; user
                            // pushes pass their Id and Type on to MainActivity and close it.
                            Intent  to_main = new Intent(Welcome_Activity.this, NoticeActivity.class);
                            startActivity(to_main);
                        }else{
                            // 推送过来的 用户消息
                            String id = intent.getStringExtra("Id");
                            String type = intent.getStringExtra("Type");
                            Intent  to_main = new Intent(Welcome_Activity.this, MainActivity.class);
                            to_main.putExtra("Id",id);
                            to_main.putExtra("Type", type);
                            startActivity(to_main);
                            finish();
                        }
                    }
                }
            }
        }, 2000);

    }

    private ArrayList<TutorialBean.ItemsBean> adList;

    /**
     * Posts a form request naming the ad API and the fields to return; the parsed TutorialBean
     * comes back in onResponse, with iv_splash handed to the callback.
     */
    private void getAppStartupSlideGet() {


        NetUtils.getPostFormBuilder()
                .addParams("api", "Advertisement.AppStartupSlideGet")
                .addParams("fields", "Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), iv_splash) {
                    @Override
                    public void onResponse(TutorialBean tutorialBean, int id) {
                        adList = tutorialBean.Items;

                        // Expects at least one item, since it always shows item 0; get(0) on an
                        // empty Items list throws IndexOutOfBoundsException.
                        PicassoUtils.loadImageView(Welcome_Activity.this, adList.get(0).Image, iv_splash);

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Launches carrying a URI are left to the MLink router instead of
                                // timing out to the main screen.
                                if (getIntent().getData() != null) return;

                                gotoMain();
                            }
                        }, 3000);

                    }


                });
    }

    /**
     * The flag is read again from preferences here, not from the cached field, so first starts go
     * to SplashActivity and later ones to MainActivity.
     */
    private void gotoMain() {
        startActivity(SharedPrefsUtil.getValue(this, "isFirstStart", true) ?
                new Intent(this, SplashActivity.class) :
                new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Enables SDK logging, starts VelteLioSDK with that configuration and registers this
     * activity's annotations with the MLink API; it runs only for returning users.
     */
    private void initMC() {
        MWConfiguration configuration = new MWConfiguration(this);
        //配置debug
        configuration.setLogEnable(true);
        VelteLioSDK.initSDK(configuration);
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initListener() {

    }
}
