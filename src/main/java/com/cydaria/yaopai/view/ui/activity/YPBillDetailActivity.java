/*
 * Shows the details of either one bill or one withdrawal, chosen by the "billId" and "isCash"
 * extras that start() puts on the intent. initData asks the presenter for a withdrawal record or a
 * bill. The bill callback fills the shared header fields, then uses the bill type to request a
 * tutorial or article order detail or a series-order detail. Those callbacks fill in the name,
 * buyer, payment way and amounts. Three private helpers turn server enum strings into Chinese
 * labels and pass unknown values through unchanged.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPBillDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderDetailPresenter;
import com.cydaria.yaopai.mvp.views.YPBillDetailView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderDetailView;

public class YPBillDetailActivity extends AbstractBaseActivity<YPBillDetailPresenter, YPBillDetailView>
        implements YPBillDetailView, YPSeriesOrderDetailView {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_way)
    TextView tv_way;
    @BindView(R.id.tv_finalpaynum)
    TextView tv_finalpaynum;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_inorout)
    TextView tv_inorout;
    @BindView(R.id.tv_billprice)
    TextView tv_billprice;
    @BindView(R.id.ll_income)
    LinearLayout ll_income;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.rl_payamount)
    RelativeLayout rlPayamount;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    /**
     * Separate presenter for series orders, created in initData; setBillDetail relies on it
     * already being set when the bill callback arrives.
     */
    private YPSeriesOrderDetailPresenter orderDetailPresenter;

    @Override
    protected void initView() {
    }

    @Override
    public void initData() {

        // getStringExtra gives null when the extra is absent. The boolean defaults to false, so a
        // missing flag loads a normal bill rather than a withdrawal.
        String mBillId = getIntent().getStringExtra("billId");
        boolean isCash = getIntent().getBooleanExtra("isCash", false);
        // Created before either request is sent, so it exists by the time setBillDetail may need
        // it.
        orderDetailPresenter = new YPSeriesOrderDetailPresenter(this);
        if (isCash) {
            getPresenter().getUserWithdrawGet(mBillId);
        } else {
            getPresenter().getBillDetail(mBillId);
        }

    }

    /**
     * Launch helper; the extra keys here must match the ones read back in initData.
     */
    public static void start(Context context, String billId, boolean isCash) {
        Intent starter = new Intent(context, YPBillDetailActivity.class);
        starter.putExtra("billId", billId);
        starter.putExtra("isCash", isCash);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_billdetail;

    }

    /**
     * Each call constructs a new YPBillDetailPresenter bound to this view, so every request made
     * through this method goes through its own presenter instance.
     */
    @Override
    public YPBillDetailPresenter getPresenter() {
        return new YPBillDetailPresenter(this);
    }

    /**
     * Maps a withdrawal state to its label and writes it to tvState. Any value other than the four
     * listed is shown unchanged.
     */
    private void payState(String PaymentState) {
        if ("None".equals(PaymentState)) {
            PaymentState = "待受理";
        } else if ("Accepted".equals(PaymentState)) {
            PaymentState = "已受理";
        } else if ("Completed".equals(PaymentState)) {
            PaymentState = "已完成";
        } else if ("Closed".equals(PaymentState)) {
            PaymentState = "不允受理/关闭";
        }
        tvState.setText(PaymentState);
    }

    /**
     * Maps the bill Type to a label in tvType; for example "SeriesOrder" becomes 套系支付, while an
     * unlisted type is shown as received.
     */
    private void billState(String PaymentState) {
        if ("None".equals(PaymentState)) {
            PaymentState = "无";
        } else if ("TutorialOrder".equals(PaymentState)) {
            PaymentState = "课程订单";
        } else if ("UserWithdraw".equals(PaymentState)) {
            PaymentState = "用户提现";
        } else if ("TutorialOrderPay".equals(PaymentState)) {
            PaymentState = "课程订单支付";
        } else if ("ArticleTip".equals(PaymentState)) {
            PaymentState = "文章打赏";
        } else if ("ArticleTipPay".equals(PaymentState)) {
            PaymentState = "文章打赏支付";
        } else if ("SeriesOrder".equals(PaymentState)) {
            PaymentState = "套系支付";
        }
        tvType.setText(PaymentState);
    }

    /**
     * Maps the payment channel to a label in tv_way; for example "WeChatApp" becomes 微信 APP, and
     * unlisted channels are shown raw.
     */
    private void payWayState(String PaymentState) {
        if ("None".equals(PaymentState)) {
            PaymentState = "无";
        } else if ("AlipayApp".equals(PaymentState)) {
            PaymentState = "支付宝 APP";
        } else if ("AlipayWeb".equals(PaymentState)) {
            PaymentState = "支付宝 Web";
        } else if ("WeChatApp".equals(PaymentState)) {
            PaymentState = "微信 APP";
        } else if ("WeChatWeb".equals(PaymentState)) {
            PaymentState = "微信 Web";
        } else if ("IapBalance".equals(PaymentState)) {
            PaymentState = "内购余额";
        } else if ("Special".equals(PaymentState)) {
            PaymentState = "特殊";
        } else if ("AssetBalance".equals(PaymentState)) {
            PaymentState = "帐户余额";
        }
        tv_way.setText(PaymentState);
    }

    @Override
    public void setBillDetail(TutorialBean entity) {
        // The income block is shown for bills; setUserWithdrawGet hides it.
        ll_income.setVisibility(View.VISIBLE);
        // Increased picks the label and sign: Funds of 12.5 shows "+12.5" when increased.
        // Otherwise Funds is printed as is, with no prefix added.
        if (entity.Increased) {
            tv_inorout.setText("入账金额");
            tv_price.setText(String.format("+%s", entity.Funds));
        } else {
            tv_inorout.setText("出账金额");
            tv_price.setText(String.format("%s", entity.Funds));
        }
        tvTime.setText(DateUtil.formatTime(entity.CreatedAt));

        // The bill's State is not shown as a status (the state row is hidden below). It is passed
        // as the argument of the follow-up detail request.
        String state = entity.State;

        rlState.setVisibility(View.GONE);
        tvId.setText(entity.Id);
        billState(entity.Type);
        // The contains checks run in this order. "TutorialOrder" and "TutorialOrderPay" both hit
        // the first branch and request "TutorialOrder.Get". "ArticleTip" and "ArticleTipPay"
        // request "ArticleTip.Get". "SeriesOrder" goes to the series presenter, and "UserWithdraw"
        // or "None" start no follow-up request.
        if (entity.Type.contains("Tutorial")) {
            getPresenter().getTutorialOrderDetail(state, "TutorialOrder.Get");
        } else if (entity.Type.contains("Article")) {
            getPresenter().getTutorialOrderDetail(state, "ArticleTip.Get");
        } else if (entity.Type.contains("SeriesOrder")) {
            orderDetailPresenter.getSeriesDetail(entity.State);
        }
    }

    /**
     * url is the request name chosen in setBillDetail. Only "TutorialOrder.Get" fills the discount
     * and list price; for article tips the coupon and pay-amount rows are hidden instead.
     */
    @Override
    public void setTutorialDetail(TutorialBean entity, String url) {
        tv_name.setText(entity.Title);
        tv_user.setText(entity.Buyer.Nickname);
        payWayState(entity.PaymentChannel);
        // Amounts are shown with a ￥ prefix in front of the raw value.
        tv_finalpaynum.setText(String.format("￥%s", entity.Payment));
        if (url.equals("TutorialOrder.Get")) {
            tv_discount.setText(String.format("￥%s", entity.Discount));
            tv_billprice.setText(String.format("￥%s", entity.Price));
        } else {
            rlCoupon.setVisibility(View.GONE);
            rlPayamount.setVisibility(View.GONE);

        }


    }

    /**
     * A withdrawal is always outgoing, so the label is fixed and the income block is hidden.
     * Amount goes through UiUtils.formatNum before the ￥ prefix. The state row stays visible here,
     * showing the label from payState.
     */
    @Override
    public void setUserWithdrawGet(TutorialBean entity) {
        tv_inorout.setText("出账金额");
        tv_price.setText(String.format("￥%s", UiUtils.formatNum(entity.Amount)));
        ll_income.setVisibility(View.GONE);
        tvType.setText("提现");
        tvTime.setText(DateUtil.formatTime(entity.CreatedAt));
        tvId.setText(entity.Id);
        payState(entity.State);
    }

    /**
     * Callback for the series-order request; a null entity leaves every field untouched. It fills
     * the same fields as setTutorialDetail, using the series price as the bill price.
     */
    @Override
    public void setSeriesOrderDetail(YPSeriesOrderSearchBean.ResultBean entity) {
        if (entity != null) {
            payWayState(entity.getPaymentChannel());
            tv_billprice.setText(String.format("￥%s", entity.getSeriesPrice()));
            tv_name.setText(entity.getSeriesName());
            tv_user.setText(entity.getBuyer().getNickname());
            tv_finalpaynum.setText(String.format("￥%s", entity.getPayment()));
            tv_discount.setText(String.format("￥%s", entity.getDiscountAmount()));

        }
    }
}
