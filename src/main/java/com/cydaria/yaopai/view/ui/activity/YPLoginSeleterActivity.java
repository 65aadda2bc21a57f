/*
 * Login-method chooser: one row opens the phone login screen, and the other runs WeChat
 * authorization through UMShareAPI. The auth listener passes the returned values to
 * RequestBindWeChat, which posts them to the User.SignInWithWeChat API. The response's coupon
 * extras are saved first. A bound account then has its token stored and either follows the saved
 * tag ids one at a time through attTrend before MainActivity opens, or opens MainActivity
 * directly. An unbound account is sent to WoDe_BindPhone_Activity with its WeChat data.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.model.Model;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc ...登录方式选择页
 */

public class YPLoginSeleterActivity extends AbstractBaseActivity {
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    /**
     * Starts empty; each TutorialCoupon extra appends its id.
     */
    private String couponIds = "";
    private String wechat_name;
    private String profile_image_url;
    /**
     * Position of the next tag to follow in attTrend; set to 0 before each run and advanced after
     * every reply.
     */
    private int attTrendIndex;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_pwd, R.id.rl_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pwd:
                startActivity(new Intent(mContext,YPLoginActivity.class));
                break;
            case R.id.rl_wechat:
                // The result arrives asynchronously in umAuthListener; only onComplete acts, and
                // the other callbacks are empty.
                UMShareAPI.get(this).getPlatformInfo(YPLoginSeleterActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            default:
                break;
        }
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The value stored under "refreshToken" is what RequestBindWeChat receives and sends
            // as refreshToken; the name and image URL are kept in fields for the bind-phone
            // screen.
            String openid = data.get("refreshToken");
            profile_image_url = data.get("profile_image_url");
            wechat_name = data.get("name");
            RequestBindWeChat(openid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    private void RequestBindWeChat(final String openid) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.SignInWithWeChat")
                .addParams("refreshToken", openid)
                .addParams("appId", "YOUR_WECHAT_APP_ID")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rlPwd) {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Binding decides whether a token is used, while Extras is read before
                        // that check for both outcomes.
                        boolean binding = response.Binding;
                        ArrayList<StateBean.ExtrasBean> extras = response.Extras;
                        // Ids of TutorialCoupon extras are joined with commas, so two such extras
                        // with ids 5 and 7 give "5,7"; the string is saved only when Extras is
                        // non-empty.
                        if (extras.size() > 0) {
                            for (int i = 0; i < extras.size(); i++) {
                                if (extras.get(i).Type.equals("TutorialCoupon")) {
                                    if (i == extras.size() - 1) {
                                        couponIds = couponIds + extras.get(i).CouponId;
                                    } else {
                                        couponIds = couponIds + extras.get(i).CouponId + ",";
                                    }
                                }
                            }
                            SharedPrefsUtil.putValue(YPLoginSeleterActivity.this, "couponIds", couponIds);
                        }
                        if (binding) {
                            MobclickAgent.onEvent(YPLoginSeleterActivity.this, "wechat_login");
                            String token = response.Token;
                            SPUtils.save("showVip",true);
                            SharedPrefsUtil.putValue(YPLoginSeleterActivity.this, "token", token);
                            String  tagids = SPUtils.getString("tagids");
                            // Saved tag ids are comma-separated, so "3,8" becomes two follow
                            // requests, for "3" and then "8", before MainActivity opens.
                            if (!TextUtils.isEmpty(tagids)) {
                                String[] tagid = tagids.split(",");
                                attTrendIndex = 0;
                                showLoading();
                                attTrend(tagid);
                            }else {
                                // The running MainActivity is finished first, and a fresh one is
                                // started 200 ms later by a Handler on the current thread's
                                // Looper, after which this screen finishes.
                                AppManager.getAppManager().finishActivity(MainActivity.class);
                                new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        startActivity(new Intent(mContext, MainActivity.class));
                                        finish();
                                    }
                                }.sendEmptyMessageDelayed(1, 200);
                            }
                        } else {
                            // Unbound accounts go to the phone-binding screen carrying the WeChat
                            // value, name and avatar under the wechat_ extras.
                            Intent intent = new Intent(YPLoginSeleterActivity.this, WoDe_BindPhone_Activity.class);
                            intent.putExtra("wechat_token", openid);
                            intent.putExtra("wechat_name", wechat_name);
                            intent.putExtra("wechat_avatar", profile_image_url);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }

    private void attTrend(String[] tagid) {
        // Once every tag has had a reply, the saved tag ids are removed, loading is hidden, the
        // other activities are finished and MainActivity starts.
        if (attTrendIndex >= tagid.length) {
            AppManager.getAppManager().finishAlltopActivity();
            SPUtils.remove("tagids");
            hideLoading();
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", tagid[attTrendIndex]);
        map.put("api", "TrendTag.Follow");
        // Requests are chained, not parallel: the next tag is sent only from this request's onNext
        // or onError, so tags are followed in array order.
        Model.getObservable(Model.getServer().getCollect(map), new CustomObserver<CheckBean>(null) {
            @Override
            public void onNext(CheckBean result) {
                // Success advances the index.
                attTrendIndex++;
                attTrend(tagid);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the failing tag is skipped so the run still reaches the end.
                attTrendIndex++;
                attTrend(tagid);
            }
        });
    }

    public static void start(Context context) {
        Intent in = new Intent(context, YPLoginSeleterActivity.class);
        context.startActivity(in);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same event as the phone login screen's left toolbar button, finishes, and
        // returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new YPSpendYBViewMoreEvent(0));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_login_seleter;
    }
}
