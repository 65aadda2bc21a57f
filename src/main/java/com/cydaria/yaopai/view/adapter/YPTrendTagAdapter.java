/*
 * Shows a trend's tags as a list that can start with one location chip. When isLocation is true,
 * getItemCount adds one slot and getItemViewType marks position 0 as the location type.
 * onBindViewHolder then shifts tag positions back by one and calls bindData with a null bean for
 * the chip. The chip's text and click target come from the location set through setLocationTag,
 * which has to be called before the chip is bound. Tag rows show the name and banner and open
 * TrendDescActivity with the tag id.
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

public class YPTrendTagAdapter extends BaseRecyclerAdapter<TrendBaen.TagsBean, BasePresenter, IView> {
    /**
     * Set only in the constructor; it decides whether position 0 is the location chip.
     */
    private boolean isLocation;
    /**
     * Null until setLocationTag is called.
     */
    private TrendBaen.LocationBean location;

    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_TAG      = 1;

    public YPTrendTagAdapter(Context context, List<TrendBaen.TagsBean> dataList, int layoutId,boolean isLocation) {
        super(context, dataList, layoutId);
        this.isLocation = isLocation;
    }

    @Override
    public int getItemViewType(int position) {
        // With isLocation true and two tags, positions 0, 1 and 2 map to the location chip, tag 0
        // and tag 1.
        return isLocation&&position==0?TYPE_LOCATION:TYPE_TAG;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //***********************inflate view*********************************/
        if (viewType == TYPE_LOCATION) {
            //inflate location tag
            View view = View.inflate(mContext, R.layout.yp_layout_location_tag, null);
            return new CommonViewHolder(view);
        } else {
            View view = View.inflate(mContext, layoutId, null);
            return new CommonViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the location chip when isLocation is true, even when the tag list is
        // empty.
        return isLocation?dataList.size()+1:dataList.size();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // This override replaces the base binding so that the location slot can be bound without a
        // bean and tag indexes can be shifted. setHolder runs first for every position.
        setHolder(holder);
        if (isLocation) {
            if (getItemViewType(position) == TYPE_LOCATION) {
                // The location chip has no tag bean, so null is passed and bindData reads
                // getLocation instead.
                bindData(holder, null, position);
            } else if (dataList.size() > 0) {
                // Tag rows are offset by one, so position 2 binds dataList item 1.
                bindData(holder, dataList.get(position - 1), position);
            }
        } else {
            // Without a location chip, positions map straight onto dataList.
            bindData(holder, dataList.get(position), position);
        }
    }

    @Override
    protected void bindData(CommonViewHolder holder, TrendBaen.TagsBean data, int position) {
        // The type is recomputed from the position, so bindData depends on onBindViewHolder
        // passing the unshifted adapter position.
        if (getItemViewType(position) == TYPE_LOCATION) {
            holder.setText(R.id.tv_location_tag, getLocation().getName());
            holder.setOnClickListener(R.id.tv_location_tag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The location is read at tap time, so the id comes from whatever location is
                    // set when the chip is tapped.
                    YPLocationDetailActivity.start(mContext,String.valueOf(getLocation().getId()));
                }
            });
        } else {
            holder.setText(R.id.tv_tag, data.getName());
            PicassoUtils.RoundView(mContext,data.getBanner(), ((ImageView) holder.getView(R.id.iv_tag)),4);
            holder.setOnClickListener(R.id.rl_tag, view -> {
                Intent intent = new Intent(mContext, TrendDescActivity.class);
                // The tag id is sent as a string under the "id" extra.
                intent.putExtra("id", String.valueOf(data.getId()));
                mContext.startActivity(intent);
            });
        }
    }



    public TrendBaen.LocationBean getLocation() {
        return location;
    }

    /**
     * Nothing here notifies the adapter, so a chip already on screen keeps its old text until it
     * is rebound.
     */
    public void setLocationTag(TrendBaen.LocationBean locationTag) {
        this.location = locationTag;
    }
}
