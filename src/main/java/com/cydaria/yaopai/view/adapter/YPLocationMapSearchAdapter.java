/*
 * Lists location search results on the map-search screen. Tapping a row closes that screen and
 * posts a selection event with the row's name, address, coordinates and id. Rows before the index
 * given to setNearPosition show an extra location label, and later rows hide it.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.eventbus.YPSelectLocationEvent;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationMapSearchActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPLocationMapSearchAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean,BasePresenter,IView> {

    /**
     * Count of leading rows that show tv_location; it starts at 0, so no row shows the label until
     * setNearPosition is called.
     */
    private int position ;

    public YPLocationMapSearchAdapter(Context context, List<YPSearchLocationBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }


    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean s, int position) {
        holder.setText(R.id.tv_name,s.getName());
        holder.setText(R.id.tv_address,s.getAddress());
        // The comparison is strict: with the position set to 3, rows 0, 1 and 2 show the label and
        // row 3 onward hides it.
        if (getPosition() > position){
            holder.setViewVisibility(R.id.tv_location,View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.tv_location,View.GONE);
        }

        final String name = s.getName();
        final String address = s.getAddress();
        final double lat = s.getLat();
        final double lng = s.getLng();
        final int id = s.getId();
        // The context is cast to the map-search activity, so the adapter must be built with that
        // activity. Values are copied out first so the listener posts this row's data.
        holder.setOnClickListener(R.id.rl_root,view -> {
            ((YPLocationMapSearchActivity)mContext).finish();
            EventBus.getDefault().post(new YPSelectLocationEvent(name, address, lat, lng, id));
        });

    }

    public int getPosition() {
        return position;
    }

    public void setNearPosition(int position) {
        this.position = position;
    }
}
