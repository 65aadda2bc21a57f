/*
 * Shows a trend's tags as a grid of rounded banner cells, optionally preceded by one location
 * cell. When built with isLocation true, position 0 becomes the location view type and every tag
 * moves down one place. The location must be supplied through setLocationTag before that cell
 * binds. Tapping a tag opens TrendDescActivity with the tag id, and tapping the location opens
 * YPLocationDetailActivity.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;

import java.util.List;

public class YPVlogTrendTagAdapter extends BaseRecyclerAdapter<TrendBaen.TagsBean, BasePresenter, IView> {
    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_TAG = 1;
    private TrendBaen.LocationBean location;
    private boolean isLocation;

    public YPVlogTrendTagAdapter(Context context, List<TrendBaen.TagsBean> list, int layoutId, boolean isLocation) {
        super(context, list, layoutId);
        this.isLocation = isLocation;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with isLocation and two tags: positions 0, 1 and 2 give location, tag, tag.
        if (isLocation && position == 0) return TYPE_LOCATION;
        return TYPE_TAG;
    }


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOCATION) {
            // Inflated with no parent, so the root does not get layout params from the
            // RecyclerView.
            View inflate = View.inflate(mContext, R.layout.yp_layout_vlog_location_tag, null);
            return new CommonViewHolder(inflate);
        } else {
            View inflate = View.inflate(mContext, layoutId, null);
            return new CommonViewHolder(inflate);
        }
    }

    @Override
    public int getItemCount() {
        if (isLocation) {
            // One extra slot for the location cell, so an empty tag list still shows the location.
            return dataList.size() + 1;
        }
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        if (isLocation) {
            if (getItemViewType(position) == TYPE_LOCATION) {
                // The location cell has no tag bean, so null is passed and bindData reads
                // getLocation() instead.
                bindData(holder, null, position);
            } else {
                // the location tag takes position 0, so tags are shifted by one
                if (dataList.size() > 0)
                    bindData(holder, dataList.get(position - 1), position);
            }
        } else {
            bindData(holder, dataList.get(position), position);
        }
    }


    @Override
    protected void bindData(CommonViewHolder holder, TrendBaen.TagsBean trendBaen, int position) {
        if (getItemViewType(position) == TYPE_LOCATION) {
            // getLocation() must be non-null here. The vlog list adapter sets it right after
            // attaching this adapter and then notifies.
            holder.setText(R.id.tv_location_tag, getLocation().getName());
            holder.setOnClickListener(R.id.tv_location_tag, v -> YPLocationDetailActivity.start(mContext, String.valueOf(getLocation().getId())));
        } else {
            holder.setText(R.id.tv_tag, trendBaen.getName());
            PicassoUtils.RoundView(mContext, trendBaen.getBanner(), (ImageView) holder.getView(R.id.iv_tag), 4);
            holder.setOnClickListener(R.id.rl_tag, v -> {
                Intent intent = new Intent(mContext, TrendDescActivity.class);
                // The tag id travels as a String extra under "id".
                intent.putExtra("id", String.valueOf(trendBaen.getId()));
                mContext.startActivity(intent);
            });
        }
    }

    public TrendBaen.LocationBean getLocation() {
        return location;
    }

    public void setLocationTag(TrendBaen.LocationBean location) {
        this.location = location;
    }
}
