/*
 * Binds claim-coupon rows, where Enabled means already claimed. A tap on an unclaimed row hands
 * the page the position, background and status view so it can claim the coupon and restyle the row
 * in place.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 领券弹窗里的优惠券列表；点未领取的券回调 onGetClick，由页面去领取并改成“已领取”。
 */
public class DialogCouponAdapter extends DefaultAdapter {

    private Context context;
    private onItemGetListener onItemGetListener;

    public DialogCouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Without a listener, taps on unclaimed coupons do nothing.
     */
    public void setOnItemGetClickListener(onItemGetListener listener) {
        this.onItemGetListener = listener;
    }

    public interface onItemGetListener {
        /**
         * @param view      券的背景（领取后换成已领取的背景）
         * @param tv_status 状态文字
         */
        void onGetClick(int position, View view, TextView tv_status);
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<CouponBean.CouponResultBean> {
        private View rlBg;
        private TextView tvValue;
        private TextView tvStatus;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_dialog_coupon, null);
            rlBg = view.findViewById(R.id.rl_bg);
            tvValue = view.findViewById(R.id.tv_value);
            tvStatus = view.findViewById(R.id.tv_status);
            return view;
        }

        @Override
        protected void refreshView(final CouponBean.CouponResultBean bean, final int position) {
            tvValue.setText("￥" + UiUtils.formatNum(bean.Value));
            // The claimed look is taken only from bean.Enabled, so a row restyled through the
            // callback reverts on rebind unless the bean was updated too.
            if (bean.Enabled) {
                rlBg.setBackgroundResource(R.mipmap.coupon_geted_bg);
                tvStatus.setText("已领取");
            } else {
                rlBg.setBackgroundResource(R.mipmap.coupon_get_bg);
                tvStatus.setText("领取");
            }
            rlBg.setOnClickListener(v -> {
                // Checked at tap time, so a claimed coupon never calls back.
                if (!bean.Enabled && onItemGetListener != null) {
                    onItemGetListener.onGetClick(position, rlBg, tvStatus);
                }
            });
        }
    }
}
