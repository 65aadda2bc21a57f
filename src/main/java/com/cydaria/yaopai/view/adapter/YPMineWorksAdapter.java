/*
 * Lays out a user's trend items two per row, sizing each row so that both covers fill the
 * available width. getItemCount halves the list, and bindData reads dataList directly at
 * position*2 and position*2+1 instead of using the bean argument. Cover sizes come from the first
 * element of each item's content, parsed with fastjson as a ReleaseResultBean list. Photos and
 * other content types load through different GlideUtils methods and toggle a play icon. Tapping
 * either half opens YPTrendDetailActivity for that item's id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.alibaba.fastjson.JSON;

import java.util.List;

public class YPMineWorksAdapter extends BaseRecyclerAdapter<ThrendBeans.ResultBean, BasePresenter, IView> {
    public YPMineWorksAdapter(Context context, List<ThrendBeans.ResultBean> dataList, int itemLayoutRes) {
        super(context, dataList, itemLayoutRes);
    }

    @Override
    protected void bindData(CommonViewHolder holder, final ThrendBeans.ResultBean bean, final int position) {
        // each row shows two consecutive items
        if (position * 2 + 1 < dataList.size()) {
            String content1 = dataList.get(position * 2).getContent();
            String content2 = dataList.get(position * 2 + 1).getContent();
            // Content must be a JSON array; if either item's is not, both images take half the
            // width at their natural height.
            boolean isArray = true;
            if (content1.startsWith("[")) {
            } else {
                isArray = false;
            }
            if (content2.startsWith("[")) {

            } else {
                isArray = false;
            }
            // Parsing runs only when both strings start with "[". So parse and parse1 are null
            // exactly when isArray is false, and each later read of them is guarded by isArray.
            List<ReleaseResultBean> parse = isArray ? JSON.parseArray(content1, ReleaseResultBean.class) : null;
            List<ReleaseResultBean> parse1 = isArray ? JSON.parseArray(content2, ReleaseResultBean.class) : null;

            ViewGroup.LayoutParams ip1 = holder.getView(R.id.iv_single).getLayoutParams();
            ViewGroup.LayoutParams ip2 = holder.getView(R.id.iv_double).getLayoutParams();
            // Only the first image of each item determines the layout, and an empty parsed array
            // makes get(0) throw.
            int img_H1 = isArray ? parse.get(0).getImg_H() : 0;
            int img_W1 = isArray ? parse.get(0).getImg_W() : 0;
            int img_H2 = isArray ? parse1.get(0).getImg_H() : 0;
            int img_W2 = isArray ? parse1.get(0).getImg_W() : 0;
            int screenWidth = UiUtils.getScreenWidth();
            screenWidth -= UiUtils.dip2px(mContext, 28.0F);


            // When the heights differ, both covers are scaled to one common height so that their
            // widths add up to the row. Example with a 1000px row, image 1 at 800x600 and image 2
            // at 400x400: i = 1000*400/1200 = 333. The widths 444 and 333 sum to 777 and are
            // rescaled to 571 and 428, with height 333*1000/777 = 428, which keeps the 4:3 and 1:1
            // ratios. Integer division can leave the total a pixel short.
            if (img_H1 > img_H2 && img_H1 != 0 && img_H2 != 0) {
                int i = screenWidth * img_H2 / (img_W1 + img_W2);
                int iv_1_w = img_W1 * i / img_H1;
                int iv_2_w = img_W2 * i / img_H2;
                int iv_w = iv_1_w + iv_2_w;
                iv_1_w = iv_1_w * screenWidth / iv_w;
                iv_2_w = iv_2_w * screenWidth / iv_w;
                ip1.width = iv_1_w;
                ip1.height = i * screenWidth / iv_w;
                ip2.width = iv_2_w;
                ip2.height = i * screenWidth / iv_w;
            } else if (img_H1 < img_H2 && img_H1 != 0 && img_H2 != 0) {
                int i = screenWidth * img_H1 / (img_W1 + img_W2);
                int iv_1_w = img_W1 * i / img_H1;
                int iv_2_w = img_W2 * i / img_H2;
                int iv_w = iv_1_w + iv_2_w;
                iv_1_w = iv_1_w * screenWidth / iv_w;
                iv_2_w = iv_2_w * screenWidth / iv_w;
                ip1.width = iv_1_w;
                ip1.height = i * screenWidth / iv_w;
                ip2.width = iv_2_w;
                ip2.height = i * screenWidth / iv_w;

            } else if (img_H1 == img_H2 && img_H1 != 0) {
                ip1.width = screenWidth / 2;
                ip1.height = img_H1 * ip1.width / img_W1;
                ip2.width = screenWidth / 2;
                ip2.height = img_H2 * ip1.width / img_W2;
            } else if (!isArray) {
                ip1.width = screenWidth / 2;
                ip1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ip2.width = screenWidth / 2;
                ip2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            holder.getView(R.id.iv_single).setLayoutParams(ip1);
            holder.getView(R.id.iv_double).setLayoutParams(ip2);

            // Photo items load through showQiniu with the play icon hidden. Any other content type
            // shows the play icon and loads through GlideUtils.show.
            if (dataList.get(position * 2).getContentType().equals("Photo")) {
                holder.setViewVisibility(R.id.iv_play_single, View.GONE);
                GlideUtils.showQiniu(mContext, (ImageView) holder.getView(R.id.iv_single), dataList.get(position * 2).getCover());
            } else {
                holder.setViewVisibility(R.id.iv_play_single, View.VISIBLE);
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_single), dataList.get(position * 2).getCover());
            }
            if (dataList.get(position * 2 + 1).getContentType().equals("Photo")) {
                holder.setViewVisibility(R.id.iv_play_double, View.GONE);
                GlideUtils.showQiniu(mContext, (ImageView) holder.getView(R.id.iv_double), dataList.get(position * 2 + 1).getCover());

            } else {
                holder.setViewVisibility(R.id.iv_play_double, View.VISIBLE);
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_double), dataList.get(position * 2 + 1).getCover());

            }

        } else {
            // Odd last item fills the full row width at its own aspect ratio; content that is not
            // a JSON array keeps its natural height.
            List<ReleaseResultBean> parse = dataList.get(position * 2).getContent().startsWith("[") ? JSON.parseArray(dataList.get(position * 2).getContent(), ReleaseResultBean.class) : null;
            // With a 1000px row and an 800x600 first image, the height is 1000*600/800 = 750.
            ViewGroup.LayoutParams ip1 = holder.getView(R.id.iv_single).getLayoutParams();
            ip1.width = UiUtils.getScreenWidth();
            ip1.width -= UiUtils.dip2px(mContext, 28.0F);
            ip1.height = parse != null ? ip1.width * parse.get(0).getImg_H() / parse.get(0).getImg_W() : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.getView(R.id.iv_single).setLayoutParams(ip1);
            if (dataList.get(position * 2).getContentType().equals("Photo")) {
                holder.setViewVisibility(R.id.iv_play_single, View.GONE);
                GlideUtils.showQiniu(mContext, (ImageView) holder.getView(R.id.iv_single), dataList.get(position * 2).getCover());

            } else {
                holder.setViewVisibility(R.id.iv_play_single, View.VISIBLE);
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_single), dataList.get(position * 2).getCover());

            }
        }
        // The lambdas capture this row's position, and the item index is recomputed from it at
        // click time against the current dataList.
        holder.setOnClickListener(R.id.rl_single, v -> YPTrendDetailActivity.start(mContext, String.valueOf(dataList.get(position * 2).getId())));
        // Bound even on a single-item row, where tapping does nothing.
        holder.setOnClickListener(R.id.rl_double, v -> {
            if (position * 2 + 1 < dataList.size()) {
                YPTrendDetailActivity.start(mContext, String.valueOf(dataList.get(position * 2 + 1).getId()));
            }
        });

    }

    /**
     * Counts rows, not items: 5 items give 5/2+1 = 3 rows, 4 items give 2, and an empty list gives
     * 0.
     */
    @Override
    public int getItemCount() {
        if (dataList.size() % 2 == 0) {
            return dataList.size() / 2;
        } else {
            return dataList.size() / 2 + 1;
        }
    }
}
