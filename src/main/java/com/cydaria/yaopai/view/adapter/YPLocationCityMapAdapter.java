/*
 * Builds a ranked list of nearby locations. Each row shows the city and place name, a logo, a
 * check-in count, the address with a distance, a rank badge and the average rating. Tapping a row
 * opens YPLocationDetailActivity for that location's id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;

import java.util.List;

public class YPLocationCityMapAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean, BasePresenter, IView> {


    public YPLocationCityMapAdapter(Context mContext, List<YPSearchLocationBean.ResultBean> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean mBean, int position) {
        // getCityName() must be non-null, because indexOf is called on it directly.
        String cityName = mBean.getCityName();
        // Keeps the text before the first "/" of the city name, e.g. "A/B" gives "A"; a name
        // without "/" is kept whole.
        int slashIndex = cityName.indexOf("/");
        String substring = slashIndex >= 0 ? cityName.substring(0, slashIndex) : cityName;
        holder.setText(R.id.tv_name, substring+"-"+mBean.getName());
        PicassoUtils.RoundView(mContext, mBean.getLogo(), holder.getView(R.id.iv_logo), 4);
        holder.setText(R.id.tv_join_num, mBean.getJoinCount()+"人打卡");
        // Distances above 1000 are divided by 1000 and shown in km, and anything else is shown in
        // m, so exactly 1000 shows "1000m". If getDistance() returns an integer type, the division
        // truncates, and 2500 shows "2km".
        if (mBean.getDistance() > 1000) {
            holder.setText(R.id.tv_distance, mBean.getAddress()+" · "+mBean.getDistance() / 1000 + "km");
        } else {
            holder.setText(R.id.tv_distance, mBean.getAddress()+" · "+mBean.getDistance() + "m");
        }

        TextView tv = (TextView) holder.getView(R.id.tv_rank);
        // Only the first row gets the highlighted badge with white text. Every badge shows
        // position + 1, so row 0 reads "1".
        if (position==0){
            holder.setImageResource(R.id.iv_rank,R.mipmap.yp_icon_near_rank_one);
            holder.setText(R.id.tv_rank,String.valueOf(position+1));
            holder.setTextColor(R.id.tv_rank,R.color.white);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.setImageResource(R.id.iv_rank,R.mipmap.yp_icon_near_rank);
            holder.setText(R.id.tv_rank,String.valueOf(position+1));
            // Other rows set dark text again, so a view recycled from row 0 does not stay white.
            tv.setTextColor(mContext.getResources().getColor(R.color.dark));
        }
        holder.setText(R.id.tv_rating, String.valueOf(mBean.getAverageRating()));
        holder.setOnClickListener(R.id.rl_root,v-> YPLocationDetailActivity.start(mContext,String.valueOf(mBean.getId())));
    }
}
