package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPRealNameApplyPresenter;
import com.cydaria.yaopai.mvp.views.YPRealNameApplyView;

import java.net.URLEncoder;
import java.util.List;

/**
 * Activity - 实名认证(申请)
 */
public class WoDe_Authentication_Activity extends AbstractBaseActivity<YPRealNameApplyPresenter, YPRealNameApplyView>
        implements YPRealNameApplyView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Each call builds a new presenter, so the submit request uses a fresh instance.
     */
    @Override
    public YPRealNameApplyPresenter getPresenter() {
        return new YPRealNameApplyPresenter(this);
    }


    /**
     * 跳转支付宝完成认证
     */
    private void doVerify(String initResult) {
        // The screen closes after handing off to Alipay, so the verification result is not
        // received here.
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The result is URL-encoded so it travels intact as the single url query value inside
            // the scheme URL.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(initResult)));
            this.startActivity(intent);
            finish();

        } else {
            // Agreeing opens the Alipay mobile site and closes this screen; declining only
            // dismisses the dialog and keeps the form open.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://m.alipay.com"));
                        this.startActivity(intent);
                        finish();
                    }).setNegativeButton("算了", (dialog, which) -> dialog.dismiss()).show();
        }
    }

    /**
     * 判断支付宝客户端是否已安装
     *
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_authentication;
    }

    @OnClick({R.id.tv_xieyi, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                // The agreement is a bundled asset page opened in the web page screen.
                WoDe_ServiceActivity.start(this, "file:////android_asset/xieyi.html", "邀拍认证协议");
                break;
            case R.id.tv_submit:

                // Both inputs are trimmed, so whitespace-only entries count as empty.
                String name = etName.getText().toString().trim();
                String num = etNum.getText().toString().trim();

                // Checks run in order (name, ID number, checkbox), and the first failure shows its
                // toast and stops. The ID number's format is not checked here.
                if (TextUtils.isEmpty(name)) {
                    MyToast.show("请填写您的真实姓名");
                    return;
                }

                if (TextUtils.isEmpty(num)) {
                    MyToast.show("请填写您的身份证号");
                    return;
                }

                // The agreement checkbox must be checked before submitting.
                if (!cbCheck.isChecked()) {
                    MyToast.show("请阅读并同意邀拍认证协议");
                    return;
                }

                getPresenter().getRealNameApply(num, name);

                break;
        }
    }

    /**
     * Entry point for other screens; no extras are needed.
     */
    public static void start(Context cxt) {
        Intent in = new Intent(cxt, WoDe_Authentication_Activity.class);
        cxt.startActivity(in);
    }

    @Override
    public void setRealNameApply(String alipayInit) {
        // An empty or null result is ignored without a message, leaving the user on the form.
        if (!TextUtils.isEmpty(alipayInit)) {
            doVerify(alipayInit);
        }
    }
}
