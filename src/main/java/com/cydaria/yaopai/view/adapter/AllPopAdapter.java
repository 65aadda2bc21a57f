package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 筛选弹窗的列表：下标等于保存的 "all_position" 的一项显示为选中（圆点和选中色）。
 */
public class AllPopAdapter extends DefaultAdapter {

    Context context;

    public AllPopAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int viewType) {
        return new ViewHolder();
    }

    private class ViewHolder extends BaseHolder<PopBean> {
        private View dot;
        private TextView tv_title;

        @Override
        protected View initView() {
            View convertView = View.inflate(context, R.layout.item_pop, null);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            dot = convertView.findViewById(R.id.dot);
            return convertView;
        }

        @Override
        protected void refreshView(PopBean popBean, int position) {
            if (SharedPrefsUtil.getValue(UiUtils.getContext(), "all_position", 0) == position) {
                dot.setVisibility(View.VISIBLE);
                tv_title.setTextColor(context.getResources().getColor(R.color.tab_checked));
            } else {
                dot.setVisibility(View.GONE);
                tv_title.setTextColor(context.getResources().getColor(R.color.tab_unchecked));
            }
            tv_title.setText(popBean.title);
        }
    }
}
