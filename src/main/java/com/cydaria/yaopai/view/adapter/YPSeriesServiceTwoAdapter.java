/*
 * Shows each service string as a name and value pair in a vertical list, splitting "name=value" on
 * the equals sign.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class YPSeriesServiceTwoAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {

    public YPSeriesServiceTwoAdapter(Context context, List<String> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, String item, int position) {
        if (dataList.size() > 0) {
            String[] split = item.split("=");
            // Only exactly two parts are shown. "a=b=c" gives three and is skipped, and "a=" gives
            // one, because String.split drops trailing empty strings, so it is also skipped.
            if (split.length == 2) {
                holder.setText(R.id.tv_service_name, split[0]);
                holder.setText(R.id.tv_service_value, split[1]);
            }
        }
    }
}
