/*
 * Adapts a list of SeriesBean to rows of a given layout by passing the context, the data and the
 * layout id to BaseRecyclerAdapter.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class MySeriesOrderAdapter extends BaseRecyclerAdapter<SeriesBean,BasePresenter,IView> {
    public MySeriesOrderAdapter(Context context, List<SeriesBean> data, int itemLayoutId) {
        super(context, data, itemLayoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, SeriesBean s, int position) {

    }
}
