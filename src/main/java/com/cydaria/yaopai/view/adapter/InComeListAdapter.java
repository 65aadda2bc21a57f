/*
 * Binds each income or expense entry to its description, its time formatted by
 * DateUtil.formatTime, and its funds with a sign taken from the Increased flag.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

import java.util.Locale;

/**
 * 收支明细：说明、时间和金额，收入记 "+"，支出记 "-"。
 */
public class InComeListAdapter extends DefaultAdapter {

    Context context;

    public InComeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private TextView tvType;
        private TextView tvTime;
        private TextView tvAmount;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_tixianlist_layout, null);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean bean, int position) {
            tvType.setText(bean.Description);
            tvTime.setText(DateUtil.formatTime(bean.CreatedAt));
            // Locale.CHINA fixes the decimal separator to '.' whatever the device locale; for
            // example Increased false with Funds 12.5 shows "-12.50", and the sign comes only from
            // the flag.
            tvAmount.setText(String.format(Locale.CHINA, "%s%.2f", bean.Increased ? "+" : "-", bean.Funds));
        }
    }
}
