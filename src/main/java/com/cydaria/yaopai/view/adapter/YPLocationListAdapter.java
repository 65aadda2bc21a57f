/*
 * Binds the first four rows of a location list and also acts as the view for a trend presenter, so
 * it both asks for and receives each location's trends. The caller passes ids to setLocationId.
 * The presenter answers through setCityLocationTrend, which stores the list under the id string
 * and refreshes the list once enough ids are in. On the next bind, bindData matches each row's id
 * against the stored keys to fill the cover slots. Taps lead to the location detail screen or to a
 * trend card screen.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.YPLocationTrendBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationTrendPresenter;
import com.cydaria.yaopai.mvp.views.YPSearchLocationTrendView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendCardActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranked list of locations; only the first four rows are bound, and each row shows up to three
 * trend covers once trends for four locations (or every row, if fewer) have arrived.
 */
public class YPLocationListAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean,YPSearchLocationTrendPresenter,YPSearchLocationTrendView>
        implements YPSearchLocationTrendView {
    /**
     * Rank badges indexed by row position; bindData reads it only for positions 0 to 3, so the
     * four entries cover every read.
     */
    Integer [] rankArray = {R.mipmap.yp_icon_rank_one
                            ,R.mipmap.yp_icon_rank_two
                            ,R.mipmap.yp_icon_rank_three
                            ,R.mipmap.yp_icon_rank_four};
    /**
     * Trend lists keyed by location id as a string. A repeated id replaces its earlier list
     * without growing the map, so the size checks count distinct ids only.
     */
    private Map<String, List<TrendBaen>> map = new HashMap<>();

    public YPLocationListAdapter(Context context, List<YPSearchLocationBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Built during instance initialisation with this adapter as its view, so the results of
     * getTrendLocation come back to setCityLocationTrend.
     */
    private final YPSearchLocationTrendPresenter ypSearchLocationTrendPresenter = new YPSearchLocationTrendPresenter(this);

    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean s, int position) {
        // Rows at position 4 or later get no data bound here.
        if (position < 4){
            holder.setText(R.id.tv_name, s.getName());
            // Distances above 1000 are divided by 1000 and labelled km. Exactly 1000 or less stays
            // in metres: 800 gives "800m · " followed by the address.
            if (s.getDistance() > 1000){
                holder.setText(R.id.tv_address, s.getDistance() / 1000 + "km \u00b7 " + s.getAddress());
            }else {
                holder.setText(R.id.tv_address, s.getDistance() + "m \u00b7 " + s.getAddress());
            }
            GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_rank),rankArray[position]);
            ((TextView) holder.getView(R.id.tv_rating)).setText(String.valueOf(s.getAverageRating()));

            // trend covers are shown only once four locations (or every row, if fewer) have reported back
            if (map.size() >= Math.min(4, getItemCount())){
                // Scans every map entry for the key equal to this row's id; a row without an entry
                // gets no covers.
                for (Map.Entry<String, List<TrendBaen>> entry: map.entrySet()) {
                    List<TrendBaen> trendBaens =  entry.getValue();
                    if (entry.getKey().equals(String.valueOf(s.getId()))){
                        // Only lists of one, two or three trends fill slots, always from index 0
                        // in order. An empty list or a longer one binds no covers. Each cover's
                        // tap opens the trend card for that trend's id.
                        if (trendBaens.size() == 1){
                            PicassoUtils.RoundView(mContext,trendBaens.get(0).getCover(),(ImageView) holder.getView(R.id.iv_trend_one),4);

                            holder.getView(R.id.iv_trend_one).setOnClickListener(view -> YPTrendCardActivity.start(mContext,String.valueOf(trendBaens.get(0).getId())));
                        }
                        if (trendBaens.size() == 2){
                            PicassoUtils.RoundView(mContext,trendBaens.get(0).getCover(),(ImageView) holder.getView(R.id.iv_trend_one),4);
                            PicassoUtils.RoundView(mContext,trendBaens.get(1).getCover(),(ImageView) holder.getView(R.id.iv_trend_two),4);

                            holder.getView(R.id.iv_trend_one).setOnClickListener(view -> YPTrendCardActivity.start(mContext,String.valueOf(trendBaens.get(0).getId())));
                            holder.getView(R.id.iv_trend_two).setOnClickListener(view -> YPTrendCardActivity.start(mContext,String.valueOf(trendBaens.get(1).getId())));
                        }
                        if (trendBaens.size() == 3){
                            PicassoUtils.RoundView(mContext,trendBaens.get(0).getCover(),(ImageView) holder.getView(R.id.iv_trend_one),4);
                            PicassoUtils.RoundView(mContext,trendBaens.get(1).getCover(),(ImageView) holder.getView(R.id.iv_trend_two),4);
                            PicassoUtils.RoundView(mContext,trendBaens.get(2).getCover(),(ImageView) holder.getView(R.id.iv_trend_three),4);

                            holder.getView(R.id.iv_trend_one).setOnClickListener(view -> YPTrendCardActivity.start(mContext,String.valueOf(trendBaens.get(0).getId())));
                            holder.getView(R.id.iv_trend_two).setOnClickListener(view -> YPTrendCardActivity.start(mContext,String.valueOf(trendBaens.get(1).getId())));
                            holder.getView(R.id.iv_trend_three).setOnClickListener(view -> YPTrendCardActivity.start(mContext,String.valueOf(trendBaens.get(2).getId())));
                        }
                    }
                }
            }

            // Tapping the row opens the detail screen for this location's id as a string.
            holder.setOnClickListener(R.id.rl_location,view -> YPLocationDetailActivity.start(mContext,String.valueOf(s.getId())));
        }
    }

    /**
     * Left empty; this adapter reacts only to per-location results.
     */
    @Override
    public void setCityTrend(YPLocationTrendBean bean) {
        
    }

    /**
     * Receives one location's trends; the list is redrawn only when the fourth distinct id
     * (or the last one, for fewer rows) arrives, and later arrivals do not redraw it again.
     */
    @Override
    public void setCityLocationTrend(YPLocationTrendBean bean,String locationId) {
        List<TrendBaen> list = bean.getResult();
        map.put(locationId,list);
        // The target shrinks with getItemCount, so 10 rows give a target of 4 and 2 rows a target
        // of 2. A repeated id leaves the size unchanged and cannot trigger the refresh.
        if (map.size() == Math.min(4, getItemCount())){
            notifyDataSetChanged();
        }
    }

    /**
     * Passes the id as a string with the fixed arguments 1, 3 and false. The presenter's reply
     * arrives in setCityLocationTrend together with that id.
     */
    public void setLocationId(int locationId) {
        ypSearchLocationTrendPresenter.getTrendLocation(locationId+"",1,3,false);
    }
}
