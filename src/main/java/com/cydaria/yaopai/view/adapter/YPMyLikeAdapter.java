/*
 * Binds liked trends into cards showing a cover, author, description and like count, sizing each
 * picture from the first item of the trend's JSON content. Photo trends load their cover through
 * GlideUtils.showQiniu; other content types use GlideUtils.show and show a play icon. Tapping the
 * card opens YPTrendDetailActivity. Tapping the like icon removes the row from this adapter at
 * once and posts a YPTrendUnLikeEvent tagged MyLike on the default EventBus for its subscribers.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.model.eventbus.YPTrendUnLikeEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPMyLikeAdapter extends BaseRecyclerAdapter<ThrendBeans.ResultBean, BasePresenter, IView> {

    public YPMyLikeAdapter(Context context, List<ThrendBeans.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }
    @Override
    protected void bindData(CommonViewHolder holder, ThrendBeans.ResultBean bean, int position) {
        // Content is a JSON array of items; the first item gives the picture's size. An empty
        // or missing array leaves no first item.
        List<ReleaseResultBean> list = JSON.parseArray(bean.getContent(), ReleaseResultBean.class);
        ReleaseResultBean releaseBean = (list == null || list.isEmpty()) ? null : list.get(0);
        // the picture is sized only when the first content item has a known width
        if (releaseBean != null && releaseBean.getImg_W() > 0) {
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_pic).getLayoutParams();
            // Width is half the screen after subtracting 30px, and height keeps the first item's
            // aspect ratio; e.g. on a 1080px screen the width is (1080 - 30) / 2 = 525, and an
            // 800x600 image gives 525 * 600 / 800 = 393 high.
            layoutParams.width = (UiUtils.getScreenWidth() - 30) / 2;
            layoutParams.height = layoutParams.width * releaseBean.getImg_H() / releaseBean.getImg_W();
            holder.getView(R.id.iv_pic).setLayoutParams(layoutParams);
        }
        PicassoUtils.CircleImage(mContext, bean.getUser().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        if (TextUtils.isEmpty(bean.getDescription())) {
            // The description is hidden when empty and shown again otherwise.
            holder.setViewVisibility(R.id.tv_desc, View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_desc, View.VISIBLE);
            holder.setText(R.id.tv_desc, bean.getDescription());

        }
        holder.setText(R.id.tv_author, bean.getUser().getNickname());
        holder.setText(R.id.tv_like_num, String.valueOf(bean.getLikeCount()));
        // The like icon follows isLiked and is set in both branches, because rows are recycled.
        if (bean.isLiked()) {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_pressed);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_normal);
        }

        // Only the exact type string Photo takes the showQiniu path; any other type gets the plain
        // loader and the play overlay.
        if (bean.getContentType().equals("Photo")) {
            GlideUtils.showQiniu(mContext, (ImageView) holder.getView(R.id.iv_pic), bean.getCover());
            // The play icon is hidden only when it is visible, which clears what a recycled video
            // card left behind.
            if (holder.getView(R.id.iv_play).getVisibility() == View.VISIBLE) {
                holder.setViewVisibility(R.id.iv_play, View.GONE);
            }
        } else {
            GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), bean.getCover());
            holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
        }
        // The detail screen receives the trend id as a string.
        holder.setOnClickListener(R.id.ll_root, v -> YPTrendDetailActivity.start(mContext, String.valueOf(bean.getId())));
        // The row is removed locally before the event goes out; the event carries true, the trend
        // id as a string and the MyLike source label.
        holder.setOnClickListener(R.id.iv_like, v -> {
            removeData(position);
            EventBus.getDefault().post(new YPTrendUnLikeEvent(true, String.valueOf(bean.getId()), "MyLike"));
        });
    }
}
