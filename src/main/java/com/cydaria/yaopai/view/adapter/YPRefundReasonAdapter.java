/*
 * Shows a list of refund reason strings, one per row. Tapping a row's text posts a
 * YPGetRefundReasonEvent carrying that exact string on EventBus, so a subscriber learns the chosen
 * reason without needing a callback into the adapter.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.eventbus.YPGetRefundReasonEvent;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPRefundReasonAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {
    public YPRefundReasonAdapter(Context mContext, List<String> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, String bean, int position) {
        TextView tv = holder.getView(R.id.tv_reason);
        tv.setText(bean);
        // The listener is on the TextView, not the whole row, so only taps on the text select a
        // reason.
        tv.setOnClickListener(v -> {
            EventBus.getDefault().post(new YPGetRefundReasonEvent(bean));
        });
    }
}
