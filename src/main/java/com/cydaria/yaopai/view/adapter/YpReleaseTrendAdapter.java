/*
 * Binds trend tags into a RecyclerView. The last item is drawn as a highlighted entry that calls
 * skipTrendPage. Every other item is a selectable tag whose selected state mirrors isCheck, and
 * tapping it calls checkSelect(position) unless the tag is marked isUnClose. The listener comes
 * from setOnItemClickListener and may be null, in which case taps do nothing.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class YpReleaseTrendAdapter extends BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter, IView> {
    public YpReleaseTrendAdapter(Context context, List<TrendTagBean.ResultBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    // 最后一项显示为跳转入口，其余为可选标签
    @SuppressLint("ResourceType")
    @Override
    protected void bindData(CommonViewHolder holder, final TrendTagBean.ResultBean bean, final int position) {
        TextView tv_tab = (TextView) holder.getView(R.id.tv_tab);

        TextView tv_tab1 = (TextView) holder.getView(R.id.tv_tab1);
        // Example: with 5 items, position 4 is the entry. Both branches set the visibility of both
        // views because a reused holder may have shown the other one before.
        if (position == dataList.size() - 1) {
            tv_tab1.setVisibility(View.VISIBLE);
            tv_tab.setVisibility(View.GONE);
            holder.setText(R.id.tv_tab1, bean.getName());
            tv_tab1.setTextColor(mContext.getResources().getColor(R.color.tab_selete_color));
            tv_tab1.setBackgroundResource(R.drawable.shape_item_lable_yellow_line);

        } else {
            tv_tab1.setVisibility(View.GONE);
            tv_tab.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tab, bean.getName());
            tv_tab.setSelected(bean.isCheck());
        }
        // Both listeners are attached on every row, but only the visible view can be tapped.
        holder.setOnClickListener(R.id.tv_tab, v -> {
            if (mOnItemClickListener != null && !bean.isUnClose())
                mOnItemClickListener.checkSelect(position);
        });
        holder.setOnClickListener(R.id.tv_tab1, v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.skipTrendPage();
            }
        });

    }

    /**
     * Implemented by the hosting screen; checkSelect receives the tapped row's position.
     */
    public interface OnItemClickListener {

        void checkSelect(int position);

        void skipTrendPage();
    }

    private YpReleaseTrendAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(YpReleaseTrendAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
