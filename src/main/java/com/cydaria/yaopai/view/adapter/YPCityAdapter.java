/*
 * Binds city names into a list and reports a tapped city's name through the OnSelectCity callback
 * that the owner sets.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.LocationBean;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class YPCityAdapter extends BaseRecyclerAdapter<LocationBean.CountryBean.ProvincesBean.CitiesBean, BasePresenter, IView> {
    /**
     * The listener is read when a tap happens, so setting it after rows are bound still applies to
     * those rows.
     */
    private OnSelectCity onSelectCity;

    public YPCityAdapter(Context context, List<LocationBean.CountryBean.ProvincesBean.CitiesBean> dataList, int array) {
        super(context, dataList, array);
    }

    @Override
    protected void bindData(CommonViewHolder holder, LocationBean.CountryBean.ProvincesBean.CitiesBean item, int position) {
        holder.setText(R.id.tv_city, item.getCn());
        holder.setOnClickListener(R.id.tv_city, v -> {
            // Taps before setOnSelectCity is called, or after the listener is set to null, are
            // ignored.
            if (onSelectCity != null) {
                onSelectCity.selectCity(item.getCn());
            }
        });
    }

    public void setOnSelectCity(OnSelectCity onSelectCity) {
        this.onSelectCity = onSelectCity;
    }

    /**
     * Callback that receives the tapped city's name as shown in the row.
     */
    public interface OnSelectCity {
        void selectCity(String cn);
    }
}
