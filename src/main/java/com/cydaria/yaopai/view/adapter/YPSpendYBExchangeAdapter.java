/*
 * Shows a horizontal list of exchange options, each with a title from dataList, a description and
 * a cover taken from fixed tables by position. Tapping the first card closes the host activity and
 * posts a view-more event.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPSpendYBActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPSpendYBExchangeAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {

    /**
     * Three covers, indexed by position together with descList, so the list must not have more
     * rows than either table has entries.
     */
    Integer[] covers = {R.mipmap.yp_icon_yb_course,
            R.mipmap.yp_icon_yb_teacher,
            R.mipmap.yp_icon_yb_coupons};
    List<String> descList;


    public YPSpendYBExchangeAdapter(Context context, List<String> dataList, int layoutId) {
        super(context, dataList, layoutId);

        // Descriptions are read once from resources and looked up by row position in bindData.
        descList = Arrays.asList(context.getResources().getStringArray(R.array.yb_exchange_desc));

    }

    @Override
    protected void bindData(CommonViewHolder holder, String item, int position) {


        CardView cardView = holder.getView(R.id.cv_view);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();

        // Only the first card gets a 10 dp start margin, the click handler and a hidden iv_expect.
        if (position == 0) {
            layoutParams.setMarginStart(UiUtils.dip2px(mContext, 10));
            holder.setOnClickListener(R.id.cv_view, view -> {
                ((YPSpendYBActivity) mContext).finish();
                EventBus.getDefault().post(new YPSpendYBViewMoreEvent(1));
            });

            holder.setViewVisibility(R.id.iv_expect, View.GONE);

        }

        holder.setText(R.id.tv_title, item);
        // Description and cover both come from the row position, not from the title, so dataList
        // order must match the order of yb_exchange_desc and covers.
        holder.setText(R.id.tv_desc, descList.get(position));
        GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_cover), covers[position]);
    }
}
