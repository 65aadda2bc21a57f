/*
 * Fills a hot-city cell from a banner item, reading the action as the city name, the content as
 * its pinyin and the title as the province. A tap on the cell reports that city name to the
 * callback registered through setOnHotCity.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class YPHotCityAdapter extends BaseRecyclerAdapter<HomeBanner.ItemsBean, BasePresenter, IView> {
    /**
     * Stays null until setOnHotCity is called, and taps are ignored while it is null.
     */
    private OnHotCity onHotCity;

    public YPHotCityAdapter(Context mContext, List<HomeBanner.ItemsBean> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, HomeBanner.ItemsBean mBean, int position) {
        holder.setText(R.id.tv_city, mBean.getAction());
        holder.setText(R.id.tv_pinyin, mBean.getContent());
        holder.setText(R.id.tv_province, mBean.getTitle());
        PicassoUtils.RoundView(mContext,mBean.getImage(),holder.getView(R.id.iv_pic),6);
        holder.setOnClickListener(R.id.rl_hot, v -> {
            if (onHotCity != null) {
                // Sends the same action text shown in tv_city, so the listener receives exactly
                // the city name the user saw.
                onHotCity.selectHotCity(mBean.getAction());
            }
        });
    }

    public void setOnHotCity(OnHotCity onHotCity) {
        this.onHotCity = onHotCity;
    }

    public interface OnHotCity {
        void selectHotCity(String city);
    }
}
