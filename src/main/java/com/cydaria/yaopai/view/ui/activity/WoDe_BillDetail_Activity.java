/*
 * Shows the details of one account bill entry. initData reads the "billdetail" id and the
 * "istixian" flag from the launching Intent and sends one of two requests: a withdrawal lookup or
 * a funds-history lookup. The history response fills the amount, time and id. Depending on whether
 * its Type contains "Tutorial" or "Article", it then sends a second request for the linked order
 * or tip record, so two responses fill one screen. Three mapping methods turn server enum strings
 * into Chinese labels and fall back to the raw string for unknown values.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class WoDe_BillDetail_Activity extends BaseActivity {


    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_payamount)
    RelativeLayout rlPayamount;
    @BindView(R.id.tv_inorout)
    TextView tv_inorout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_way)
    TextView tv_way;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_finalpaynum)
    TextView tv_finalpaynum;
    @BindView(R.id.tv_billprice)
    TextView tv_billprice;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Set once in initData; true means the id extra is a withdrawal id, and that decides which
     * request fills the screen.
     */
    private boolean istixian;

    @Override
    public void initView() {

        setToolbarNoEN(R.id.toolbar, "账单详情");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String billdetail = intent.getStringExtra("billdetail");
        // Defaults to false when the extra is absent, so the funds-history path is the default.
        istixian = intent.getBooleanExtra("istixian", false);

        if (istixian) {
            requestUserWithdrawGet(billdetail);
        } else {
            requestUserFundsConsumptionHistoryGet(billdetail);
        }

    }

    /**
     * Maps a withdrawal state to its label; any other value is shown unchanged, so a new server
     * state still appears as its raw name.
     */
    private void payState(String state) {
        String string = state;
        if ("None".equals(state)) {
            string = "待受理";
        } else if ("Accepted".equals(state)) {
            string = "已受理";
        } else if ("Completed".equals(state)) {
            string = "已完成";
        } else if ("Closed".equals(state)) {
            string = "不允受理/关闭";
        }
        tvState.setText(string);
    }

    /**
     * Maps a bill type to its label with the same fallback to the raw value.
     */
    private void billState(String type) {
        String string = type;
        if ("None".equals(type)) {
            string = "无";
        } else if ("TutorialOrder".equals(type)) {
            string = "课程订单";
        } else if ("UserWithdraw".equals(type)) {
            string = "用户提现";
        } else if ("TutorialOrderPay".equals(type)) {
            string = "课程订单支付";
        } else if ("ArticleTip".equals(type)) {
            string = "文章打赏";
        } else if ("ArticleTipPay".equals(type)) {
            string = "文章打赏支付";
        }
        tvType.setText(string);
    }

    /**
     * Maps a payment channel to its label; unmatched channels are displayed as sent by the server.
     */
    private void payWayState(String way) {
        String string = way;
        if ("None".equals(string)) {
            string = "无";
        } else if ("AlipayApp".equals(string)) {
            string = "支付宝 APP";
        } else if ("AlipayWeb".equals(string)) {
            string = "支付宝 Web";
        } else if ("WeChatApp".equals(string)) {
            string = "微信 APP";
        } else if ("WeChatWeb".equals(string)) {
            string = "微信 Web";
        } else if ("IapBalance".equals(string)) {
            string = "内购余额";
        } else if ("Special".equals(string)) {
            string = "特殊";
        } else if ("AssetBalance".equals(string)) {
            string = "帐户余额";
        }
        tv_way.setText(string);
    }

    /**
     * Fetches the order or tip record linked to a history entry; api is either "TutorialOrder.Get"
     * or "ArticleTip.Get". Only the tutorial order asks for Discount and Price. For
     * "ArticleTip.Get" the coupon and pay-amount rows are hidden instead, because those fields
     * were not requested.
     */
    private void requestTutorialPaidHistoryGet(String id, final String api) {
        PostFormBuilder fields = NetUtils.getPostFormBuilder()
                .addParams("api", api);
        if (api.equals("TutorialOrder.Get")) {
            fields.addParams(
                    "fields",
                    "Id,Title,Buyer.Nickname,PaymentChannel,Payment,Discount,Price");
        } else {
            fields.addParams("fields", "Id,Title,Buyer.Nickname,PaymentChannel,Payment");
        }

        fields.addParams("id", id)
                .build()
                .execute(
                        new GenericsCallback<TutorialBean>(
                                new JsonGenericsSerializator(), ll_main) {
                            @Override
                            public void onResponse(TutorialBean response, int id) {


                                tv_name.setText(response.Title);
                                tv_user.setText(response.Buyer.Nickname);

                                payWayState(response.PaymentChannel);
                                // Payment is concatenated as received, with no number formatting,
                                // unlike the amount on the withdrawal path.
                                tv_finalpaynum.setText("￥" + response.Payment);

                                if (api.equals("TutorialOrder.Get")) {
                                    tv_discount.setText("￥" + response.Discount);
                                    tv_billprice.setText("￥" + response.Price);
                                } else {
                                    rlCoupon.setVisibility(View.GONE);
                                    rlPayamount.setVisibility(View.GONE);
                                }

                            }
                        });
    }

    /**
     * Loads one funds-history entry by id and fills the income section. It may chain into
     * requestTutorialPaidHistoryGet for the details of the linked order or tip.
     */
    private void requestUserFundsConsumptionHistoryGet(String billdetail) {

        NetUtils.getPostFormBuilder()
                .addParams("api", "UserFunds.HistoryGet")
                .addParams(
                        "fields",
                        "Id,Funds,CreatedAt,Increased,Description,State,Type,UpdatedAt,UserId")
                .addParams("id", billdetail)
                .build()
                .execute(
                        new GenericsCallback<TutorialBean>(
                                new JsonGenericsSerializator(), ll_main) {
                            @Override
                            public void onResponse(TutorialBean response, int id) {

                                // The income section is shown only on this path; the withdrawal
                                // path hides it.
                                ll_income.setVisibility(View.VISIBLE);
                                boolean increased = response.Increased;
                                if (increased) {
                                    tv_inorout.setText("入账金额");

                                    // Only incoming funds get a "+" prefix; outgoing funds are
                                    // printed without any prefix added.
                                    tv_price.setText("+" + response.Funds);
                                } else {
                                    tv_inorout.setText("出账金额");
                                    tv_price.setText("" + response.Funds);
                                }

                                tvTime.setText(DateUtil.formatTime(response.CreatedAt));

                                // The entry's State value is passed as the id of the linked record
                                // in the follow-up request.
                                String billID = response.State;
                                // The state row is hidden here; only the withdrawal path fills
                                // tvState through payState.
                                rlState.setVisibility(View.GONE);
                                tvId.setText(response.Id);

                                billState(response.Type);

                                // "TutorialOrder" and "TutorialOrderPay" both go to
                                // TutorialOrder.Get, and "ArticleTip" and "ArticleTipPay" both go
                                // to ArticleTip.Get. Types such as "UserWithdraw" or "None" match
                                // neither check and send no second request.
                                if (response.Type.contains("Tutorial")) {

                                    requestTutorialPaidHistoryGet(billID, "TutorialOrder.Get");

                                } else if (response.Type.contains("Article")) {

                                    requestTutorialPaidHistoryGet(billID, "ArticleTip.Get");
                                }

                            }
                        });
    }

    /**
     * Loads one withdrawal by id. The screen labels it as outgoing money with the fixed type "提现",
     * and the state row is filled from the withdrawal state.
     */
    private void requestUserWithdrawGet(String tixian) {

        NetUtils.getPostFormBuilder()
                .addParams("api", "UserWithdraw.Get")
                .addParams("fields", "Id,Amount,Commission,Actual,CreatedAt,CompletedAt,State,UserId")
                .addParams("id", tixian)
                .build()
                .execute(
                        new GenericsCallback<TutorialBean>(
                                new JsonGenericsSerializator(), ll_main) {
                            @Override
                            public void onResponse(TutorialBean response, int id) {

                                tv_inorout.setText("出账金额");
                                // The amount goes through UiUtils.formatNum, unlike the history
                                // path, which prints Funds raw.
                                tv_price.setText("￥" + UiUtils.formatNum(response.Amount));
                                ll_income.setVisibility(View.GONE);
                                tvType.setText("提现");
                                tvTime.setText(DateUtil.formatTime(response.CreatedAt));
                                tvId.setText(response.Id);

                                payState(response.State);

                            }
                        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_billdetail;
    }
}
