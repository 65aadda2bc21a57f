/*
 * Shows free-course tutorial results as a list, with one placeholder row when the data list is
 * empty. For an empty list, getItemCount reports one item and getItemViewType returns 0, so
 * onCreateViewHolder inflates the no-data layout instead of the row layout. bindData fills views
 * only for type 1. Each filled row shows the title, a price line, the sales count and a rounded
 * cover, and a tap opens the tutorial detail screen with the item id.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.List;

public class YPStudyFreeAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean,YPCourseSearchPresenter,YPCourseSearchView>{
    public YPStudyFreeAdapter(Context context, List<TutorialBean.ResultBean > dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 only arises when the data list is empty; that placeholder is inflated from a
        // fresh LayoutInflater instead of the shared layoutInflater field.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, parent, false);
            return new CommonViewHolder(view);
        } else {
            View view = layoutInflater.inflate(layoutId, parent, false);
            return new CommonViewHolder(view);
        }
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean data, int position) {
        // Only real rows are filled, because the placeholder layout has none of the views used
        // below.
        if (getItemViewType(position) == 1) {
            holder.setText(R.id.tv_title, data.Title);
            TextView priceView = holder.getView(R.id.tv_price);
            // Price, PointsPrice and Points arrive as strings and are all parsed before any branch
            // is chosen, so a null or non-numeric value in any of them throws here even when that
            // value would not be shown.
            float price = Float.parseFloat(data.Price);
            float pointsPrice = Float.parseFloat(data.PointsPrice);
            int points = Integer.parseInt(data.Points);
            //    价格
            if (data.PointsEnabled) {
                // The label joins the parsed float and the points, so PointsPrice "10" and Points
                // "100" give "￥10.0+100邀币". A zero PointsPrice shows points only, as "100邀币".
                if (pointsPrice > 0) {
                    holder.setText(R.id.tv_price, "￥" + pointsPrice + "+" + points + "邀币");
                } else {
                    holder.setText(R.id.tv_price, points + "邀币");
                }
            } else if (price > 0) {
                // The paid price is shown from the original string, not the parsed float, so
                // "19.90" stays "19.90".
                priceView.setText("￥" + data.Price);
                priceView.setTextColor(mContext.getResources().getColor(R.color.all_price));
            } else {
                // With points disabled, a price of zero or below is labelled free.
                priceView.setText("免费");
                priceView.setTextColor(mContext.getResources().getColor(R.color.home_yellow));
            }
            // Appending an empty string turns the sales count into text.
            holder.setText(R.id.tv_views, data.SalesCount + "");
            PicassoUtils.RoundView(mContext, data.Cover, ((ImageView) holder.getView(R.id.iv_cover)), 8);
            holder.setOnClickListener(R.id.ll_root, view -> {
                YPTutorialDetailActivity.start(mContext,data.Id);
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item so the placeholder row appears.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by whether the list is empty.
        return dataList.size() == 0 ? 0 : 1;
    }
}
