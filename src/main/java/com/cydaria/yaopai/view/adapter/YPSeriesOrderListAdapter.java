/*
 * Renders a list of series orders, one row per result bean, and turns each row's buttons into the
 * next action for that order. Labels, colours and button visibility come from the refund state
 * when there is one, and otherwise from the order state. The photographer flag, read at
 * construction, picks between the photographer's and the customer's wording. Click handlers open
 * the detail or refund screen, or send a request through one of two presenters. The adapter is the
 * view for both presenters, and each successful result shows a toast and posts a refresh event on
 * the default EventBus so the list can be reloaded.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.eventbus.YPSeriesOrderRefreshDataEvent;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesOrderCancelPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSeriesRefundPresenter;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderCancelView;
import com.cydaria.yaopai.mvp.views.YPSeriesRefundView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPSeriesOrderDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesOrderRefundActivity;
import com.cydaria.yaopai.view.ypdialog.YPAcceptOrderDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for the cancel presenter through the base class generics and for the refund
 * presenter through the extra interface, so both kinds of result land in the callback methods
 * below.
 */
public class YPSeriesOrderListAdapter extends BaseRecyclerAdapter<YPSeriesOrderSearchBean.ResultBean, YPSeriesOrderCancelPresenter, YPSeriesOrderCancelView> implements YPSeriesOrderCancelView, YPSeriesRefundView {
    /**
     * Read once in the constructor, so a later change to the stored preference does not reach an
     * adapter that already exists.
     */
    private boolean isPhotographerOrder;
    private final YPSeriesRefundPresenter ypSeriesRefundPresenter;

