/*
 * Shows each type as a checkbox whose caption and checked state come from its bean. Clicking the
 * box writes the new state back to the bean, so the data list always holds the current selection.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPLiveTypeBean;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * 摄影 - 摄制组
 * 资源人脉库
 */
public class YPLiveSelectTypeAdapter extends BaseRecyclerAdapter<YPLiveTypeBean, BasePresenter, IView> {
    public YPLiveSelectTypeAdapter(Context context, List<YPLiveTypeBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPLiveTypeBean mBean, int position) {
        CheckBox cb = holder.getView(R.id.cb);
        cb.setText(mBean.getType());
        // The state is restored from the bean on every bind, because a recycled CheckBox would
        // otherwise keep the previous row's tick.
        cb.setChecked(mBean.isCheck());
        cb.setOnClickListener(v -> {
            // A CheckBox toggles itself before its click listener runs, so isChecked() already
            // returns the new state here.
            mBean.setCheck(cb.isChecked());
        });
    }
}
