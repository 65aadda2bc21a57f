/*
 * Rebinds the user's phone in two stages, and the isBind and isBindCode flags record which stage
 * is active. In stage one, the typed number has to match the saved "phoneno"; a passed captcha
 * then calls requestUserChangePhoneNo, and the code entered is checked by
 * requestUserChangePhoneNoVerify. A successful check clears the form and sets both flags. From
 * then on, a passed captcha goes to the presenter's sendUserBindPhoneNo with the chosen country
 * prefix, and the code is checked by requestUserBindPhoneNoVerify, which saves the new number and
 * closes the screen. The presenter reports through getPhoneNo, and a country picker launched with
 * request code 111 replaces phonePrefix.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.CaptchaUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPReBindPhoneNumPresenter;
import com.cydaria.yaopai.mvp.views.YPReBindPhoneNumView;
import com.cydaria.yaopai.view.myview.AntiShake;
import com.cydaria.yaopai.view.myview.TimerCount;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class WoDe_ReBindActivity extends AbstractBaseActivity<YPReBindPhoneNumPresenter, YPReBindPhoneNumView> implements YPReBindPhoneNumView {

    @BindView(R.id.et_pwd)
    EditText etNum;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;
    @BindView(R.id.tv_changepwd_tips)
    TextView tv_changepwd_tips;

    String mphone;
    private TimerCount timer;
    private boolean isBind;
    private boolean isBindCode;
    /**
     * Stays "86" unless a country is picked in PickActivity.
     */
    String phonePrefix = "86";


    @Override
    public void initView() {
        timer = new TimerCount(60000, 1000, tvNum, true);
        tv_next.setText("完成");
        etPhone.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        etNum.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        // Limits the code field to at most 6 characters.
        etNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }
    @Override
    public void initData() {
        // The saved number is placed in the field, and stage one later compares the typed number
        // with this same saved value.
        String phoneno = SPUtils.getString("phoneno");
        etPhone.setText(phoneno);

        tv_changepwd_tips.setText(R.string.rebind_tips);
        tv_changepwd_tips.setVisibility(View.VISIBLE);
    }
    @Override
    protected void initListener() {
        // s is the captcha validation result. In the bind stage it goes to the presenter on the UI
        // thread; otherwise it is sent as NECaptchaValidate when requesting the change code.
        CaptchaUtils.setOnIsValidateSuccess(s -> {
            if (isBindCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getPresenter().sendUserBindPhoneNo(mphone, phonePrefix, s);
                    }
                });
            }else {
                requestUserChangePhoneNo(s);
            }
        });
    }
    @OnClick({R.id.tv_num, R.id.tv_next,R.id.tv_countryCode})
    public void onViewClicked(View view) {
        // The click is ignored whenever AntiShake.check returns true for this view id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_num:
                mphone = etPhone.getText().toString().trim();
                // An empty number or one rejected by UiUtils.isMobile ends this click with no
                // message.
                if (!TextUtils.isEmpty(mphone) && UiUtils.isMobile(mphone)) {
                    if (!isBind) {
                        String phoneno = SPUtils.getString("phoneno");
                        // In stage one, the captcha opens only for the saved number; any other
                        // number shows a toast.
                        if (phoneno.equals(mphone)) {
                            CaptchaUtils.initCaptcha(this);
                        }else {
                            MyToast.show("请先输入正确的手机号");
                        }
                    }else {
                        CaptchaUtils.initCaptcha(this);
                    }
                }
                break;
            case R.id.tv_next:
                //完成
                String num = etNum.getText().toString().trim();
                mphone = etPhone.getText().toString().trim();
                // An empty code shows a toast, and no request is sent.
                if (!TextUtils.isEmpty(num)) {
                    if (isBind) {
                        requestUserBindPhoneNoVerify(num);
                    }else {
                        String phoneno = SPUtils.getString("phoneno");
                        if (phoneno.equals(mphone)) {
                            requestUserChangePhoneNoVerify(num);
                        } else {
                            MyToast.show("请先输入原有手机号");
                        }
                    }
                } else {
                    MyToast.show("验证码不能为空");
                }
                break;
            case R.id.tv_countryCode:
                // The result is handled in onActivityResult under request code 111.
                startActivityForResult(new Intent(getApplicationContext(),
                        PickActivity.class), 111);
                break;
        }
    }
    /**
     * Stage-two check that sends the new number with its code; on success the new number replaces
     * the saved "phoneno" and the activity finishes.
     */
    private void requestUserBindPhoneNoVerify(String num) {
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.BindPhoneNoVerify")
                .addParams("phoneNo", mphone)
                .addParams("code", num)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), etPhone) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            MyToast.show("重置成功");
                            SPUtils.save("phoneno",mphone);
                            finish();
                        }
                    }
                });
    }
    /**
     * Stage-one request that asks the server to start the phone change for mphone; here num
     * carries the captcha validation string, not the SMS code.
     */
    public void requestUserChangePhoneNo(String num) {
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.ChangePhoneNo")
                .addParams("phoneNo", mphone)
                .addParams("NECaptchaValidate",num)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), etPhone) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            //验证码计时
                            timer.start();
                        }
                    }
                });
    }
    /**
     * Stage-one check of the SMS code that moves the screen into the bind stage when it succeeds.
     */
    public void requestUserChangePhoneNoVerify(String num) {
        String token = SharedPrefsUtil.getValue(this, "token", "");
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.ChangePhoneNoVerify")
                .addParams("code", num)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), etPhone) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            etPhone.setText("");
                            etNum.setText("");
                            etPhone.setHint("请输入新的手机号");
                            etNum.setHint("请输入您的验证码");
                            tv_next.setText("完成");
                            // The countdown is cancelled and its finish handler is run, so tvNum
                            // is ready for the new number.
                            timer.cancel();
                            timer.onFinish();
                            // Both flags are set, so the next captcha success goes to the
                            // presenter and the next "完成" goes to requestUserBindPhoneNoVerify.
                            isBind = true;
                            isBindCode = true;
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the picker started with code 111 changes phonePrefix, and
        // the picked country's code is stored as a string.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(intent.getStringExtra(
                    "country"));
            phonePrefix = "" + country.code;
        }
    }
    @Override
    public void getPhoneNo(boolean hasPhoneNo) {
        // When the presenter reports true, the bind stage begins and the countdown starts; false
        // leaves the state unchanged.
        if (hasPhoneNo) {
            isBind = true;
            timer.start();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_rebind;
    }
    @Override
    public YPReBindPhoneNumPresenter getPresenter() {
        return new YPReBindPhoneNumPresenter(this);
    }

}