    public YPSeriesOrderListAdapter(Context context, List<YPSeriesOrderSearchBean.ResultBean> resultBeanList, int layoutResId) {
        super(context, resultBeanList, layoutResId);
        isPhotographerOrder = SPUtils.getBoolean("isPhotographerOrder");
        // Built once and bound to this adapter, so a refund cancellation requested from any row
        // reports back through the YPSeriesRefundView methods implemented here.
        ypSeriesRefundPresenter = new YPSeriesRefundPresenter(this);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSeriesOrderSearchBean.ResultBean resultBean, int position) {
        holder.setText(R.id.tv_title, resultBean.getSeriesName());
        holder.setText(R.id.tv_price, "\uffe5" + resultBean.getSeriesPrice());
        holder.setText(R.id.tv_creat_time, "下单时间：" + DateUtil.formatTime(resultBean.getCreatedAt()));
        // Read on every bind and compared with the seller's id to decide whether the current user
        // may confirm delivery.
        String userId = SPUtils.getString("user_id");
        holder.setViewVisibility(R.id.tv_service, View.VISIBLE);
        holder.setOnClickListener(R.id.tv_service,
                v -> UiUtils.show53IM(mContext));
        String refundState = resultBean.getRefundState();
        // A refund state other than empty or "None" takes priority, and the order state is then
        // ignored for both labels and clicks. Example: orderState "Completed" with refundState
        // "Pending" shows the in-progress refund label, not the completed one.
        if (!TextUtils.isEmpty(refundState) && !refundState.equals("None")) {
            // Rows are recycled, so every visibility a branch relies on must be set in that
            // branch; tv_service is made visible again above on every bind.
            TextView tvState = (TextView) holder.getView(R.id.tv_state);
            // Recognised refund states fall into three groups: in progress ("Pending" or
            // "Progressing"), refunded ("Completed") and closed ("Closed").
            switch (refundState) {
                case "Pending":
                case "Progressing":
                    holder.setText(R.id.tv_state, "退款中");
                    holder.setText(R.id.tv_work, "查看详情");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    // Only the customer side gets the cancel button here, and its label is the one
                    // the cancel click checks before requesting a refund cancellation.
                    if (isPhotographerOrder) {
                        holder.setViewVisibility(R.id.tv_cancel, View.GONE);
                    } else {
                        holder.setViewVisibility(R.id.tv_cancel, View.VISIBLE);
                        holder.setText(R.id.tv_cancel, "取消退款");
                    }
                    break;
                case "Completed":
                    holder.setText(R.id.tv_state, "已退款");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    if (isPhotographerOrder) {
                        holder.setViewVisibility(R.id.tv_cancel, View.GONE);
                        holder.setViewVisibility(R.id.tv_work, View.GONE);
                    } else {
                        // A customer's completed-refund row shows both buttons; the cancel button
                        // carries a label other than the refund-cancel one, so tapping it deletes
                        // the order.
                        holder.setViewVisibility(R.id.tv_cancel, View.VISIBLE);
                        holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                        holder.setText(R.id.tv_cancel, "删除订单");
                        holder.setText(R.id.tv_work, "再次下单");
                    }
                    break;
                case "Closed":
                    holder.setText(R.id.tv_state, "退款关闭");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.setViewVisibility(R.id.tv_cancel, View.GONE);
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    holder.setText(R.id.tv_work, "查看详情");
                    break;
            }
        } else {
            // With no refund the cancel button is hidden in every case, so in this branch only the
            // work button can trigger an action.
            holder.setViewVisibility(R.id.tv_cancel, View.GONE);
            TextView tvState = (TextView) holder.getView(R.id.tv_state);
            // Each order state sets the state label, its colour and the work button's text and
            // visibility.
            switch (resultBean.getOrderState()) {
                case "WaitingPayment":
                    holder.setText(R.id.tv_state, "待付款");
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    // Unpaid orders are the only state drawn in the price colour.
                    tvState.setTextColor(mContext.getResources().getColor(R.color.all_price));
                    // When an expiry is present it replaces the creation time set earlier in this
                    // bind.
                    if (resultBean.getExpires() != null) {
                        holder.setText(R.id.tv_creat_time, "订单过期时间：" + DateUtil.formatTime(resultBean.getExpires()));
                    }
                    if (isPhotographerOrder) {
                        holder.setText(R.id.tv_work, "查看详情");
                    } else {
                        holder.setText(R.id.tv_work, "立即付款");
                    }
                    break;
                case "WaitingDelivery":
                    holder.setText(R.id.tv_state, "待摄影师发片");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    // Only the seller sees the delivery-confirmation label; any other user gets
                    // the view-details label.
                    if (userId.equals(resultBean.getSeller().getId())) {
                        holder.setText(R.id.tv_work, "确认发片");
                    } else {
                        holder.setText(R.id.tv_work, "查看详情");
                    }
                    break;
                case "WaitingAccepted":
                    holder.setText(R.id.tv_state, "待用户验收");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    if (isPhotographerOrder) {
                        holder.setText(R.id.tv_work, "查看详情");
                    } else {
                        holder.setText(R.id.tv_work, "确认收片");
                    }
                    break;
                case "Completed":
                    holder.setText(R.id.tv_state, "已完成");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    // A photographer's completed order hides both the work button and the service
                    // button, the one case where the service button is hidden.
                    if (isPhotographerOrder) {
                        holder.setViewVisibility(R.id.tv_service, View.GONE);
                        holder.setViewVisibility(R.id.tv_work, View.GONE);
                    } else {
                        holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                        holder.setText(R.id.tv_work, "再次预约");
                    }
                    break;
                case "Closed":
                    holder.setText(R.id.tv_state, "已关闭");
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    if (isPhotographerOrder) {
                        holder.setText(R.id.tv_work, "查看详情");
                    } else {
                        holder.setText(R.id.tv_work, "重新下单");
                    }
                    break;
                case "WaitingResidualPayment":
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    // The work button is made visible above and then hidden again for a
                    // photographer, who sees only the waiting label.
                    if (isPhotographerOrder) {
                        holder.setText(R.id.tv_state, "等待客户支付尾款");
                        holder.setViewVisibility(R.id.tv_work, View.GONE);
                    } else {
                        holder.setText(R.id.tv_state, "支付尾款");
                        holder.setText(R.id.tv_work, "支付尾款");
                    }
                    break;
                case "WaitingShoot":
                    holder.setText(R.id.tv_state, "等待拍摄");
                    holder.setViewVisibility(R.id.tv_work, View.VISIBLE);
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    if (isPhotographerOrder) {
                        holder.setText(R.id.tv_work, "拍摄完成");
                    } else {
                        holder.setText(R.id.tv_work, "等待拍摄");
                    }
                    break;
                default:
                    break;
            }

        }
        // The title opens the refund screen while a refund is pending or progressing, and the
        // detail screen in every other recognised case.
        holder.setOnClickListener(R.id.tv_title,
                v -> {
                    if (TextUtils.isEmpty(refundState) || refundState.equals("None")) {
                        YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                    } else {
                        switch (refundState) {
                            case "Pending":
                            case "Progressing":
                                YPSeriesOrderRefundActivity.start(mContext, resultBean.getId());
                                break;
                            case "Completed":
                            case "Closed":
                                YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                break;
                        }
                    }
                });
        // The action is chosen from the button's current text rather than from the bean, so it
        // depends on the labels set in the refund branch above. The refund-cancel label sends a
        // refund cancellation through the refund presenter; any other text asks the cancel
        // presenter to delete the order.
        holder.setOnClickListener(R.id.tv_cancel,
                v -> {
                    TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);
                    if (tvCancel.getText().toString().trim().equals("取消退款")) {
                        ypSeriesRefundPresenter.getSeriesRefundCancel(resultBean.getId());
                    } else {
                        getPresenter().getDelOrder(resultBean.getId());
                    }
                });
        holder.setOnClickListener(R.id.tv_work,
                v -> {
                    // Follows the same refund-first, then order-state decision as the labels, so
                    // the action matches the text the button showed.
                    if (TextUtils.isEmpty(refundState) || refundState.equals("None")) {
                        switch (resultBean.getOrderState()) {
                            case "WaitingPayment":
                                if (isPhotographerOrder) {
                                    YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                } else {
                                    YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                }
                                break;
                            case "WaitingDelivery":
                                // The seller confirms delivery through the cancel presenter; other
                                // users open the order detail.
                                if (userId.equals(resultBean.getSellerId())) {
                                    getPresenter().getAcceptDelivery(resultBean.getId());
                                } else {
                                    if (TextUtils.isEmpty(refundState) || refundState.equals("None")) {
                                        YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                    } else {
                                        YPSeriesOrderRefundActivity.start(mContext, resultBean.getId());
                                    }
                                }
                                break;
                            case "WaitingAccepted":
                                if (isPhotographerOrder) {
                                    YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                } else {
                                    // The customer confirms receipt through a dialog rather than
                                    // by a direct request.
                                    showAcceptDialog(resultBean.getId());
                                }
                                break;
                            case "Completed":
                            case "Closed":
                                YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                break;
                            // A photographer only gets a toast, since bindData hides the work
                            // button for that role in this state; a customer opens the detail
                            // screen to pay.
                            case "WaitingResidualPayment":
                                if (isPhotographerOrder) {
                                    MyToast.show("等待客户支付尾款");
                                } else {
                                    YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                }
                                break;
                            case "WaitingShoot":
                                // Only the photographer can mark the shoot as done; the customer
                                // just sees a toast.
                                if (isPhotographerOrder) {
                                    getPresenter().getShootCompleted(resultBean.getId());
                                } else {
                                    MyToast.show("等待拍摄");
                                }
                                break;
                        }
                    } else {
                        // Refund rows go to the refund screen while the refund is in progress and
                        // to the detail screen once it is completed or closed, matching the title.
                        switch (refundState) {
                            case "Pending":
                            case "Progressing":
                                YPSeriesOrderRefundActivity.start(mContext, resultBean.getId());
                                break;
                            case "Completed":
                            case "Closed":
                                YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                break;
                        }
                    }
                });
        // Unlike the title, tapping the row of a completed refund opens the refund screen; a
        // closed refund opens the detail screen.
        holder.setOnClickListener(R.id.rl_root,
                v -> {
                    if (TextUtils.isEmpty(refundState) || refundState.equals("None")) {
                        YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                    } else {
                        switch (refundState) {
                            case "Pending":
                            case "Progressing":
                            case "Completed":
                                YPSeriesOrderRefundActivity.start(mContext, resultBean.getId());
                                break;
                            case "Closed":
                                YPSeriesOrderDetailActivity.start(mContext, resultBean.getId());
                                break;
                        }
                    }
                });
        // The cover is loaded last, after every text, visibility and listener for the row has been
        // set.
        PicassoUtils.RoundView(mContext, resultBean.getSeriesCover(), (ImageView) holder.getView(R.id.iv_image), 4);
    }

    /**
     * Each call builds a new presenter bound to this adapter, so every request from a row or from
     * the accept dialog uses its own presenter instance.
     */
    @Override
    public YPSeriesOrderCancelPresenter getPresenter() {
        return new YPSeriesOrderCancelPresenter(this);
    }

    /**
     * Acts only on success, like the other result callbacks below: it shows a toast and posts a
     * refresh event carrying true, and a failed result changes nothing here.
     */
    @Override
    public void cancelOrder(StateBean object) {
        if (object.Success) {
            MyToast.show("已取消订单");
            EventBus.getDefault().post(new YPSeriesOrderRefreshDataEvent(true));
        }
    }

    /**
     * The confirm button dismisses the dialog before sending the accept request through a new
     * presenter; the other button only dismisses.
     */
    private void showAcceptDialog(String id) {
        YPAcceptOrderDialog ypAcceptOrderDialog = new YPAcceptOrderDialog(mContext);
        TextView ok = (TextView) ypAcceptOrderDialog.findViewById(R.id.tv_ok);
        TextView cancle = (TextView) ypAcceptOrderDialog.findViewById(R.id.tv_cancel);
        ok.setOnClickListener(v -> {
            ypAcceptOrderDialog.dismiss();
            getPresenter().getAcceptOrder(id);
        });
        cancle.setOnClickListener(v -> ypAcceptOrderDialog.dismiss());
        ypAcceptOrderDialog.show();
    }

    @Override
    public void delOrder(StateBean object) {
        if (object.Success) {
            MyToast.show("订单已删除");
            EventBus.getDefault().post(new YPSeriesOrderRefreshDataEvent(true));
        }
    }

    @Override
    public void acceptOrder(StateBean object) {
        if (object.Success) {
            MyToast.show("已收片");
            EventBus.getDefault().post(new YPSeriesOrderRefreshDataEvent(true));
        }
    }

    @Override
    public void deliveryOrder(StateBean object) {
        if (object.Success) {
            MyToast.show("已发片");
            EventBus.getDefault().post(new YPSeriesOrderRefreshDataEvent(true));
        }
    }

    @Override
    public void shootCompleted(StateBean object) {
        if (object.Success) {
            MyToast.show("拍摄完成");
            EventBus.getDefault().post(new YPSeriesOrderRefreshDataEvent(true));
        }
    }

    /**
     * The flag becomes the event value only when it is true, so a failed cancellation leaves the
     * list as it is.
     */
    @Override
    public void refundCancel(boolean refundCancel) {
        if (refundCancel) {
            EventBus.getDefault().post(new YPSeriesOrderRefreshDataEvent(refundCancel));
        }
    }

    @Override
    public void refundApply(boolean refundApply) {
    }
}
