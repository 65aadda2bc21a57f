/*
 * Decides where the photographer-certification entry leads, based on real-name verification. If
 * the intent flag realNameVerified is true, mResult is set without any request. Otherwise
 * User.RealNameVerify is asked, and a true result triggers a token refresh and a
 * "com.yaopai.loginreceiver" broadcast. The single button opens the certification document screen
 * when mResult is true; otherwise it opens the real-name screen with a prompt.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

@Deprecated
public class Photographer_RenZheng_Activity extends AbstractBaseActivity {

    private String token;
    /**
     * Stays null until the intent flag or the verify response sets it. The button treats null as
     * not verified.
     */
    private Boolean mResult;
    private String content;
    private String desc;

    @BindView(R.id.btn_aff)
    Button btn_aff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_renzheng;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        token = SharedPrefsUtil.getValue(this, "token", "");
        // A true flag skips the network request entirely.
        boolean photographer = getIntent().getBooleanExtra("realNameVerified",false);
        if(photographer){
            mResult = true;
            return;
        }
        requestUserRealNameVerify();
    }

    private void requestUserRealNameVerify() {
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.RealNameVerify")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), btn_aff) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        mResult = response.Result;
                        // The refresh request is only started here; the broadcast below goes out
                        // without waiting for the new token to be saved.
                        if (mResult) {
                            MyToast.show("已实名认证");
                            requestUserRefreshToken();
                            //发送广播
                            Intent intent = new Intent();
                            intent.setAction("com.yaopai.loginreceiver");
                            sendBroadcast(intent);
                        }
                    }
                });
    }

    /**
     * Posts content and desc with a freshly read token. On Success it opens ZhiMa_Success_Activity
     * with an empty "state" extra and finishes.
     */
    private void requestPhotographerAuthenticationUpdate() {
        token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "PhotographerAuthentication.Update")
                .addParams("content", content)
                .addParams("description", desc)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), btn_aff) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        Boolean success = response.Success;
                        if (success) {
                            Intent intent = new Intent(Photographer_RenZheng_Activity.this, ZhiMa_Success_Activity.class);
                            intent.putExtra("state", "");
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
    @OnClick(R.id.btn_aff)
    public void onViewClicked() {
        // Boolean.TRUE.equals treats null the same as false, which covers a click that arrives
        // before the verify reply.
        if (Boolean.TRUE.equals(mResult)) {
            //跳转到“摄影师认证页面”
            startActivity(new Intent(mContext, YpPhontGraplerAuthDocActivity.class));
        } else {
            MyToast.show("请先进行实名认证");
            startActivity(new Intent(mContext, WoDe_Authentication_Activity.class));
        }
        // The screen finishes after either branch, so going back skips this gate.
        finish();
    }

    //实名认证后刷新token
    private void requestUserRefreshToken() {
        // Reads the stored token again rather than using the field, and sends it as expiresToken
        // with no Authorization header. An empty token means no request is made.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        if (token.equals("")) {
            return;
        }
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "User.RefreshToken")
                .addParams("expiresToken", token)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), btn_aff) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // The returned Token replaces the stored "token" value.
                        String Tokens = response.Token;
                        // 保存新生成的token
                        SharedPrefsUtil.putValue(Photographer_RenZheng_Activity.this, "token", Tokens);
                    }
                });
    }

}
