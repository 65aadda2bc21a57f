/*
 * Shows an order's details as a list: a header row built from the order bean given through
 * setBean, followed by one row per string in dataList. The adapter reports one more item than
 * dataList holds. getItemViewType marks only position 0 as the header, and onBindViewHolder maps
 * position n to dataList entry n - 1, passing null for the header. Each detail string is split on
 * '=' into a label and a value. Whether the header shows the buyer or the seller follows the
 * isPhotographerOrder flag in SPUtils.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;

import java.util.List;

/**
 * @Description 订单详情
 */
public class YPOrderDetailAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {
    private static final int HEADER_VIEW = 0;  // 头部
    private static final int COMMON_VIEW = 1;  //其他订单详情

    /**
     * Order shown in the header; while it is null the header row is left unbound.
     */
    private YPSeriesOrderSearchBean.ResultBean mBean;

    /**
     * The header type gets its fixed layout; detail rows use the layout passed to the constructor.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            View view = layoutInflater.inflate(R.layout.yp_layout_order_head, parent, false);
            return new CommonViewHolder(view);
        }
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    public YPOrderDetailAdapter(Context context, List<String> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, String obj, int position) {
        if (getItemViewType(position) == HEADER_VIEW) {
            if (mBean != null) {
                //判断是否为摄影师订单  从列表点击判断
                boolean isPhotographer = SPUtils.getBoolean("isPhotographerOrder");
                // A photographer's order names the buyer and loads the buyer's avatar; otherwise
                // only the seller's name is set.
                if (isPhotographer) {
                    holder.setText(R.id.tv_name, mBean.getBuyer().getNickname());
                    PicassoUtils.CircleImage(mContext, mBean.getBuyer().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                } else {
                    holder.setText(R.id.tv_name, mBean.getSeller().getNickname());
                }
                // The header price is the series price with a ￥ prefix.
                holder.setText(R.id.tv_price, "￥" + mBean.getSeriesPrice());
                holder.setText(R.id.tv_series_title, mBean.getSeries().getName());
                PicassoUtils.RoundView(mContext, mBean.getSeries().getCover(), (ImageView) holder.getView(R.id.iv_cover), 4);
                // The name opens the home page of the same party the header names, using the flag
                // read during this bind.
                holder.setOnClickListener(R.id.tv_name, v -> {
                    if (isPhotographer) {
                        YPCarefullySelectedHomePageActivity.start(mContext, mBean.getBuyer().getId());
                    } else {
                        YPCarefullySelectedHomePageActivity.start(mContext, mBean.getSeller().getId());
                    }
                });
                // Tapping the work area opens the series detail for this order's series id.
                holder.setOnClickListener(R.id.rl_work, v -> {
                    YPSeriesDetailActivity.start(mContext, mBean.getSeriesId());
                });
            }
        } else {
            // Entries look like label=value; e.g. Status=Paid fills tv_type with Status and
            // tv_value with Paid. Entries that don't split into exactly two parts are not written,
            // and this includes Note=, because split drops the trailing empty part.
            String[] str = obj.split("=");
            if (str.length == 2) {
                holder.setText(R.id.tv_type, str[0]);
                holder.setText(R.id.tv_value, str[1]);
            }
        }
    }

    /**
     * The header gets a null item because its data lives in mBean. Other positions shift back one
     * to skip it, e.g. position 3 reads dataList.get(2).
     */
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        if (getItemViewType(position) == HEADER_VIEW) {
            bindData(holder, null, position);
        } else {
            bindData(holder, dataList.get(position - 1), position);
        }
    }

    /**
     * The extra slot is for the header, so an empty dataList still shows the header row.
     */
    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    /**
     * Only stores the bean; no refresh is requested, so the header changes on screen at its next
     * bind.
     */
    public void setBean(YPSeriesOrderSearchBean.ResultBean bean) {
        mBean = bean;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_VIEW : COMMON_VIEW;
    }
}
