/*
 * Binds selected photography series cards: a 16:9 card sized from the screen width, a title built
 * from the name and at most two feature tags, the price, picture counts, an optional reason panel,
 * the city and category, and a rounded cover image. Tapping the card opens YPSeriesDetailActivity
 * with the series id as a string.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class YPCarefullySelectedSeriesAdapter extends BaseRecyclerAdapter<SeriesBean.ResultBean, BasePresenter, IView> {
    public YPCarefullySelectedSeriesAdapter(Context context, List<SeriesBean.ResultBean> dataList, int array) {
        super(context, dataList, array);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(CommonViewHolder holder, SeriesBean.ResultBean item, int position) {
        RelativeLayout rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
        // Width is the screen width less 32dp, and the height follows at 9/16 with integer
        // division: a 1080px screen at 3x density gives a width of 984 and a height of 553.
        layoutParams.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 32);
        layoutParams.height = layoutParams.width * 9 / 16;
        rl_root.setLayoutParams(layoutParams);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);

        // Null or empty tags give only the name.
        if (!TextUtils.isEmpty(item.getFeatureTags())) {
            // Shows at most the first two comma-separated tags. A trailing comma such as "a,"
            // splits to one element, so the tags are then shown as they are.
            if (item.getFeatureTags().contains(",") && item.getFeatureTags().split(",").length > 1) {
                String[] split = item.getFeatureTags().split(",");
                tv_title.setText(item.getName() + " | " + split[0]+" | "+split[1]);
            }else {
                tv_title.setText(item.getName() + " | " + item.getFeatureTags());
            }
        } else {
            tv_title.setText(item.getName());
        }

        holder.setText(R.id.tv_price, "￥" + item.getPrice());

        // The badge is set on both branches, so a reused card never keeps the previous row's
        // state.
        if (item.isSelectedEnabled()) {
            holder.setViewVisibility(R.id.iv_select, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_select, View.GONE);
        }
        holder.setText(R.id.tv_photo_num, "原片" + item.getOriginalPicturesCount() + "张 · 精修" + item.getRefinedPicturesCount() + "张");

        // With no reason text the panel is hidden, which also clears a panel left visible by an
        // earlier row.
        if (!TextUtils.isEmpty(item.getMustShootReason())) {
            holder.setViewVisibility(R.id.rl_reason, View.VISIBLE);
            holder.setText(R.id.tv_reason, item.getMustShootReason());
        } else {
            holder.setViewVisibility(R.id.rl_reason, View.GONE);
        }

        // The city name passes through UiUtils.formatCityName before the category is appended.
        holder.setText(R.id.tv_location, UiUtils.formatCityName(item.getCityName()) + " · " + item.getPhotographyCategory());

        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        PicassoUtils.RoundView(mContext, item.getCover(), iv_cover, 4);

        // The lambda captures this row's item, so the id sent is the one bound here.
        holder.setOnClickListener(R.id.ll_root, v -> {
            YPSeriesDetailActivity.start(mContext, String.valueOf(item.getId()));
        });
    }
}
