/*
 * Resets a forgotten password. The phone number and SMS code arrive as the intent extras phone and
 * num, and the two password fields are compared and checked locally before
 * User.ResetPasswordWithPhoneNoVerify is called. A successful reset closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.zhy.http.okhttp.OkHttpUtils;

//忘记密码重置密码
public class WoDe_ConfirmPwd_Activity extends AbstractBaseActivity {


    @BindView(R.id.custoolbar)
    CustomToolBar custoolbar;
    @BindView(R.id.tv_countryCode)
    TextView tv_countryCode;
    /**
     * Read by changePwd as the new password, whatever its id suggests.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Repeat of the new password, compared with etPhone.
     */
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmpwd;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                changePwd();
                break;
        }
    }

    //发送接口：修改密码
    private void changePwd() {
        String usepwd = etPhone.getText().toString().trim();
        String re_use_pwd = etPwd.getText().toString().trim();
        Intent intent = getIntent();
        // Phone and code come from the previous screen; getStringExtra gives null when an extra is
        // absent.
        String phone = intent.getStringExtra("phone");
        String code = intent.getStringExtra("num");
        // The empty check comes first, so the equality and format checks below only see non-empty
        // input.
        if (TextUtils.isEmpty(usepwd) || TextUtils.isEmpty(re_use_pwd)) {
            MyToast.show("密码不能为空");
            return;
        }

        // Both entries must match exactly after trimming before UiUtils.isPWD checks the format.
        if (usepwd.equals(re_use_pwd)) {
            if (UiUtils.isPWD(usepwd)) {
                //修改密码
                OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                        .addParams("api", "User.ResetPasswordWithPhoneNoVerify")
                        .addParams("code", code)
                        .addParams("passWord", usepwd)
                        .addParams("phoneNo", phone)
                        .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), etPhone) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // A false Success keeps the screen open for another try, and the message
                        // points the user back to the code from the previous screen.
                        if (response.Success) {
                            MyToast.show("重置成功");
                            finish();
                        } else {
                            MyToast.show("重置失败，请检查验证码是否错误");
                        }
                    }
                });
            } else {
                MyToast.show("密码应为数字+字母的组合");
            }


        } else {
            MyToast.show(" 两次密码不一致");
        }
    }
}
