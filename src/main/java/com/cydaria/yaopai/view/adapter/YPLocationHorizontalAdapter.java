/*
 * Fills horizontal location cards with the name, check-in and trend counts, distance, star rating,
 * number of reviewers and a rounded logo. Tapping the card opens YPLocationDetailActivity for the
 * location's id, passed as a String.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;
import com.hedgehog.ratingbar.RatingBar;

import java.util.List;

public class YPLocationHorizontalAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean, BasePresenter, IView> {
    public YPLocationHorizontalAdapter(Context mContext, List<YPSearchLocationBean.ResultBean> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean mBean, int position) {
        holder.setText(R.id.tv_name, mBean.getName());
        holder.setText(R.id.tv_address, mBean.getJoinCount() + "人打卡 | " + mBean.getTrendCount() + "条动态");
        holder.setText(R.id.tv_distance, mBean.getDistance() + "km");

        // Values above 1000 are shown in km after dividing by 1000, and the rest in m, so 800
        // shows "800m" and exactly 1000 shows "1000m".
        if (mBean.getDistance() > 1000) {
            holder.setText(R.id.tv_distance, mBean.getDistance() / 1000 + "km");
        } else {
            holder.setText(R.id.tv_distance, mBean.getDistance() + "m");
        }

        RatingBar rb = (RatingBar) holder.getView(R.id.rating);
        // The star count is taken straight from the average rating, with no rounding here.
        rb.setStar(mBean.getAverageRating());
        holder.setText(R.id.tv_rating_num, mBean.getReviewsCount() + "人评分");
        PicassoUtils.RoundView(mContext, mBean.getLogo(), holder.getView(R.id.iv_pic), 4);
  // The whole card (cv_view) is the tap target, not just the name or the image.
  holder.setOnClickListener(R.id.cv_view,v-> YPLocationDetailActivity.start(mContext,String.valueOf(mBean.getId())));
    }
}
