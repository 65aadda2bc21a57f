/*
 * Lists withdrawal records. Each row shows a fixed title, the request time, the amount as a minus
 * yuan value and a state label. Both the label and its color are chosen from the record's State
 * code.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 提现记录：金额、申请时间和受理状态。
 */
public class TiXianListAdapter extends DefaultAdapter {

    private Context context;

    public TiXianListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvAmount;
        private TextView tvState;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_tixian_list, null);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvAmount = view.findViewById(R.id.tv_amount);
            tvState = view.findViewById(R.id.tv_state);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean bean, int position) {
            tvTitle.setText("提现");
            tvTime.setText(DateUtil.formatTime2min(bean.CreatedAt));
            // The amount text comes from UiUtils.formatNum and is then prefixed with a minus and
            // the yuan sign.
            tvAmount.setText("-￥" + UiUtils.formatNum(bean.Amount));
            // Known codes are swapped for display labels. Any other value, including null, is
            // passed to setText unchanged.
            String state = bean.State;
            // Gray is the default and stays for "Closed" and for every unrecognized state.
            int color = Color.parseColor("#999999");
            if ("None".equals(state)) {
                state = "待受理";
                color = Color.parseColor("#FF9800");
            } else if ("Accepted".equals(state)) {
                state = "已受理";
                color = Color.parseColor("#2196F3");
            } else if ("Completed".equals(state)) {
                state = "已完成";
                color = Color.parseColor("#4CAF50");
            } else if ("Closed".equals(state)) {
                state = "已关闭";
            }
            tvState.setText(state);
            // Text and color are both set on every bind, so a reused row never keeps the previous
            // record's color.
            tvState.setTextColor(color);
        }
    }
}
