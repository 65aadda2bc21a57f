/*
 * Binds coupon rows whose look depends on one adapter-wide mode string set through couponType.
 * "viable" shows an active button that reports the coupon's tutorial and photographer ids to the
 * listener. "finished" greys the row and disables the button. Any other value, including the
 * initial null, shows only the coupon face.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 优惠券列表。couponType："viable" 可使用（显示“去使用”），"finished" 已失效（置灰），不设为只显示券面。
 */
public class CouponListAdapter extends DefaultAdapter {

    private Context context;
    private String type;
    private OnItemViewClickListener onItemViewClickListener;

    public CouponListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Redraws every row, because the mode applies to the whole list rather than per item.
     */
    public void couponType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    /**
     * 点击“去使用”：回传券指定的课程 id 和摄影师 id（没有则为 null）
     */
    public interface OnItemViewClickListener {
        void onClick(View v, String TutorialId, String photographerId);
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<CouponBean.CouponResultBean> {
        private View llCoupon;
        private TextView tvValue;
        private TextView tvTitle;
        private TextView tvUse;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_coupon_list, null);
            llCoupon = view.findViewById(R.id.ll_coupon);
            tvValue = view.findViewById(R.id.tv_value);
            tvTitle = view.findViewById(R.id.tv_title);
            tvUse = view.findViewById(R.id.tv_use);
            return view;
        }

        @Override
        protected void refreshView(CouponBean.CouponResultBean bean, int position) {
            // Every coupon gets the same fixed title; only the value comes from the bean.
            tvValue.setText("￥" + UiUtils.formatNum(bean.Value));
            tvTitle.setText("课程优惠券");
            if ("viable".equals(type)) {
                llCoupon.setBackgroundColor(Color.parseColor("#FF7043"));
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("去使用");
                // Either id may be null, and both are forwarded as they are.
                tvUse.setOnClickListener(v -> {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onClick(v, bean.SpecificTutorialId, bean.SpecificPhotographerId);
                    }
                });
            } else if ("finished".equals(type)) {
                llCoupon.setBackgroundColor(Color.parseColor("#BDBDBD"));
                tvUse.setVisibility(View.VISIBLE);
                tvUse.setText("已失效");
                // Each branch resets the listener because holders are reused across modes and
                // rows.
                tvUse.setOnClickListener(null);
                // Comes after clearing the listener because setOnClickListener marks a view
                // clickable even when given null, and the button would still take presses.
                tvUse.setClickable(false);
            } else {
                llCoupon.setBackgroundColor(Color.parseColor("#FF7043"));
                // With the button gone, clearing the listener only drops a handler left over from
                // an earlier mode.
                tvUse.setVisibility(View.GONE);
                tvUse.setOnClickListener(null);
            }
        }
    }
}
