/*
 * Binds one series card: a cover sized to the card width and the cover's aspect ratio, the title,
 * price, sales count and a favorite toggle. The adapter also serves as its own
 * YPTrendCommentLikeView, and it passes itself to the presenter it creates. A favorite tap updates
 * the icon, the selected flag and the bean at once, then asks that presenter to send
 * "Series.Favorite" or "Series.UnFavorite" with the series id. The presenter's reply arrives in
 * setCommentData, which ignores it.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.RoundTransform;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class YPSeriesListAdapter extends BaseRecyclerAdapter<SeriesBean.ResultBean, YPTrendCommentLikePresenter, YPTrendCommentLikeView> implements YPTrendCommentLikeView {

    /**
     * Created once when the adapter is constructed, with the adapter as its view. Every row's
     * favorite tap goes through this one instance.
     */
    private final YPTrendCommentLikePresenter ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);

    public YPSeriesListAdapter(Context mContext, List<SeriesBean.ResultBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, SeriesBean.ResultBean bean, int position) {
        String imgurl = bean.getCover();
        ImageView image = holder.getView(R.id.iv_cover);
        RelativeLayout rel = holder.getView(R.id.rl_root);

        int w = bean.getCoverWidth();
        int h = bean.getCoverHeight();
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The cover is the screen width less 32dp, and its height follows the cover's
        // height/width. For example, with 984px of width and a 1000x1500 cover, the height is 984
        // * 1500 / 1000 = 1476px. A cover width of 0 falls back to 16:9, which gives 984 * 9 / 16
        // = 553px.
        params.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 16 * 2);
        if (w != 0) {
            params.height = params.width * h / w;
        } else {
            params.height = params.width * 9 / 16;
        }
        image.setLayoutParams(params);
        // The cover string is used as a format pattern, with BaseContents.IMAGESLIM1 filled in.
        // Picasso rounds the corners with RoundTransform(4) and shows the app icon when loading
        // fails.
        Picasso.with(mContext)
                .load(String.format(imgurl, BaseContents.IMAGESLIM1))
                .transform(new RoundTransform(mContext, 4))
                .error(R.mipmap.icon)
                .into(image);
        holder.setText(R.id.tv_title, bean.getName());
        // The price and sales count are joined to fixed Chinese labels: a per-set unit after the
        // price and a sold label before the count.
        holder.setText(R.id.tv_price, "" + bean.getPrice() + "元/套");
        holder.setText(R.id.tv_salescount, "已售" + bean.getSalesCount());
        ImageView iv_favorite = holder.getView(R.id.iv_favorite);
        // The selected flag is set along with the icon because the favorite click handler decides
        // by the view's flag.
        if (bean.isFavorited()) {
            iv_favorite.setSelected(true);
            iv_favorite.setImageResource(R.mipmap.yp_city_series_favorite);
        } else {
            iv_favorite.setSelected(false);
            iv_favorite.setImageResource(R.mipmap.yp_city_series_unfavorite);
        }
        holder.setOnClickListener(R.id.ll_root, v -> {
            YPSeriesDetailActivity.start(mContext, String.valueOf(bean.getId()));
        });
        // In both branches, the view, its selected flag and bean.isFavorited all end up matching
        // before the request returns. The order of the presenter call differs between branches,
        // but it does not change that end state.
        holder.setOnClickListener(R.id.iv_favorite, v -> {
            if(iv_favorite.isSelected()){
                iv_favorite.setImageResource(R.mipmap.yp_city_series_unfavorite);
                ypTrendCommentLikePresenter.getCommentLikeData("Series.UnFavorite", String.valueOf(bean.getId()), 4);
                iv_favorite.setSelected(false);
                bean.setFavorited(false);
            }else{
                iv_favorite.setImageResource(R.mipmap.yp_city_series_favorite);
                iv_favorite.setSelected(true);
                bean.setFavorited(true);
                ypTrendCommentLikePresenter.getCommentLikeData("Series.Favorite", String.valueOf(bean.getId()), 4);
            }
        });

    }

    /**
     * Receives the presenter's result for favorite requests. Nothing is done with it, so the state
     * shown is whatever the tap already set.
     */
    @Override
    public void setCommentData(StateBean bean) {

    }
}
