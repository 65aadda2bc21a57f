/*
 * Lays out half-width trend cards. Each card's image size comes from the first element of a JSON
 * array in the trend content, parsed with fastjson into ReleaseResultBean. That size picks a 3:4
 * portrait box or a square box, both as wide as half the screen minus 18. The card then shows the
 * avatar, an optional description, the author, the like count and state, and either a photo cover
 * or a video cover with a play mark. Likes are toggled on both the views and the bean and posted
 * as YPTrendUnLikeEvent on the default EventBus. Any exception during binding blanks the card and
 * detaches its listeners.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPTrendLocationAdapter extends BaseRecyclerAdapter<TrendBaen, BasePresenter, IView> {

    public YPTrendLocationAdapter(Context context, List<TrendBaen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A fresh LayoutInflater from mContext inflates the single row layout for every view
            // type.
            View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            return new CommonViewHolder(view);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TrendBaen data, int position) {
        try {
            // The content must be a JSON array whose first element holds the image size. If the
            // array is empty or parsing fails, the catch clears the card.
            ReleaseResultBean gson = JSON.parseArray(data.getContent(), ReleaseResultBean.class).get(0);
            // Binding of the visible fields happens only when the first parsed element is
            // non-null.
            if (gson!=null){
                //设置 图片的宽高  宽度是屏幕宽度减去 间隔18 的一半
                ViewGroup.LayoutParams lp = holder.getView(R.id.iv_pic).getLayoutParams(); // 获取图片的布局参数
                //设置图片宽度
                lp.width = (UiUtils.getScreenWidth() - 18) / 2;
                //设置图片长宽
                if (gson.getImg_W() < gson.getImg_H()) {
                    // Images narrower than they are tall get a 3:4 box. With a screen width of
                    // 1080, the width is (1080 - 18) / 2 = 531 and the height is 531 * 4 / 3 = 708
                    // using integer division.
                    lp.height = (lp.width * 4) / 3;
                } else {
                    // Landscape and square images get a square box whose side equals the width.
                    lp.height = (UiUtils.getScreenWidth() - 18) / 2;
                }
                // Setting the params back on the view requests a new layout with the changed size.
                holder.getView(R.id.iv_pic).setLayoutParams(lp);
                //加载圆形头像
                PicassoUtils.CircleImage(mContext,data.getUser().getAvatar(), ((ImageView) holder.getView(R.id.iv_avatar)));
                //根据  description 是否显示描述
                if (TextUtils.isEmpty(data.getDescription())) {
                    // GONE rather than INVISIBLE lets the card shrink when there is no
                    // description.
                    holder.setViewVisibility(R.id.tv_desc, View.GONE);
                } else {
                    holder.setViewVisibility(R.id.tv_desc, View.VISIBLE);
                    holder.setText(R.id.tv_desc, data.getDescription());
                }
                //设置用户昵称
                holder.setText(R.id.tv_author, data.getUser().getNickname());
                //点赞数
                holder.setText(R.id.tv_like_num, String.valueOf(data.getLikeCount()));
                //点赞状态 的判断
                if (data.isLiked()) {
                    // The selected flag on iv_like is the state the like handler reads, so it is
                    // kept matched with the icon set here.
                    holder.getView(R.id.iv_like).setSelected(true);
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_pressed);
                } else {
                    holder.getView(R.id.iv_like).setSelected(false);
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_normal);
                }
                //显示封面
                if (data.getContentType().equals("Photo")) {
                    //隐藏播放标志
                    GlideUtils.showQiniu(mContext, holder.getView(R.id.iv_pic), data.getCover());
                    // Hides a play mark that a recycled video card may have left visible.
                    if (holder.getView(R.id.iv_play).getVisibility() == View.VISIBLE) {
                        holder.setViewVisibility(R.id.iv_play, View.GONE);
                    }
                } else {
                    // 显示视频封面
                    GlideUtils.show(mContext, holder.getView(R.id.iv_pic), data.getCover());
                    // Every content type other than "Photo" takes this branch and shows the play
                    // mark.
                    holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
                }
                //进入发现详情
                holder.setOnClickListener(R.id.ll_root, view -> {
                    // The trend id is passed to the detail screen as a string.
                    YPTrendDetailActivity.start(mContext, String.valueOf(data.getId()));
                });
                //添加点赞
                holder.setOnClickListener(R.id.iv_like, view -> {
                    // The like count is read back from the TextView and changed by 1, and the bean
                    // with it, so rebinding keeps the new state. This throws if the text is not an
                    // integer.
                    TextView textView = holder.getView(R.id.tv_like_num);
                    // The view's selected flag, not data.isLiked, decides the direction. Binding
                    // and this handler keep the two in step.
                    if (holder.getView(R.id.iv_like).isSelected()) {
                        holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_normal);
                        holder.setText(R.id.tv_like_num,String.valueOf(Integer.valueOf(textView.getText().toString()) - 1));
                        holder.getView(R.id.iv_like).setSelected(false);
                        data.setLiked(false);
                        data.setLikeCount(data.getLikeCount() - 1);
                        //取消点赞
                        EventBus.getDefault().post(new YPTrendUnLikeEvent(true, String.valueOf(data.getId()), "HomeRecommendTrend"));
                    } else {
                        // A like posts YPTrendUnLikeEvent with false and an unlike posts it with
                        // true. Both carry the trend id and the "HomeRecommendTrend" tag.
                        holder.setText(R.id.tv_like_num,String.valueOf(Integer.valueOf(textView.getText().toString()) + 1));
                        holder.setImageResource(R.id.iv_like, R.mipmap.icon_home_like_pressed);
                        holder.getView(R.id.iv_like).setSelected(true);
                        data.setLiked(true);
                        data.setLikeCount(data.getLikeCount() + 1);
                        //点赞
                        EventBus.getDefault().post(new YPTrendUnLikeEvent(false, String.valueOf(data.getId()), "HomeRecommendTrend"));
                    }
                });
            }
        } catch (Exception e) {
            // The exception is only logged. The card is then blanked so that nothing from an
            // earlier binding stays visible or tappable.
            Logutils.I(e.toString());
            ((ImageView) holder.getView(R.id.iv_pic)).setImageDrawable(null);
            ((ImageView) holder.getView(R.id.iv_avatar)).setImageDrawable(null);
            holder.setViewVisibility(R.id.iv_play, View.GONE);
            holder.setViewVisibility(R.id.tv_desc, View.GONE);
            holder.setText(R.id.tv_author, "");
            holder.setText(R.id.tv_like_num, "");
            // Listeners are removed directly on the views, so a failed card ignores taps until it
            // is bound again.
            holder.getView(R.id.ll_root).setOnClickListener(null);
            holder.getView(R.id.iv_like).setOnClickListener(null);
        }
    }
}
