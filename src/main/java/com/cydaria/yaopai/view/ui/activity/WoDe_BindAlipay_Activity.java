/*
 * Lets the user bind or change an Alipay account by first requesting a verification code and then
 * submitting that code together with the account. Both network calls post to the same base URL,
 * with a bearer token read from shared preferences and an "api" parameter naming the operation.
 * onViewClicked validates the input fields before either call is sent. A successful code request
 * starts a countdown on the get-code button, and a successful bind closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.zhy.http.okhttp.OkHttpUtils;

public class WoDe_BindAlipay_Activity extends BaseActivity {

    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.et_username)
    EditText etUsername;//支付宝账号
    @BindView(R.id.et_num)
    EditText etNum;//验证码
    @BindView(R.id.tv_tips)
    TextView tvTips;//提示消息
    @BindView(R.id.ll_main)
    LinearLayout ll_main;//主界面
    @BindView(R.id.tv_getnum)
    TextView tvGetnum;//获取验证码
    @BindView(R.id.tv_ch)
    TextView tv_ch;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_bindalipay;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "绑定支付宝");
    }
    @Override
    public void initData() {
        // A non-empty "beneficiary" extra only changes the heading to the modify-account text; the
        // input field is not prefilled.
        String beneficiary = getIntent().getStringExtra("beneficiary");
        if (beneficiary != null && !beneficiary.equals("")) {
            tv_ch.setText("修改已绑定账户");
        }
        tvTips.setText(getResources().getString(R.string.bind_tips));
    }

    private void requestBindAlipay(String code, String beneficiary) {
        // When no token is stored, the empty default makes the header just "Bearer ".
        String token = SharedPrefsUtil.getValue(WoDe_BindAlipay_Activity.this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "UserFunds.ChangeBeneficiaryWithPhoneNoVerify")
                .addParams("code", code)
                .addParams("beneficiary", beneficiary)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_main) {

                    @Override
                    public void onResponse(StateBean bean, int id) {

                        // Only a successful response is acted on; when Success is false the screen
                        // stays open and this method shows no message.
                        if (bean.Success) {
                            MyToast.show("绑定成功");
                            finish();
                        }
                    }
                });
    }

    private void requestSendCode() {
        String token = SharedPrefsUtil.getValue(WoDe_BindAlipay_Activity.this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "UserFunds.ChangeBeneficiaryWithPhoneNo")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), ll_main) {

                    @Override
                    public void onResponse(StateBean bean, int id) {

                        if (bean.Success) {
                            // Counts 60000 ms in 1000 ms ticks, which is a 60-second countdown on
                            // tvGetnum.
                            new TimerCount(60000, 1000, tvGetnum, true).start();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_getnum, R.id.iv_ok})
    public void onViewClicked(View view) {
        // Read once for both buttons; trimming means an account made only of spaces counts as
        // empty.
        String beneficiary = etUsername.getText().toString().trim();//获取支付宝帐号
        switch (view.getId()) {
            case R.id.tv_getnum:
                if (!TextUtils.isEmpty(beneficiary)) {
                    // A code is requested only if the account looks like a mobile number or an
                    // email address, as judged by UiUtils.
                    if (UiUtils.isMobile(beneficiary) || UiUtils.isEmail(beneficiary)) {
                        requestSendCode();
                    } else {
                        MyToast.show("请填写正确的手机号或邮箱");
                        return;
                    }
                } else {
                    MyToast.show("请填写支付宝账号");
                }
                break;
            case R.id.iv_ok:
                String code = etNum.getText().toString().trim();
                // Binding needs both a non-empty account and a non-empty code; the code's format
                // is not checked here.
                if (!TextUtils.isEmpty(beneficiary)) {
                    if (!TextUtils.isEmpty(code)) {
                        requestBindAlipay(code, beneficiary);
                    } else {
                        MyToast.show("请输入正确的验证码");
                        return;
                    }
                } else {
                    MyToast.show("请填写支付宝账号");
                }
                break;

        }
    }

}
