/*
 * Shows one series order's details and drives its next action. The order id given to start is read
 * in initData and used to request the detail through the detail presenter, both there and on every
 * resume. The result arrives in setSeriesOrderDetail, which keeps the bean in mBean, rebuilds the
 * list rows and sets the status image, header and buttons by order state. A stored flag chooses
 * between the photographer's role and the customer's. Button clicks switch on the same state
 * strings to call the cancel presenter or open the pay, refund or series screens, and the cancel
 * presenter's success callbacks reload the detail or close the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderCancelPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderDetailPresenter;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderCancelView;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderDetailView;
import com.cydaria.yaopai.view.adapter.YPOrderDetailAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.YPPolicyClickableSpan;
import com.cydaria.yaopai.view.ypdialog.YPAcceptOrderDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view interfaces so it can be passed to both presenters, which initView
 * constructs with this.
 */
public class YPSeriesOrderDetailActivity extends AbstractBaseActivity<YPSeriesOrderDetailPresenter, YPSeriesOrderDetailView> implements YPSeriesOrderDetailView, YPSeriesOrderCancelView {
    /**
     * ButterKnife fills these fields by id from the activity's layout.
     */
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rl_text_state)
    RelativeLayout rlTextState;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;


    /**
     * All detail requests go through this instance: it is set in initView and used by initData,
     * onResume and the success callbacks.
     */
    private YPSeriesOrderDetailPresenter orderDetailPresenter;
    private YPOrderDetailAdapter mAdapter;
    /**
     * Order id from the launching intent, set in initData and reused for every reload.
     */
    private String seriesId;
    /**
     * The adapter is built over this exact list in initView, and rows reach the screen by
     * appending to it, so it must not be reassigned.
     */
    List<String> serviceNum = new ArrayList<>();
    /**
     * Read from SPUtils in initView. True switches the screen to the photographer's texts and
     * actions, false to the customer's.
     */
    private boolean isPhotographerOrder;
    /**
     * Scratch list rebuilt on each detail result. Each entry joins a label and its value with '='
     * before being copied into serviceNum.
     */
    List<String> serviceList = new ArrayList<String>();
    /**
     * Latest order detail, null until the first result arrives, which is why the cancel and
     * confirm clicks check it first.
     */
    private YPSeriesOrderSearchBean.ResultBean mBean;
    private YPSeriesOrderCancelPresenter orderCancelPresenter;

    /**
     * The id is stored under the extra key orderId, the same key initData reads, so the two must
     * change together.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, YPSeriesOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_series_order_detail;
    }


    /**
     * The photographer branch hides cancel and confirm here, but setSeriesOrderDetail later makes
     * confirm visible again in some states, such as WaitingShoot.
     */
    @Override
    protected void initView() {

        isPhotographerOrder = SPUtils.getBoolean("isPhotographerOrder");
        if (isPhotographerOrder) {
            tvTips.setText("若有疑问或需更改订单订单信息请联系小管家");
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);

        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
        orderDetailPresenter = new YPSeriesOrderDetailPresenter(this);
        orderCancelPresenter = new YPSeriesOrderCancelPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvView.setLayoutManager(manager);
        mAdapter = new YPOrderDetailAdapter(this, serviceNum, R.layout.yp_recycle_create_order_layout);
        rvView.setAdapter(mAdapter);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // The answer to this request arrives later through setSeriesOrderDetail.
        seriesId = getIntent().getStringExtra("orderId");
        orderDetailPresenter.getSeriesDetail(seriesId);

    }

    /**
     * Builds a new presenter on each call, while the requests in this class go through the
     * orderDetailPresenter field.
     */
    @Override
    public YPSeriesOrderDetailPresenter getPresenter() {
        return new YPSeriesOrderDetailPresenter(this);
    }

    /**
     * One handler for the four clickable views. Cancel and confirm do nothing until mBean is set,
     * and both switch on the order state string, so a state not listed is ignored.
     */
    @OnClick({R.id.tv_agreement, R.id.tv_cancel, R.id.tv_confirm, R.id.tv_service})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                UiUtils.show53IM(mContext);
                break;
            case R.id.tv_agreement:
                // The agreement view's selected flag records whether the user agreed. Each click
                // flips it and swaps the left icon to match, and the WaitingPayment confirm branch
                // reads it.
                if (tvAgreement.isSelected()) {
                    tvAgreement.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.mipmap.yp_icon_unchecked_agreement);
                    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    tvAgreement.setSelected(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.yp_icon_checked_agreement);
                    tvAgreement.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                break;
            case R.id.tv_cancel:
                if (mBean == null) break;
                // A switch on a String throws NullPointerException if the state is null. A
                // pending-payment order is cancelled through the presenter, the four states after
                // payment open the refund screen and close this one, Closed deletes, and Completed
                // does nothing.
                switch (mBean.getOrderState()) {
                    case "WaitingPayment":
                        orderCancelPresenter.getCancelOrder(mBean.getId());
                        break;

                    case "WaitingDelivery":
                        YPSeriesOrderRefundActivity.start(this, mBean.getId());
                        finish();
                        break;

                    case "WaitingAccepted":
                        YPSeriesOrderRefundActivity.start(this, mBean.getId());
                        finish();
                        break;

                    case "WaitingShoot":
                        YPSeriesOrderRefundActivity.start(this, mBean.getId());
                        finish();
                        break;

                    case "Closed":
                        orderCancelPresenter.getDelOrder(mBean.getId());
                        break;

                    case "Completed":
                        break;
                    case "WaitingResidualPayment":
                        YPSeriesOrderRefundActivity.start(this, mBean.getId());
                        finish();
                        break;
                }
                break;

            case R.id.tv_confirm:
                if (mBean == null) break;
                switch (mBean.getOrderState()) {
                    case "WaitingPayment":
                        // Paying is blocked until the agreement is selected. The return leaves the
                        // whole handler.
                        if (!tvAgreement.isSelected()) {
                            MyToast.show("请阅读并同意 《邀拍约拍用户须知》");
                            return;
                        }
                        // Picks the amount handed to the pay screen. With deposits enabled it
                        // passes the residual amount once the deposit is paid and the deposit
                        // amount otherwise; without deposits it passes the full series price with
                        // both flags false. For example, an order with an unpaid deposit passes
                        // getDepositAmount with flags true, false.
                        if (mBean.getSeries().isDepositEnabled()) {//支持定金支付
                            if (mBean.isDepositPaid()) {//已支付定金
                                YPSeriesOrderPayActivity.start(this, mBean.getId(), mBean.getSeries().getResidualAmount(), true, false);
                            } else {
                                YPSeriesOrderPayActivity.start(this, mBean.getId(), mBean.getSeries().getDepositAmount(), true, false);
                            }
                        } else {//全款支付
                            YPSeriesOrderPayActivity.start(this, mBean.getId(), mBean.getSeriesPrice(), false, false);
                        }
                        break;
                    case "WaitingResidualPayment":
                        // Same pay screen, with the residual amount and both flags true.
                        YPSeriesOrderPayActivity.start(this, mBean.getId(), mBean.getSeries().getResidualAmount(), true, true);
                        break;

                    // In WaitingShoot, WaitingDelivery and WaitingAccepted the role decides the
                    // action: the side whose turn it is calls the cancel presenter or opens the
                    // accept dialog, and the other side only sees a toast.
                    case "WaitingShoot":
                        if (isPhotographerOrder) {
                            orderCancelPresenter.getShootCompleted(mBean.getId());
                        } else {
                            MyToast.show("等待摄影师拍摄");
                        }

                        break;
                    case "Closed":
                    case "Completed":
                        // Closed and Completed both open the series page, using the series id
                        // rather than the order id.
                        YPSeriesDetailActivity.start(this, mBean.getSeriesId());
                        break;
                    case "WaitingDelivery":
                        if (isPhotographerOrder) {
                            orderCancelPresenter.getAcceptDelivery(mBean.getId());
                        } else {
                            MyToast.show("等待摄影师发片");
                        }
                        break;

                    case "WaitingAccepted":
                        if (isPhotographerOrder) {
                            MyToast.show("等待用户收片");
                        } else {
                            showAcceptDialog();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The OK button dismisses the dialog and sends the accept request for mBean as it is at click
     * time, while cancel only dismisses. The local tvCancel is the dialog's button, not the bound
     * field. This is only reached from the WaitingAccepted branch, where mBean is already
     * non-null.
     */
    private void showAcceptDialog() {
        final YPAcceptOrderDialog oderDialog = new YPAcceptOrderDialog(this);
        TextView tvOk = (TextView) oderDialog.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) oderDialog.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener((view) -> {
            oderDialog.dismiss();
            orderCancelPresenter.getAcceptOrder(mBean.getId());
        });
        tvCancel.setOnClickListener((view -> {
            oderDialog.dismiss();
        }));
        oderDialog.show();
    }


    @Override
    public void setSeriesOrderDetail(YPSeriesOrderSearchBean.ResultBean mBean) {
        this.mBean = mBean;
        serviceList.clear();
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        if (mBean.getSeries() == null) return;
        // Rows come in a fixed order: seven series facts, the service note, the shoot date, then
        // the money rows.
        serviceList.add("拍摄原片：=" + mBean.getSeries().getOriginalPicturesCount() + "张");
        serviceList.add("精修图片：=" + mBean.getSeries().getRefinedPicturesCount() + "张");
        serviceList.add("化妆造型：=" + mBean.getSeries().getMakeupsCount() + "套");
        serviceList.add("服装：=" + mBean.getSeries().getClothesCount() + "套");
        serviceList.add("拍摄组数：=" + mBean.getSeries().getShootGroupsCount() + "组");
        serviceList.add("服务时长：=" + mBean.getSeries().getServiceDuration());
        serviceList.add("交付天数：=" + mBean.getSeries().getDeliveryDays() + "天");
        // Null or empty text falls back to a fixed placeholder, so this row and the date row are
        // always present.
        if (!TextUtils.isEmpty(mBean.getServiceDescription())) {
            serviceList.add("服务说明：=" + mBean.getServiceDescription());
        } else {
            serviceList.add("服务说明：=无特殊说明");
        }
        if (!TextUtils.isEmpty(mBean.getShootAt())) {
            serviceList.add("拍摄日期：=" + DateUtil.formatTime(mBean.getShootAt()));
        } else {
            serviceList.add("拍摄日期：=/");
        }

        // With deposits enabled, two rows cover deposit and residual. Deposit paid and isPaid true
        // shows both as paid, deposit paid alone shows the residual unpaid, and no deposit yet
        // shows both pending. Without deposits, one row shows the series price.
        if (mBean.getSeries().isDepositEnabled()) {
            if (mBean.isDepositPaid()) {
                serviceList.add("定金: 已支付=" + mBean.getSeries().getDepositAmount() + "元");
                if (mBean.isPaid()) {//已支付尾款
                    serviceList.add("尾款: 已支付=" + mBean.getSeries().getResidualAmount() + "元");
                } else {
                    serviceList.add("尾款: 未支付=" + mBean.getSeries().getResidualAmount() + "元");
                }
            } else {
                serviceList.add("定金: 待支付=" + mBean.getSeries().getDepositAmount() + "元");
                serviceList.add("尾款: 待支付=" + mBean.getSeries().getResidualAmount() + "元");
            }
        } else {
            serviceList.add("实付金额: =" + mBean.getSeries().getPrice() + "元");
        }

        // Sets the progress image or text header, the agreement line, the toolbar colour and the
        // button labels by state. Views are not reset first, so each case sets what it needs on
        // top of whatever earlier calls left.
        switch (mBean.getOrderState()) {
            case "WaitingPayment":
                // Clearing before the append keeps reloads from adding the agreement sentence
                // twice.
                tvAgreement.setText("");
               PicassoUtils.loadresView(mContext,R.mipmap.yp_icon_order_progress_pay,ivState);
                tvTips.setVisibility(View.GONE);
                tvAgreement.setVisibility(View.VISIBLE);
                SpannableString string = new SpannableString("已阅读并同意《邀拍约拍用户须知》");
                // The sentence is 16 characters: six before the opening title mark and ten from
                // that mark to the end. Span 6 to 16 therefore makes only the bracketed title
                // clickable.
                string.setSpan(new YPPolicyClickableSpan(this, "order_agreement"), 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAgreement.append(string);
                // Without a movement method the span would draw but ignore taps.
                tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//设置超链接
                ctbBar.setBackgroundColor(getResources().getColor(R.color.color_2));
                if (mBean.getSeries().isDepositEnabled()) {
                    tvConfirm.setText("支付定金");
                } else {
                    tvConfirm.setText("立即付款");
                }
                break;
            case "WaitingResidualPayment":
                tvAgreement.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                PicassoUtils.loadresView(mContext,R.mipmap.yp_icon_order_progress_goon,ivState);
                if (isPhotographerOrder) {//摄影师
                    tvConfirm.setText("支付尾款中");

                } else {
                    tvCancel.setText("申请退款");
                    tvConfirm.setText("支付尾款");
                }
                break;
            case "WaitingShoot":
                tvAgreement.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                PicassoUtils.loadresView(mContext,R.mipmap.yp_icon_order_progress_goon,ivState);
                if (isPhotographerOrder) {//摄影师
                    tvConfirm.setText("拍摄完成");

                } else {
                    tvCancel.setText("申请退款");
                    tvConfirm.setText("等待拍摄");
                }
                break;
            case "WaitingDelivery":
                tvAgreement.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                PicassoUtils.loadresView(mContext,R.mipmap.yp_icon_order_progress_goon,ivState);
                if (isPhotographerOrder) {//摄影师
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvConfirm.setText("确认发片");

                } else {
                    tvCancel.setText("申请退款");
                    tvConfirm.setText("确认收片");
                }
                break;
            case "WaitingAccepted":
                tvAgreement.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                PicassoUtils.loadresView(mContext,R.mipmap.yp_icon_order_progress_confirm,ivState);
                if (isPhotographerOrder) {//摄影师
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    tvCancel.setText("申请退款");
                    tvConfirm.setText("确认收片");
                }
                ctbBar.setBackgroundColor(getResources().getColor(R.color.color_2));
                break;
            // Closed and Completed hide the progress image and show the text header instead, with
            // its own colour and a trailing icon.
            case "Closed":
                tvAgreement.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                rlTextState.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.GONE);
                rlTextState.setBackgroundColor(getResources().getColor(R.color.color_9));
                tvOne.setText(getResources().getString(R.string.yp_series_order_close_one));
                tvTwo.setText(getResources().getString(R.string.yp_series_order_close_two));
                Drawable closeDrawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_order_close);
                tvOne.setCompoundDrawablesWithIntrinsicBounds(null, null, closeDrawable, null);
                ctbBar.setBackgroundColor(getResources().getColor(R.color.color_9));

                if (isPhotographerOrder) {//摄影师
                    tvService.setVisibility(View.GONE);
                } else {
                    tvCancel.setText("删除订单");
                    tvConfirm.setText("重新下单");
                    ctbBar.setBackgroundColor(getResources().getColor(R.color.color_9));
                }
                break;
            case "Completed":
                tvAgreement.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
                rlTextState.setVisibility(View.VISIBLE);
                ctbBar.setBackgroundColor(getResources().getColor(R.color.color_2));
                ivState.setVisibility(View.GONE);
                rlTextState.setBackgroundColor(getResources().getColor(R.color.color_2));
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setText("再次预约");
                tvOne.setText(getResources().getString(R.string.yp_series_order_completed_one));
                tvTwo.setText(getResources().getString(R.string.yp_series_order_completed_two));
                Drawable confirmDrawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_order_completed);
                tvOne.setCompoundDrawablesWithIntrinsicBounds(null, null, confirmDrawable, null);
                break;
        }

        // The bean goes to the adapter before the rows are appended and redrawn.
        mAdapter.setBean(mBean);
        serviceNum.addAll(serviceList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelOrder(StateBean bean) {
        // On success the detail is reloaded so the screen shows the new state. A failed result
        // does nothing here.
        if (bean.Success) {
            MyToast.show("已取消订单");
            orderDetailPresenter.getSeriesDetail(seriesId);
        }
    }

    @Override
    public void delOrder(StateBean bean) {
        // The order no longer exists after deletion, so the screen closes instead of reloading.
        if (bean.Success) {
            MyToast.show("已删除订单");
            finish();
        }
    }

    @Override
    public void acceptOrder(StateBean bean) {
        // Reloads so the state after acceptance replaces the WaitingAccepted buttons.
        if (bean.Success) {
            MyToast.show("已确认收片");
            orderDetailPresenter.getSeriesDetail(seriesId);
        }

    }

    @Override
    public void deliveryOrder(StateBean bean) {
        // Reloads so the delivery state shown matches the server.
        if (bean.Success) {
            MyToast.show("已发片");
            orderDetailPresenter.getSeriesDetail(seriesId);
        }
    }

    @Override
    public void shootCompleted(StateBean bean) {
        // Reloads so the screen moves past WaitingShoot.
        if (bean.Success) {
            MyToast.show("拍摄完成");
            orderDetailPresenter.getSeriesDetail(seriesId);
        }
    }


    /**
     * Reloads on every resume. Returning from the pay or series screens, which are started without
     * finishing this one, therefore shows the current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        orderDetailPresenter.getSeriesDetail(seriesId);
    }
}
