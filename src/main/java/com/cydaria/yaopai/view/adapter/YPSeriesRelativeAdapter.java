/*
 * Shows related series as cards in the two-column grid set up by YPSeriesPicAdapter. Each card
 * shows a cover sized to half the usable width, a title, a price and a sales count, and tapping a
 * card opens the detail page for that series.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;

import java.util.List;

public class YPSeriesRelativeAdapter extends BaseRecyclerAdapter<SeriesBean.ResultBean, BasePresenter, IView> {

    public YPSeriesRelativeAdapter(Context context, List<SeriesBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }


    @Override
    protected void bindData(CommonViewHolder holder, SeriesBean.ResultBean item, int position) {
        ImageView pic = holder.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
        // Two columns share the screen minus 48 dp. At 1080 px and density 3: (1080 - 144) / 2 =
        // 468 px wide, and the 16:9 height is 468 * 9 / 16 = 263.
        layoutParams.width = (UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 48)) / 2;
        layoutParams.height = layoutParams.width * 9 / 16;
        pic.setLayoutParams(layoutParams);

        // Loads the cover into the same iv_cover view that was just resized, using the helper's
        // rounding argument of 4.
        PicassoUtils.RoundView(mContext, item.getCover(), (ImageView) holder.getView(R.id.iv_cover), 4);
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_price, "￥" + item.getPrice());
        holder.setText(R.id.tv_salescount, "已售" + item.getSalesCount());
        // The series id is passed on as a String, so a numeric id 12 opens the detail page with
        // "12".
        holder.setOnClickListener(R.id.ll_root, view -> {
            YPSeriesDetailActivity.start(mContext, String.valueOf(item.getId()));
        });

    }

}
