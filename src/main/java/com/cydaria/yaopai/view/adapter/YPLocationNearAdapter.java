/*
 * Lists nearby locations on the release-location map screen. Tapping a row closes that screen and
 * posts a selection event with the row's name, address, coordinates and id. Rows before the index
 * given to setNearPosition show an extra location label.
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
import com.cydaria.yaopai.view.ui.activity.YPReleaseLocationMapActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPLocationNearAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean,BasePresenter,IView> {
    /**
     * Number of leading rows that show tv_location; 0 until setNearPosition runs, so by default
     * every row hides it.
     */
    private int position;

    public YPLocationNearAdapter(Context context, List<YPSearchLocationBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean s, int position) {
        holder.setText(R.id.tv_name,s.getName());
        holder.setText(R.id.tv_address,s.getAddress());
        // The comparison is strict: a position of 2 shows the label on rows 0 and 1 only.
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
        // The context is cast to the release-location map activity, so it must be the host. The
        // event carries the final copies taken just above.
        holder.setOnClickListener(R.id.rl_root,view -> {
            ((YPReleaseLocationMapActivity)mContext).finish();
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
