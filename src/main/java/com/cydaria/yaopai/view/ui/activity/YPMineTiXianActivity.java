/*
 * Runs the withdrawal screen. The available balance arrives as an intent extra, the typed amount
 * is checked against it and against a minimum of 100, and a valid amount is posted to the
 * UserWithdraw.Apply API. Each time the screen resumes, it also asks the User.CurrentUser API for
 * the bound payout account; the reply sets the bind label and is passed on when the user opens the
 * bind screen. Both requests carry the stored token in a Bearer header.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

public class YPMineTiXianActivity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.et_change)
    EditText etChange;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Holds the payout account from the last user-info reply; it stays empty until that reply
     * arrives.
     */
    private String beneficiary = "";

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "提现");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提现记录");
        tv_right.setTextColor(getResources().getColor(R.color.letv_color_ff00a0e9));
    }

    @Override
    public void initData() {
        // A missing extra leaves the balance at 0, so any positive amount typed later counts as
        // too large.
        yue = getIntent().getDoubleExtra("yp_icon_mine_mingxi", 0);
        tvYue.setText("￥" + UiUtils.formatNum(yue));
        tvTips.setText(getResources().getString(R.string.tixian_tips));
    }

    /**
     * 提现
     */
    private void requestUserWithdrawApply(String data) {
        String token = SharedPrefsUtil.getValue(this, "token", "");

        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "UserWithdraw.Apply")
                .addParams("amount", data)
                .build()
                .execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(), ll_main) {

                    @Override
                    public void onResponse(AccountBean response, int id) {
                        // A reply with an Id counts as an accepted request; an empty Id is read as
                        // no bound payout account.
                        if (!TextUtils.isEmpty(response.Id)) {
                            MyToast.show("已提交提现申请");
                        } else {
                            MyToast.show("请先绑定支付宝账号");
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        etChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shrinks the font back to 14 and any other text uses 38; the balance
                // warning is only a toast and does not block typing.
                if (s.length() != 0) {
                    // A lone "." or "-" does not parse yet, so it is skipped until more is typed.
                    try {
                        double data = Double.parseDouble(s.toString());
                        // Example: with a balance of 50, typing 6 and then 0 first gives 6 with no
                        // toast, then 60, which shows the warning.
                        if (data > yue) {
                            MyToast.show("可用资金不足");
                        }
                    } catch (NumberFormatException ignored) {
                    }
                    etChange.setTextSize(38);
                } else {
                    etChange.setTextSize(14);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Available balance read in initData; both the live check while typing and the submit check
     * compare against it.
     */
    private double yue;

    @OnClick({R.id.tv_bind, R.id.tv_ok, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind://绑定支付宝
                Intent intent = new Intent(this, WoDe_BindAlipay_Activity.class);
                intent.putExtra("beneficiary", beneficiary);
                startActivity(intent);
                break;
            case R.id.tv_ok://提交
                String data = etChange.getText().toString().trim();
                // A lone dot is rejected here as empty. The balance check runs before the minimum
                // check, so with a balance of 80 an entry of 90 reports insufficient funds, while
                // 50 reports the minimum of 100.
                if (!TextUtils.isEmpty(data) && !".".equals(data)) {
                    if (Double.parseDouble(data) > yue) {
                        MyToast.show("可用资金不足");
                        return;
                    }
                    if (Double.parseDouble(data) < 100) {
                        MyToast.show("提现金额需满100元");
                        return;
                    }
                    // The trimmed text is sent rather than the parsed number, so the server
                    // receives the typed text without surrounding spaces.
                    requestUserWithdrawApply(data);
                } else {
                    MyToast.show("请输入提现金额");
                }
                break;
            case R.id.tv_right://提现记录
                startActivity(new Intent(this, WoDe_TiXianList_Activity.class));
                break;
        }
    }

    /**
     * 用户信息
     */
    private void requestUserCurrentUser() {
        String token = SharedPrefsUtil.getValue(this, "token", "");

        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Asset.Available,Asset.Beneficiary")
                .build()
                .execute(new GenericsCallback<AccountBean>(new JsonGenericsSerializator(), ll_main) {

                    @Override
                    public void onResponse(AccountBean response, int id) {
                        // Only a non-empty account changes the label; nothing sets it back, so it
                        // keeps its last text.
                        beneficiary = response.Asset.Beneficiary;
                        if (beneficiary != null && !beneficiary.equals("")) {
                            tvBind.setText("已绑定支付宝");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // Fetching on every resume means that coming back from the bind screen refreshes
        // beneficiary and the label.
        super.onResume();
        requestUserCurrentUser();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_tixian;
    }
}
