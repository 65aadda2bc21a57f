/*
 * Lists the chosen items as removable chips, each showing its type followed by " ×". Tapping a
 * chip deletes that entry from the adapter's data and redraws the list.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPLiveTypeBean;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * 机位显示的
 */
public class YPLiveSceneAdapter extends BaseRecyclerAdapter<YPLiveTypeBean, BasePresenter, IView> {
    public YPLiveSceneAdapter(Context context, List<YPLiveTypeBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPLiveTypeBean mBean, int position) {
        holder.setText(R.id.tv_type, mBean.getType()+" ×");
        holder.setOnClickListener(R.id.tv_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time. notifyDataSetChanged rebinds every
                // row, so later taps on the remaining chips use their updated positions.
                getData().remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
