/*
 * Binds a full location search result row with name, distance, join and trend counts, review
 * count, star rating and rounded logo. Tapping the card opens the detail screen for the row's id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;
import com.hedgehog.ratingbar.RatingBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPLocationSearchAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean,BasePresenter,IView> {

    private Map<String, List<TrendBaen>> map = new HashMap<>();
    public YPLocationSearchAdapter(Context context, List<YPSearchLocationBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }


    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean resultBean, int position) {
        holder.setText(R.id.tv_name,resultBean.getName());

        // Distances above 1000 are divided by 1000 and shown with km. Exactly 1000 or less is
        // shown in metres, so 1000 gives "1000m".
        if (resultBean.getDistance() > 1000){
            holder.setText(R.id.tv_distance, resultBean.getDistance() / 1000 + "km");
        }else {
            holder.setText(R.id.tv_distance, resultBean.getDistance() + "m");
        }

        // tv_address here shows the join count and trend count, each followed by fixed text and
        // separated by " | ", rather than a street address.
        holder.setText(R.id.tv_address,resultBean.getJoinCount() + "人打卡 | " + resultBean.getTrendCount() + "条动态");
        holder.setText(R.id.tv_rating_num,resultBean.getReviewsCount()+"人评分");
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rating);
        // The average rating goes straight to the rating bar's setStar, and the review count is
        // shown beside it on the line above.
        ratingBar.setStar(resultBean.getAverageRating());
        PicassoUtils.RoundView(mContext,resultBean.getLogo(),(ImageView) holder.getView(R.id.iv_pic),4);

        // The whole card, cv_view, is the tap target, and it passes the id converted to a string.
        holder.setOnClickListener(R.id.cv_view,view -> YPLocationDetailActivity.start(mContext,String.valueOf(resultBean.getId())));

    }
}
