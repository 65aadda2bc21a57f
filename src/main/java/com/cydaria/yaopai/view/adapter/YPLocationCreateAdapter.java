/*
 * Lists candidate places while a location is being created, showing each place's name and address
 * with tv_location hidden. Tapping a row closes the host activity and posts a
 * YPCreateLocationEvent on the default EventBus carrying that place's name, address and
 * coordinates. The position field is only stored by setNearPosition and returned by getPosition.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.eventbus.YPCreateLocationEvent;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCreateLocationMapActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPLocationCreateAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean, BasePresenter, IView> {

    private int position;

    public YPLocationCreateAdapter(Context mContext, List<YPSearchLocationBean.ResultBean> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean mBean, int position) {
        holder.setText(R.id.tv_name, mBean.getName());
        holder.setText(R.id.tv_address, mBean.getAddress());
        holder.setViewVisibility(R.id.tv_location, View.GONE);

        // The values are copied into locals at bind time, so the click lambda posts this row's
        // data.
        String name = mBean.getName();
        String address = mBean.getAddress();

        double lat = mBean.getLat();
        double lng = mBean.getLng();

        // Assumes the adapter's context is a YPCreateLocationMapActivity; any other context makes
        // the cast throw ClassCastException on tap.
        holder.setOnClickListener(R.id.rl_root,v->{
            ((YPCreateLocationMapActivity) mContext).finish();
            // finish() only schedules the close, so the event is still posted after it.
            EventBus.getDefault().post(new YPCreateLocationEvent(name,address,lat,lng));
        });
    }

    public int getPosition() {
        return position;
    }

    public void setNearPosition(int position) {
        this.position = position;
    }
}
