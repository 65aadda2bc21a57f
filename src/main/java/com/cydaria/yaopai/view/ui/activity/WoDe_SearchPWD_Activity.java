/*
 * Runs the forgot-password flow by phone. Tapping tv_num checks the number with User.CheckPhoneNo,
 * and for a registered number starts a captcha through CaptchaUtils; the success listener set in
 * initListener then calls getNum, which requests the SMS code with the captcha token and country
 * prefix and starts a 60-second countdown on tv_num. Tapping tv_next sends the phone and code to
 * PhoneNoCode.Verify and, if they pass, passes both to WoDe_ConfirmPwd_Activity and closes. The
 * country picker result changes the prefix used by getNum.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.CaptchaUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.netease.nis.captcha.Captcha;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

public class WoDe_SearchPWD_Activity extends AbstractBaseActivity {
    /*
     *      忘记密码页面
     *
     */

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_next)
    TextView tvNext;


    /**
     * Phone and code from the last tv_next tap, read later by RequestPhoneNoCodeVerify and its
     * callback.
     */
    private String login_phone;
    private String login_num;

    @BindView(R.id.custoolbar)
    CustomToolBar custoolbar;
    /**
     * Country calling code without "+", "86" until the picker returns another one.
     */
    private String phonePrefix="86";
    private Captcha mCaptcha;



    @Override
    public void initView() {
        custoolbar.setTitle("找回密码");
        //限制手机号码输入框为电话号码类型
        etPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        //限制验证码只能输入纯数字：
        etPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the code at 6 characters; tv_next checks only that it is not empty.
        etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//最多限制输入6个字符
    }

    @Override
    protected void initListener() {
        // The captcha success callback supplies the validate token that getNum sends as
        // NECaptchaValidate.
        CaptchaUtils.setOnIsValidateSuccess(new CaptchaUtils.isValidateSuccess() {
            @Override
            public void isValidateSuccess(String validate) {
                getNum(validate);
            }
        });
    }

    private void getNum(String captchaValidate) {
        // Reads the phone again, since it may have changed after checkPhone ran.
        login_phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(login_phone) || !UiUtils.isMobile(login_phone)) {
            MyToast.show("请填写正确的手机号码");
        } else {
            NetUtils.getPostFormBuilder().addParams("api", "User.ResetPasswordWithPhoneNo")
                    .addParams("phoneNo", login_phone)
                    .addParams("NECaptchaValidate",captchaValidate)
                    .addParams("phonePrefix", phonePrefix)
                    .build()
                    .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),etPhone) {
                        @Override
                        public void onResponse(StateBean response, int id) {
                            if (response.Success) {
                                MyToast.show("已发送");
                                // 60000 ms in total with a 1000 ms step gives 60 ticks shown on
                                // tvNum.
                                TimerCount timerCount = new TimerCount(60000, 1000, tvNum, true);
                                timerCount.start();
                            } else {
                                MyToast.show("请输入正确的手机号");
                            }
                        }
                    });
        }
    }

    /**
     * 检测手机是否存在
     */
    private void checkPhone() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !UiUtils.isMobile(phone)) {
            MyToast.show("请填写正确的手机号码");
            return;
        }

        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "User.CheckPhoneNo")/*验证用户当前手机号是否可用*/
                .addParams("phoneNo", phone)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),etPhone) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Result true means the number is not taken, which here means there is no
                        // account to reset, so only false goes on to the captcha.
                        if (!response.Result) {
                            //手机号已注册，先进行人机验证再获取验证码
                            CaptchaUtils.initCaptcha(WoDe_SearchPWD_Activity.this);
                        } else {
                            MyToast.show("该手机号尚未注册");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_num, R.id.tv_next,R.id.tv_countryCode})
    public void onViewClicked(View view) {
        // AntiShake.check returning true marks a repeated tap on the same view, and that tap is
        // ignored.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.tv_num:   //获取验证码
                checkPhone();

                break;
            case R.id.tv_next:  //点击验证下一步
                login_num = etPwd.getText().toString().trim();
                login_phone = etPhone.getText().toString().trim();
                // Both a valid mobile number and a non-empty code are required before the verify
                // request is sent.
                if (TextUtils.isEmpty(login_phone) || !UiUtils.isMobile(login_phone) || TextUtils.isEmpty(login_num)) {
                    MyToast.show("手机号或验证码不能为空");
                    return;
                }
                RequestPhoneNoCodeVerify();
                break;
            case R.id.tv_countryCode:
                Intent pick = new Intent(getApplicationContext(), PickActivity.class);
                // Request code 111 is matched in onActivityResult to read the chosen country.
                startActivityForResult(pick, 111);
                break;
        }
    }

    /**
     * Verifies the code for the ResetPassword type using login_phone and login_num, so those
     * fields must be set first, as the tv_next branch does.
     */
    public void RequestPhoneNoCodeVerify() {

        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "PhoneNoCode.Verify")/*验证用户当前手机号验证码是否正确*/
                .addParams("phoneNo", login_phone)
                .addParams("code", login_num)
                .addParams("type", "ResetPassword") /*是否是修改密码，或者重设密码。*/
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),etPhone) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Result) {
                            // The next screen receives the phone and the verified code; finish
                            // drops this screen from the back stack.
                            Intent intent = new Intent(WoDe_SearchPWD_Activity.this, WoDe_ConfirmPwd_Activity.class);
                            intent.putExtra("phone", login_phone);
                            intent.putExtra("num", login_num);
                            startActivity(intent);
                            finish();
                        } else {
                            MyToast.show("验证码不正确");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 111 changes the prefix: country code 44 gives phonePrefix
        // "44" and the label "+44". Every other result goes to UMShareAPI.
        if (requestCode == 111 && RESULT_OK == resultCode) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            phonePrefix = country.code + "";
            tv_countryCode.setText("+" + country.code);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_rebind;
    }

    @Override
    public void initData() {

    }
}
