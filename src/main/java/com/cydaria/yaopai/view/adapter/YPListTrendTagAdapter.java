/*
 * Shows a list of trend tags that can be preceded by a single location header. When isLocation is
 * true, row 0 is the header and every tag sits one row later than its index in dataList. The
 * header reads the location given to setLocationTag, so that call must happen before the header is
 * bound, or getLocation().getName() throws.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;

import java.util.List;

public class YPListTrendTagAdapter extends BaseRecyclerAdapter<ThrendBeans.ResultBean.TagsBean, BasePresenter, IView> {
    /**
     * Set only in the constructor, so the header row cannot be switched on or off afterwards.
     */
    private boolean isLocation;
    private static final int TYPE_LOCATION = 0;
    private static final int TYPE_TAG = 1;
    /**
     * Source of the header's name and id. It stays null until setLocationTag is called.
     */
    private ThrendBeans.ResultBean.LocationBean location;

    public YPListTrendTagAdapter(Context context, List<ThrendBeans.ResultBean.TagsBean> dataList, int layoutId, boolean isLocation) {
        super(context, dataList, layoutId);
        this.isLocation = isLocation;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 becomes the header, and only when isLocation is true.
        if (isLocation && position == 0) {
            return TYPE_LOCATION;
        }
        return TYPE_TAG;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header always inflates its fixed layout, while tag rows use the layoutId passed to
        // the constructor.
        if (i == TYPE_LOCATION) {//有地点显示地点
            View v = View.inflate(mContext, R.layout.yp_layout_location_tag, null);
            return new CommonViewHolder(v);
        } else {
            View v = View.inflate(mContext, layoutId, null);
            return new CommonViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        if (isLocation) {
            // One extra row for the header. For example, 3 tags give 4 rows, so the header shows
            // even when the list is empty.
            return dataList.size() + 1;
        }
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int i) {
        setHolder(holder);
        if (isLocation) {//有位置标签的
            if (getItemViewType(i) == TYPE_LOCATION) {
                // The header has no tag bean, so bindData receives null and reads the location
                // instead.
                bindData(holder, null, i);
            } else {
                if (dataList.size() > 0) {
                    // Row i shows tag i - 1, so row 1 shows the first tag.
                    ThrendBeans.ResultBean.TagsBean tagsBean = dataList.get(i - 1);
                    bindData(holder, tagsBean, i);
                }
            }
        } else {//没有地点标签的
            ThrendBeans.ResultBean.TagsBean tagsBean = dataList.get(i);
            bindData(holder, tagsBean, i);
        }

    }

    @Override
    protected void bindData(CommonViewHolder holder, ThrendBeans.ResultBean.TagsBean mBean, int position) {
        // The row kind is worked out again from position, so callers must pass the adapter row,
        // not the list index.
        if (getItemViewType(position) == TYPE_LOCATION) {
            holder.setText(R.id.tv_location_tag, getLocation().getName());
            holder.setOnClickListener(R.id.tv_location_tag, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The location id is passed as a String to open its detail screen.
                    YPLocationDetailActivity.start(mContext, String.valueOf(getLocation().getId()));
                }
            });
        } else {
            holder.setText(R.id.tv_tag, mBean.getName());
            PicassoUtils.RoundView(mContext, mBean.getBanner(), holder.getView(R.id.iv_tag),4);
            holder.setOnClickListener(R.id.rl_tag,v->{
                Intent intent  =new Intent(mContext, TrendDescActivity.class);
                intent.putExtra("id",String.valueOf(mBean.getId()));
                mContext.startActivity(intent);
            });
        }
    }

    public ThrendBeans.ResultBean.LocationBean getLocation() {
        return location;
    }

    public void setLocationTag(ThrendBeans.ResultBean.LocationBean location) {
        this.location = location;
    }
}
