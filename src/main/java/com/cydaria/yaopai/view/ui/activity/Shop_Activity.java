/*
 * Hosts the Youzan store page in a YouzanBrowser and keeps the store's login in step with the
 * app's. When the page asks for login, the activity either opens the login screen or, if a token
 * is saved, asks the app server for store credentials and syncs them into the browser. A receiver
 * for the login broadcast repeats that sign-in after any login change; it is registered in onStart
 * and unregistered in onDestroy. File picking and sharing requested by the page become Android
 * intents. Back presses go to the page's own history first.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.youzan.sdk.web.plugin.YouzanClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *      description : 商城界面
 */

public class Shop_Activity extends BaseActivity {

    /**
     * Null until the first onStart; its being non-null both stops a second registration and tells
     * onDestroy to unregister.
     */
    private UpDataInFoReceiver updataInfoReceiver;
    /**
     * Written by the auth event and the receiver, and read by requestYouZanSignIn for the
     * Authorization header.
     */
    private String token;
    @BindView(R.id.youzan)
    YouzanBrowser youzan;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initView() {
        // Events are subscribed before the page loads, so a login request raised during the first
        // load is not missed.
        setupYouzanView(youzan);
        youzan.loadUrl("https://kdt.im/fgmJcr");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    private void setupYouzanView(YouzanClient youzan) {

        youzan.subscribe(new AbsAuthEvent() {
            @Override
            public void call(View view, boolean needLogin) {

                if (needLogin) {
                    //有赞需要登录：已有token则同步登录，否则跳转到登录页面
                    token = SharedPrefsUtil.getValue(Shop_Activity.this, "token", "");
                    // SharedPrefsUtil returns the empty default when no token is saved, so an
                    // empty value means the user is signed out.
                    if (token == null || TextUtils.isEmpty(token)) {
                        Intent intent = new Intent(Shop_Activity.this, YPLoginSeleterActivity.class);
                        startActivity(intent);
                    } else {
                        requestYouZanSignIn();
                    }
                }
            }
        });
        youzan.subscribe(new AbsChooserEvent() {
            @Override
            public void call(View view, Intent chooserIntent, int requestCode) throws ActivityNotFoundException {
                // The page supplies its own intent and request code; the chosen file comes back
                // in onActivityResult. If no activity can handle it, ActivityNotFoundException
                // propagates.
                startActivityForResult(chooserIntent, requestCode);
            }
        });
        youzan.subscribe(new AbsShareEvent() {
            @Override
            public void call(View webView, GoodsShareModel shareModel) {
                // The description and the link are joined by one space to form the shared text,
                // and the title becomes the subject.
                String shareText = String.format("%s %s", shareModel.getDesc(), shareModel.getLink());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                Shop_Activity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on the first start only, as it is unregistered in onDestroy.
        if (updataInfoReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.yaopai.loginreceiver");
        updataInfoReceiver = new UpDataInFoReceiver();
        registerReceiver(updataInfoReceiver, intentFilter);
    }

    public class UpDataInFoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires for both login and sign-out broadcasts; the token is read again, as it has
            // changed since the store asked for login.
            token = SharedPrefsUtil.getValue(Shop_Activity.this, "token", "");
            requestYouZanSignIn();
        }
    }

    private void requestYouZanSignIn() {
        // Posts api=Youzan.SignIn with the app token, and the reply carries the store access token
        // and one cookie pair.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL).addHeader("Authorization", "Bearer " + token).addParams("api", "Youzan.SignIn").build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), youzan) {
            @Override
            public void onResponse(StateBean response, int id) {
                String access_token = response.AccessToken;
                String key = response.CookieKey;
                String value = response.CookieValue;

                // Without an access token nothing is synced, and the page stays signed out.
                if (access_token != null) {

                    JSONObject extra = new JSONObject();
                    try {
                        // JSONObject.putOpt skips null values, so a missing cookie key or value is
                        // simply left out of the token.
                        extra.putOpt("access_token", access_token);
                        extra.putOpt("cookie_key", key);
                        extra.putOpt("cookie_value", value);
                        YouzanToken youzanToken = new YouzanToken(extra);
                        // Hands the credentials to the browser, which then treats the page's user
                        // as logged in.
                        youzan.sync(youzanToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file the store page asked for goes back to the page, or none if the pick was cancelled.
        youzan.receiveFile(requestCode, resultCode == RESULT_OK ? data : null);
    }

    @Override
    public void onBackPressed() {
        // pageGoBack returns true when the page itself stepped back, and only otherwise does the
        // activity close.
        boolean handleBack = youzan.pageGoBack();
        if (!handleBack) {
            //有赞无回退处理了, 直接调用基类方法回退即可
            super.onBackPressed();
        }
    }


    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        //优先交给有赞处理网页内回退, 无法回退时再调用基类回退
        boolean handleBack = youzan.pageGoBack();
        if (!handleBack) {
            //有赞无回退处理了, 直接调用基类方法回退即可
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Only a receiver that onStart registered is unregistered, since unregistering an unknown
        // receiver throws.
        super.onDestroy();

        if (null != updataInfoReceiver){
            //注销广播
            unregisterReceiver(updataInfoReceiver);
        }
    }
}
