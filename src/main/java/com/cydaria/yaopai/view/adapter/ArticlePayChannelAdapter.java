/*
 * Lists the payment channels, marking the row at selectIndex with a check and showing the
 * available balance on row 0, so the balance channel must come first in the data.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 赞赏支付方式列表（余额 / 微信 / 支付宝），选中的一行打勾，余额行显示可用余额。
 */
public class ArticlePayChannelAdapter extends DefaultAdapter {

    private Context context;
    /**
     * Defaults to 0, so the first row is checked until told otherwise; setting it does not redraw,
     * so the caller must refresh the list.
     */
    private int selectIndex;
    private double available;

    public ArticlePayChannelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setAvailable(double available) {
        this.available = available;
        // Redraws every row so row 0 picks up the new balance text.
        notifyDataSetChanged();
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<String> {
        private TextView tvName;
        private TextView tvDesc;
        private TextView tvCheck;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_article_pay_channel, null);
            tvName = view.findViewById(R.id.tv_name);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvCheck = view.findViewById(R.id.tv_check);
            return view;
        }

        @Override
        protected void refreshView(String name, int position) {
            tvName.setText(name);
            // 第一行是余额
            if (position == 0) {
                tvDesc.setVisibility(View.VISIBLE);
                // Formatted by UiUtils.formatNum.
                tvDesc.setText("可用余额 ￥" + UiUtils.formatNum(available));
            } else {
                tvDesc.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps the check's space, so rows stay aligned whether
            // checked or not.
            tvCheck.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
