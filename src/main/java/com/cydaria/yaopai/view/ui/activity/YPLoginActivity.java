/*
 * Phone-number login and registration screen: the user picks a country code, asks for an SMS code
 * and submits it, while a presenter does the network work and calls back into the setter methods
 * here. Asking for a code first calls getCheckPhoneNo, and setCheckPhoneNo then sets isLogin and
 * requests either a register code or a login code, so the later submit goes to getLogin or
 * getRegister. A returned token is stored, and the screen then hands over to MainActivity after a
 * login or to YPInfoLeadActivity after a registration.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPLoginWithPhoneNoPresenter;
import com.cydaria.yaopai.mvp.views.YPLoginWithPhoneNoView;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.cydaria.yaopai.view.myview.YPPolicyClickableSpan;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * desc  : 登陆页
 */
public class YPLoginActivity extends AbstractBaseActivity<YPLoginWithPhoneNoPresenter,YPLoginWithPhoneNoView> implements CustomToolBar.OnLeftClickListener,YPLoginWithPhoneNoView {
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_countryCode)
    TextView tvCountryCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    /**
     * Passed to both code requests in setCheckPhoneNo; only loginGetCode assigns it.
     */
    private String mValidate;//行为验证id
    private String phoneNo;//手机号
    private String code;//验证码
    /**
     * Sent only with register-code requests, and replaced by the picked country's code: picking
     * code 44 makes it "44" and the label "+44".
     */
    private String phonePrefix = "86";
    /**
     * Chooses the submit path and starts true, so a submit made before any setCheckPhoneNo answer
     * goes to getLogin.
     */
    private boolean isLogin = true;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initPolicy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        ctbBar.setOnLeftClickListener(this);
    }

    private void initPolicy() {
        SpannableString leftSpanableString = new SpannableString("《用户服务协议》");
        // The span covers characters 0 to 8, the whole eight-character title including its
        // brackets; the second span below covers 0 to 6 of a six-character title.
        leftSpanableString.setSpan(new YPPolicyClickableSpan(this,"agreement"),0,8,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.append(leftSpanableString);
        tvPolicy.append("和");
        SpannableString centerSpanableString = new SpannableString("《隐私政策》");
        centerSpanableString.setSpan(new YPPolicyClickableSpan(this,"policy"),0,6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPolicy.append(centerSpanableString);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void loginGetCode(String validate) {
        mValidate = validate;
        String phoneNo = etPhone.getText().toString().trim();
        getPresenter().getCheckPhoneNo(phoneNo);
    }

    @OnClick({R.id.tv_countryCode, R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {

        //防止多次点击
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_countryCode:
                // The picked country comes back in onActivityResult under request code 111.
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    MyToast.show("请填入手机号");
                } else {
                    String phoneNo = etPhone.getText().toString().trim();
                    // Only checks the number here; setCheckPhoneNo decides which code request
                    // follows.
                    getPresenter().getCheckPhoneNo(phoneNo);
                }

                break;
            case R.id.tv_login://登录
                String phoneNo = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNo)) {
                    MyToast.show("请填入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    MyToast.show("请填入验证码");
                } else {
                    // Uses the path chosen by the last setCheckPhoneNo result; both calls take the
                    // trimmed phone number and code.
                    if (isLogin) {
                        getPresenter().getLogin(phoneNo, code);
                    } else {
                        getPresenter().getRegister(phoneNo, code);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onTitleLeft() {
        EventBus.getDefault().post(new YPSpendYBViewMoreEvent(0));
        finish();
    }


    @Override
    public YPLoginWithPhoneNoPresenter getPresenter() {
        // Each call builds a new presenter bound to this view, so no presenter is kept between
        // calls.
        return new YPLoginWithPhoneNoPresenter(this);
    }

    @Override
    public void setLoginCode(boolean code) {
        if (code) {
            // Starts TimerCount with 60 * 1000 = 60000 and 1000 on the get-code button; a false
            // result starts nothing.
            new TimerCount(60 * 1000, 1000, tvGetCode, true).start();
        }
    }

    @Override
    public void setLogin(String token) {
        if (token != null) {
            SPUtils.save("token", token);
            MyToast.show("登录成功");
            MobclickAgent.onEvent(YPLoginActivity.this, "login");
            SPUtils.save("showVip",true);
            // Other activities are finished through AppManager before MainActivity starts, and
            // this screen finishes itself afterwards.
            AppManager.getAppManager().finishAlltopActivity();
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }

    }

    @Override
    public void setCheckPhoneNo(boolean code) {
        String phoneNo = etPhone.getText().toString().trim();
        // True means the number must be registered, so a register code is requested with the
        // country prefix; false requests a login code without the prefix.
        if (code) {
            isLogin=false;
            getPresenter().getRegisterCode(phoneNo, mValidate, phonePrefix);
        } else {
            isLogin=true;
            getPresenter().getLoginCode(phoneNo, mValidate);
        }
    }

    @Override
    public void setRegisterCode(boolean code) {
        if (code) {
            new TimerCount(60 * 1000, 1000, tvGetCode, true).start();
        }
    }

    @Override
    public void setRegister(String token) {
        if (token != null) {
            MyToast.show("登录成功");
            MobclickAgent.onEvent(YPLoginActivity.this, "sign_in");
            SPUtils.save("token", token);
            Intent intent = new Intent();
            SPUtils.save("showVip",true);
            // Broadcast with action com.yaopai.loginreceiver and isHomeButton true; unlike
            // setLogin, no activities are cleared, and the user goes on to YPInfoLeadActivity.
            intent.setAction("com.yaopai.loginreceiver");
            intent.putExtra("isHomeButton",true);
            sendBroadcast(intent);
            YPInfoLeadActivity.start(this);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other case, including a cancelled country pick, is handed to UMShareAPI so share
        // or auth results still reach it.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String json = data.getStringExtra("country");
            Country country = Country.fromJson(json);
            phonePrefix = country.code + "";
            tvCountryCode.setText("+" + country.code);
        }
        else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 启动Activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, YPLoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context such
        // as the application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_login;
    }
}
