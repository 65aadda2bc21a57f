/*
 * Shows a series order's refund screen and drives the refund flow from one button whose action
 * depends on the order's refund state. initData reads the order id from the intent and asks the
 * detail presenter for the order. setSeriesOrderDetail stores the result in mBean, relabels the
 * button and fills in the reason, note, refund price and counterpart name. onViewClicked then
 * reads mBean's refund state to submit a refund, withdraw a pending one or delete a completed
 * order, and the refund, cancel and delete callbacks either reload the detail or close the screen.
 * The chosen reason comes back from a dialog as an EventBus event, so the activity registers in
 * initView and unregisters in onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.eventbus.YPGetRefundReasonEvent;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderCancelPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesRefundPresenter;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderCancelView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderDetailView;
import com.cydaria.yaopai.mvp.views.YPSeriesRefundView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.ypdialog.YPRefundReasonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系列订单退款
 */
public class YPSeriesOrderRefundActivity extends AbstractBaseActivity<YPSeriesRefundPresenter, YPSeriesRefundView> implements YPSeriesRefundView, YPSeriesOrderDetailView, YPSeriesOrderCancelView {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_series_title)
    TextView tvSeriesTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_work)
    RelativeLayout rlWork;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.explain)
    TextView explain;
    @BindView(R.id.et_explain)
    EditText etExplain;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.rl_text_state)
    RelativeLayout rlTextState;

    private YPRefundReasonDialog dialog; // 原因弹框
    private String orderId;
    private YPSeriesOrderDetailPresenter orderDetailPresenter;
    /**
     * Last order detail from the server, replaced on every reload; onViewClicked checks it for
     * null before any branch reads it.
     */
    private YPSeriesOrderSearchBean.ResultBean mBean;
    /**
     * Read from shared preferences in initView. When true, the name shows and opens the buyer, the
     * tips are hidden and the confirm button is gone; otherwise the seller is shown.
     */
    private boolean isPhotographerOrder;
    private YPSeriesOrderCancelPresenter ypSeriesOrderCancelPresenter;

    @Override
    protected void initView() {
        // The separate cancel view is hidden in every state; withdrawing a refund goes through
        // tvConfirm instead.
        tvCancel.setVisibility(View.GONE);
        isPhotographerOrder = SPUtils.getBoolean("isPhotographerOrder");
        if (isPhotographerOrder) {
            // INVISIBLE keeps the tips' space in the layout, while GONE removes the confirm button
            // from it.
            tvTips.setVisibility(View.INVISIBLE);
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
        // Registration lets getReason receive the reason picked in the dialog; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // Both presenters take this activity as their view, so their results arrive in
        // setSeriesOrderDetail and delOrder.
        orderDetailPresenter = new YPSeriesOrderDetailPresenter(this);
        ypSeriesOrderCancelPresenter = new YPSeriesOrderCancelPresenter(this);
        // The screen stays empty until this request returns, and mBean stays null until then.
        // Taps on confirm, the name or the work card are ignored before that point.
        orderDetailPresenter.getSeriesDetail(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_series_order_refund;
    }

    /**
     * Opens the screen for one order; the id is read back in initData and used for every request.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, YPSeriesOrderRefundActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public YPSeriesRefundPresenter getPresenter() {
        // Returns a new refund presenter on each call, with this activity as its view.
        return new YPSeriesRefundPresenter(this);
    }

    @Override
    public void refundApply(boolean bean) {
        // On success the detail is fetched again, so the button and banner are redrawn from the
        // server's new refund state rather than closing the screen.
        if (bean) {
            MyToast.show("已提交退款");
            orderDetailPresenter.getSeriesDetail(orderId);
        }
    }

    @Override
    public void refundCancel(boolean boolValue) {
        // A withdrawn refund closes the screen instead of reloading; a false result does nothing.
        if (boolValue) {
            MyToast.show("已取消退款申请");
            finish();
        }
    }

    @OnClick({R.id.tv_reason, R.id.tv_confirm, R.id.tv_name, R.id.rl_work, R.id.tv_service})
    public void onViewClicked(View view) {
        // Reason and service taps need no order data, so only those two get through before the
        // detail has loaded.
        if (mBean == null && view.getId() != R.id.tv_reason && view.getId() != R.id.tv_service) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reason:
                showReasonDialog();
                break;
            case R.id.tv_confirm:
                // The action follows the same refund states setSeriesOrderDetail used to label the
                // button; any other state matches no case and does nothing.
                switch (mBean.getRefundState()) {
                    case "None":
                        String trim = etExplain.getText().toString().trim();
                        // A blank or whitespace-only note is sent as 无, so this request never
                        // carries an empty description.
                        if (TextUtils.isEmpty(trim)) {
                            trim = "无";
                        }
                        String reason = tvReason.getText().toString();
                        // Compares against the literal 请选择 and refuses with a toast; any other
                        // label text, whether chosen in the dialog or loaded from the detail, is
                        // sent as the reason.
                        if (!reason.equals("请选择")) {
                            getPresenter().getSeriesRefund(orderId, reason, trim);
                        } else {
                            MyToast.show("请先选择退款原因");
                        }
                        break;
                    case "Pending":
                    case "Progressing":
                        // Both states allow withdrawing the request; the result arrives in
                        // refundCancel.
                        getPresenter().getSeriesRefundCancel(orderId);
                        break;
                    case "Completed":
                        // For a completed refund, the photographer side only hides the service
                        // link; the other side shows it and requests deletion, answered in
                        // delOrder.
                        if (isPhotographerOrder) {
                            tvService.setVisibility(View.GONE);
                        } else {
                            tvService.setVisibility(View.VISIBLE);
                            ypSeriesOrderCancelPresenter.getDelOrder(orderId);
                        }
                        break;
                }
                break;
            case R.id.tv_service:
                UiUtils.show53IM(mContext);
                break;
            case R.id.tv_name:
                // Opens the counterpart's home page, the same party whose nickname
                // setSeriesOrderDetail put in tvName.
                if (isPhotographerOrder) {
                    YPCarefullySelectedHomePageActivity.start(mContext, mBean.getBuyer().getId());
                } else {
                    YPCarefullySelectedHomePageActivity.start(mContext, mBean.getSeller().getId());
                }
                break;
            case R.id.rl_work:
                YPSeriesDetailActivity.start(YPSeriesOrderRefundActivity.this, mBean.getSeriesId());
                break;
        }
    }

    private void showReasonDialog() {
        // Each tap takes the dialog from getInstance and keeps it in dialog, so getReason can
        // dismiss it.
        dialog = YPRefundReasonDialog.getInstance(YPSeriesOrderRefundActivity.this);
        dialog.show();
    }

    /**
     * Delivered on the main thread, so the TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getReason(YPGetRefundReasonEvent event) {
        String data = event.getData();
        // A null payload leaves the current reason in place and keeps the dialog open.
        if (data != null) {
            tvReason.setText(data);
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while registration is still in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setSeriesOrderDetail(YPSeriesOrderSearchBean.ResultBean bean) {
        mBean = bean;

        Drawable drawable;
        // Each state sets the button label. Pending, Progressing and Completed also show the state
        // banner and fill the reason and note from the server, overwriting anything typed locally.
        switch (mBean.getRefundState()) {
            case "None":
                tvConfirm.setText("提交申请");
                rlTextState.setVisibility(View.GONE);
                break;
            case "Pending":
            case "Progressing":
                tvConfirm.setText("取消退款");
                tvConfirm.setTextColor(getResources().getColor(R.color.color_9));
                tvConfirm.setBackground(getResources().getDrawable(R.drawable.yp_order_tag_white_bg));
                rlTextState.setVisibility(View.VISIBLE);
                tvReason.setText(mBean.getRefundReason());               // 退款原因
                etExplain.setText(mBean.getRefundDescription());       // 退款说明

                tvOne.setText(R.string.yp_series_order_refund_progressing_one);
                tvTwo.setText(R.string.yp_series_order_refund_progressing_two);
                // Only the in-progress state puts an icon at the end of tvOne.
                drawable = getResources().getDrawable(R.mipmap.yp_icon_order_progressing);
                tvOne.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                break;
            case "Completed":
                tvConfirm.setText("删除订单");
                tvConfirm.setTextColor(getResources().getColor(R.color.color_9));
                tvConfirm.setBackground(getResources().getDrawable(R.drawable.yp_order_tag_white_bg));
                rlTextState.setVisibility(View.VISIBLE);
                tvReason.setText(mBean.getRefundReason());               // 退款原因
                etExplain.setText(mBean.getRefundDescription());       // 退款说明

                tvOne.setText(R.string.yp_series_order_refund_completed_one);
                tvTwo.setText(R.string.yp_series_order_refund_completed_two);
                // Only Completed recolours the toolbar and the banner.
                ctbBar.setBackgroundColor(getResources().getColor(R.color.yb_refund_complete));
                rlTextState.setBackgroundColor(getResources().getColor(R.color.yb_refund_complete));
                break;
        }

        // The refund figure depends on the payment mode; in deposit mode with no deposit paid, no
        // branch writes tvRefundPrice.
        if (mBean.getSeries().isDepositEnabled()) { // 定金模式
            if (mBean.isDepositPaid()) {        // 已付定金
                if (mBean.isPaid()) {               // 已付尾款
                    // The series' deposit and residual amounts are converted to Double and added;
                    // for example 100 and 200 give ￥300.0, because the Double sum prints with a
                    // decimal part.
                    Double depositAmount = Double.valueOf(mBean.getSeries().getDepositAmount());
                    Double residualAmount = Double.valueOf(mBean.getSeries().getResidualAmount());
                    tvRefundPrice.setText("￥" + (depositAmount + residualAmount));   // 退款金额
                } else {                            // 未付尾款
                    // Only the deposit was paid, so the order's deposit payment is the amount
                    // shown.
                    tvRefundPrice.setText("￥" + mBean.getDepositPayment());
                }
            }
        } else {                                // 全款模式
            // Full-payment orders show the order's whole payment.
            tvRefundPrice.setText("￥" + mBean.getPayment());
        }

        tvSeriesTitle.setText(mBean.getSeriesName());       // 系列订单标题
        tvPrice.setText("￥" + mBean.getSeriesPrice());             // 系列订单标题 下价格

        if (isPhotographerOrder) {  // 摄影师
            tvName.setText(mBean.getBuyer().getNickname());
        } else {                    // 求约拍者
            tvName.setText(mBean.getSeller().getNickname());
        }

        // Loads the cover with a corner radius of 4 through PicassoUtils.
        PicassoUtils.RoundView(mContext, mBean.getSeries().getCover(), ivCover, 4);
    }

    /**
     * Required by YPSeriesOrderCancelView; this screen takes no action on this result, nor on the
     * accept, delivery and shoot-completed results below.
     */
    @Override
    public void cancelOrder(StateBean bean) {

    }

    @Override
    public void delOrder(StateBean boolValue) {
        // Closes the screen only when deletion succeeded; a failure shows nothing here.
        if (boolValue.Success) {
            MyToast.show("订单已删除");
            finish();
        }
    }

    @Override
    public void acceptOrder(StateBean bean) {

    }

    @Override
    public void deliveryOrder(StateBean bean) {

    }

    @Override
    public void shootCompleted(StateBean bean) {

    }
}
