/*
 * Binds one feed item into a recycled grid cell. It reads picture width and height from the first
 * entry of the item's JSON content to size the picture, then fills the avatar, description,
 * author, like count, like icon and a cover loaded according to content type. Taps on the cell
 * open the item's card screen. Taps on the like icon flip the views and the bound item together
 * and post a YPTrendUnLikeEvent on the default EventBus. All binding runs inside one try block, so
 * an exception during binding clears the cell instead of propagating.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTrendCardActivity;
import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * project_name：YaoPai
 * class_describe：旅拍推荐
 */
public class YPCityLocationTrendAdapter extends BaseRecyclerAdapter<TrendBaen, BasePresenter, IView> {
    /**
     * Passes the context, backing list and item layout straight to the base adapter; this class
     * adds no state of its own.
     */
    public YPCityLocationTrendAdapter(Context mContext, List<TrendBaen> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    /**
     * Every view in the cell is set on each bind, or reset in the catch, because the holder may
     * carry values from an earlier item.
     */
    @Override
    protected void bindData(CommonViewHolder holder, TrendBaen data, int position) {
        // The content must be a JSON array. An empty array makes get(0) throw, and the exception
        // lands in the catch below.
        try {
            //内容中带有宽高信息
            ReleaseResultBean resultBean = JSON.parseArray(data.getContent(), ReleaseResultBean.class).get(0);
            // The cell is sized only when the first entry has a positive width; the rest is bound
            // either way.
            if (resultBean != null && resultBean.getImg_W() > 0) {
                //宽高布局
                ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_pic).getLayoutParams();
                // The cell is half the screen less 18 pixels, for a two-column grid. For example,
                // a 1080-pixel screen gives (1080 - 18) / 2 = 531.
                layoutParams.width = (UiUtils.getScreenWidth() - 18) / 2;
                if (resultBean.getImg_W() < resultBean.getImg_H()) {
                    // A portrait image, with width less than height, gets a 3:4 cell. With width
                    // 531 this is 531 * 4 / 3 = 708, using integer division.
                    layoutParams.height = layoutParams.width * 4 / 3;
                } else {
                    // A landscape or square image gets a square cell, its height equal to the
                    // width computed above.
                    layoutParams.height = (UiUtils.getScreenWidth() - 18) / 2;
                }
                holder.getView(R.id.iv_pic).setLayoutParams(layoutParams);
            }

            // The user object must be non-null here; a null user throws and falls into the catch.
            PicassoUtils.CircleImage(mContext, data.getUser().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));

            // An empty or null description hides the title view rather than showing a blank line.
            if (TextUtils.isEmpty(data.getDescription())) {
                holder.setViewVisibility(R.id.tv_name, View.GONE);
            } else {
                holder.setViewVisibility(R.id.tv_name, View.VISIBLE);
                holder.setText(R.id.tv_name, data.getDescription());
            }

            holder.setText(R.id.tv_author, data.getUser().getNickname());
            holder.setText(R.id.tv_like_num, String.valueOf(data.getLikeCount()));

            // The icon's selected flag mirrors isLiked at bind time. The click handler below reads
            // that flag, not the item, to decide between liking and unliking.
            if (data.isLiked()) {
                holder.getView(R.id.iv_like).setSelected(true);
                holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_pressed);
            } else {
                holder.getView(R.id.iv_like).setSelected(false);
                holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_normal);
            }

            // Only the exact string "Photo" counts as a photo. Any other content type is treated
            // as video and shows the play overlay. A null content type throws here and the catch
            // clears the cell.
            if (data.getContentType().equals("Photo")) {
                GlideUtils.showQiniu(mContext, (ImageView) holder.getView(R.id.iv_pic), data.getCover());
                // Checking visibility first gives the same result as always hiding the overlay: it
                // ends up GONE for photos.
                if (holder.getView(R.id.iv_play).getVisibility() == View.VISIBLE) {
                    holder.setViewVisibility(R.id.iv_play, View.GONE);
                }
            } else {
                //视频
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), data.getCover());
                holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
            }

            // The item id is passed to the card screen as a string.
            holder.setOnClickListener(R.id.ll_root, v -> {
                YPTrendCardActivity.start(mContext, String.valueOf(data.getId()));
            });

            //点赞/取消点赞
            holder.setOnClickListener(R.id.iv_like, v -> {
                // The new count shown comes from the label's current text, not from the item. For
                // example, "12" becomes "11" on unlike and "13" on like. The item's own count is
                // changed separately in the following lines.
                TextView tv_like_num = (TextView) holder.getView(R.id.tv_like_num);
                if (holder.getView(R.id.iv_like).isSelected()) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_normal);
                    holder.setText(R.id.tv_like_num, String.valueOf(Integer.valueOf(tv_like_num.getText().toString()) - 1));
                    holder.getView(R.id.iv_like).setSelected(false);
                    data.setLiked(false);
                    data.setLikeCount(data.getLikeCount() - 1);

                    // The event's boolean is true for an unlike and false for a like; the list
                    // item is updated too, so a rebind keeps the new state.
                    EventBus.getDefault().post(new YPTrendUnLikeEvent(true,String.valueOf(data.getId()),"HomeRecommendTrend"));
                } else {
                    // The like branch is the reverse of the unlike branch. It adds one to the
                    // label, switches to the pressed icon, marks the icon selected and updates the
                    // item.
                    holder.setText(R.id.tv_like_num, String.valueOf(Integer.valueOf(tv_like_num.getText().toString()) + 1));
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_pressed);
                    holder.getView(R.id.iv_like).setSelected(true);
                    data.setLiked(true);
                    data.setLikeCount(data.getLikeCount() + 1);
                    EventBus.getDefault().post(new YPTrendUnLikeEvent(false,String.valueOf(data.getId()),"HomeRecommendTrend"));
                }
            });
        } catch (Exception e) {
            // Any failure in binding, including parse errors or null fields, is logged and the
            // row is cleared, so a recycled view does not keep its old content.
            Logutils.I(e.toString());
            ((ImageView) holder.getView(R.id.iv_pic)).setImageDrawable(null);
            ((ImageView) holder.getView(R.id.iv_avatar)).setImageDrawable(null);
            // The play overlay and title are hidden as well, so a failed bind shows an empty cell
            // with no video marker.
            holder.setViewVisibility(R.id.iv_play, View.GONE);
            holder.setViewVisibility(R.id.tv_name, View.GONE);
            holder.setText(R.id.tv_author, "");
            holder.setText(R.id.tv_like_num, "");
            // Both click listeners are removed, so a cell that failed to bind does not act on the
            // item from its previous bind.
            holder.getView(R.id.ll_root).setOnClickListener(null);
            holder.getView(R.id.iv_like).setOnClickListener(null);
        }
    }
}
