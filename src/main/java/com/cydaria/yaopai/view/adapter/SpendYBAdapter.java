/*
 * Lists tutorials that can be bought with 邀币, below one extra header row. Position 0 is always the
 * header, and each later position p shows dataList.get(p - 1), so getItemCount reports one more
 * than the data size. getItemViewType, onCreateViewHolder and onBindViewHolder all rely on that
 * split. bindData gives the header a "more" link and a horizontal list of exchange titles. It
 * gives each item its title, price, sales count and cover, and a tap opens that tutorial's detail
 * screen.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPSpendYBActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpendYBAdapter
        extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter, IView> {
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder picks the header layout for
     * 0 and the constructor's layoutId for 1.
     */
    private static final int HEADER_LAYOUT = 0;
    private static final int COMMON_LAYOUT = 1;

    public SpendYBAdapter(Context context, List<TutorialBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position)?HEADER_LAYOUT:COMMON_LAYOUT;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header row uses its own layout; every other row uses the layoutId passed to the
        // constructor.
        if (viewType == HEADER_LAYOUT){
            View view = View.inflate(mContext, R.layout.yp_recycle_spend_yb_header_layout, null);
            CommonViewHolder holder = new CommonViewHolder(view);
            return holder;
        }

        View view = View.inflate(mContext, layoutId,null);
        CommonViewHolder holder = new CommonViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);

        int viewType = holder.getItemViewType();
        switch (viewType){
            case HEADER_LAYOUT:
                // The header has no bean, so null is passed and bindData decides by position
                // instead.
                bindData(holder,null,position);
                break;
            case COMMON_LAYOUT:
                // position 0 is the header, so data items are shifted by one
                bindData(holder,dataList.get(position-1),position);
                break;
        }
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean dataBean, int position) {
        // The row type is worked out again from position rather than from dataBean, because
        // dataBean is null for the header.
        if (getItemViewType(position) == HEADER_LAYOUT){
            // Tapping more closes the host activity and posts YPSpendYBViewMoreEvent with 1.
            // mContext must be a YPSpendYBActivity, or the cast throws.
            holder.setOnClickListener(R.id.tv_more,v -> {
                ((YPSpendYBActivity)mContext).finish();
                EventBus.getDefault().post(new YPSpendYBViewMoreEvent(1));
            });
            // Every header bind gives the nested list a new layout manager and a new adapter,
            // filled from the yb_exchange_title string array.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false);
            RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_view_exchange);
            rv.setLayoutManager(layoutManager);
            List<String> dataList2 = Arrays.asList(mContext.getResources().getStringArray(R.array.yb_exchange_title));
            rv.setAdapter(new YPSpendYBExchangeAdapter(mContext, dataList2, R.layout.yp_recycle_item_yb_exchange_layout));
        }else {
            if (dataList.size() > 0) {
                holder.setText(R.id.tv_title, dataBean.Title);
                // Both strings must parse as numbers, or this throws. For example, PointsPrice
                // "12" with Points "30" gives price 12.0 and the text "￥12.0+30邀币", while
                // PointsPrice "0" gives only "30邀币".
                float price = Float.parseFloat(dataBean.PointsPrice);
                int yaobi = Integer.parseInt(dataBean.Points);

                if (price > 0f){
                    holder.setText(R.id.tv_price, "￥"+ price +"+"+ yaobi+"邀币");
                }else {
                    holder.setText(R.id.tv_price, yaobi+"邀币");
                }
                holder.setText(R.id.tv_views, String.valueOf(dataBean.SalesCount));
                PicassoUtils.RoundView(mContext, dataBean.Cover, (ImageView) holder.getView(R.id.iv_cover),8);
                holder.setOnClickListener(R.id.ll_root,v -> {
                    YPTutorialDetailActivity.start(mContext, dataBean.Id);
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 3 beans this returns 4: the header, then positions 1 to 3 for indexes 0 to 2.
        return dataList.size() + 1;
    }

    public boolean isHeader(int position){
        return position == 0;
    }
}
