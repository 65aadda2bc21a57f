/*
 * Fills the three-column service grid in the series header. Row i pairs the i-th icon, the i-th
 * name from one string array and the i-th unit from another with the value string supplied for
 * that row. Only the first nine rows are filled.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class YPSeriesServiceAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {

    private final String[] serviceName;
    /**
     * Nine icons, indexed by row position in the same order as the yp_series_service and
     * yp_series_num arrays.
     */
    Integer[] serviceIcon = new Integer[]{
            R.mipmap.yp_icon_series_original,
            R.mipmap.yp_icon_series_truing,
            R.mipmap.yp_icon_series_makeup,
            R.mipmap.yp_icon_series_dress,
            R.mipmap.yp_icon_series_group,
            R.mipmap.yp_icon_series_people,
            R.mipmap.yp_icon_series_order,
            R.mipmap.yp_icon_series_duration,
            R.mipmap.yp_icon_series_days};

    private final String[] serviceUnit;

    public YPSeriesServiceAdapter(Context context, List<String> dataList, int layoutId) {
        super(context, dataList, layoutId);
        // Both arrays are read once per adapter and indexed by position in bindData, alongside
        // serviceIcon.
        serviceName = context.getResources().getStringArray(R.array.yp_series_service);
        serviceUnit = context.getResources().getStringArray(R.array.yp_series_num);
    }

    @Override
    protected void bindData(CommonViewHolder holder, String item, int position) {

        if (dataList.size() > 0) {
            // The bound of 9 matches serviceIcon's length, so rows from position 9 onward are left
            // unbound instead of indexing past the icons.
            if (position < 9) {
                PicassoUtils.loadresView(mContext, serviceIcon[position], (ImageView) holder.getView(R.id.iv_icon));
                // The label is two lines: the name, then the value followed by its unit. For
                // example, a value "3" gives name + "\n" + "3" + unit.
                holder.setText(R.id.tv_service_name, serviceName[position] + "\n" + item + serviceUnit[position]);
            }
        }

    }
}
