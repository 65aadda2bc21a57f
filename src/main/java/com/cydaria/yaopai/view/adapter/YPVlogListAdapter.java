/*
 * Binds each trend of a vlog feed to a full-size, looping video row. The trend's content JSON
 * supplies the video URL, and the bean supplies the author, description, counts, like and favorite
 * state, series and tags. Like and favorite taps change the views and the bean at once, then
 * report an action string through OnVlogLikeListener. Share taps hand the whole trend to
 * OnVlogShareListener, and comment taps are posted on the default EventBus. Both listeners are
 * optional fields read at tap time, so they may be set after rows are bound. Each row builds its
 * own tag adapter, which can put a location entry first.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.YPGetVlogCommentEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPVlogListAdapter extends BaseRecyclerAdapter<TrendBaen, BasePresenter, IView> {
    private List<CommentListBean.ResultBean> comments = new ArrayList<>();
    /**
     * Optional. When null, like and favorite taps still change the views and the bean but report
     * nothing.
     */
    private OnVlogLikeListener onVlogLikeListener;
    /**
     * Optional. When null, a share tap does nothing.
     */
    private OnVlogShareListener onVlogShareListener;


    public YPVlogListAdapter(Context context, List<TrendBaen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }


    @Override
    protected void bindData(CommonViewHolder holder, final TrendBaen data, final int position) {
        // content must be a JSON array of ReleaseResultBean with at least one entry, because only
        // the first entry's URL is played.
        List<ReleaseResultBean> videos = JSON.parseArray(data.getContent(), ReleaseResultBean.class);
        String url = videos.get(0).getURL();
        final StandardGSYVideoPlayer videoPlayer = holder.getView(R.id.player);
        final TextView name = holder.getView(R.id.tv_name);
        TextView tv_description = holder.getView(R.id.tv_description);
        final TextView tv_like = holder.getView(R.id.tv_like);
        TextView tv_all_comment = holder.getView(R.id.tv_all_comment);
        final TextView tv_collect = holder.getView(R.id.tv_collect);
        TextView tv_series_name = holder.getView(R.id.tv_series_name);
        ImageView iv_series = holder.getView(R.id.iv_series);
        RelativeLayout rl_series = holder.getView(R.id.rl_series);

        // The player is made to fill its parent whatever the layout XML says, so the video takes
        // the whole row.
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.setLayoutParams(layoutParams);

        // Playback starts as soon as a row is bound, loops, and ignores touch gestures, and the
        // player's title view is hidden.
        videoPlayer.setUp(url, true, null);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setLooping(true);
        videoPlayer.startPlayLogic();

        ImageView headImg = (ImageView) holder.getView(R.id.iv_avatar);
        GlideUtils.showHeadQiniu(mContext, headImg, data.getUser().getAvatar());

        // With no description the view is hidden, and it is made visible again for an item that
        // has one, since the holder may be recycled.
        if (data.getDescription() != null) {
            tv_description.setVisibility(View.VISIBLE);
            tv_description.setText(data.getDescription());
        } else {
            tv_description.setVisibility(View.GONE);
        }


        // Roles are matched by substring, so the order matters: "SelectedPhotographer" also
        // contains "Photographer" and gets the medal, a plain "Photographer" gets the
        // carefully-selected icon, and any other role clears the drawable so a recycled row loses
        // it.
        String role = data.getUser().getRole();
        if (role.contains("Photographer")) {
            if (role.contains("SelectedPhotographer")) {
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.medal), null);
            } else {
                name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected), null);
            }
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        name.setText(data.getUser().getNickname());

        tv_like.setText(String.valueOf(data.getLikeCount()));

        tv_all_comment.setText(String.valueOf(data.getCommentCount()));

        // Both branches set the selection, color and icon, so a recycled holder never keeps the
        // previous trend's like state. The tap handler below treats isSelected as the current
        // state.
        if (data.isLiked()) {
            tv_like.setSelected(true);
            tv_like.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_new_like), null, null);
        } else {
            tv_like.setSelected(false);
            tv_like.setTextColor(mContext.getResources().getColor(R.color.color_9));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_vlog_like), null, null);

        }

        // Favorites follow the same pattern: the selected flag on tv_collect is the state that the
        // tap handler toggles.
        if (data.isFavorited()) {
            tv_collect.setSelected(true);
            tv_collect.setText("已收藏");
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_collection), null, null);
        } else {
            tv_collect.setSelected(false);
            tv_collect.setText("收藏");
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_uncollection), null, null);
        }

        // The series row shows only when the trend has a series, and its cover is drawn with
        // rounded corners of radius 4.
        if (data.getSeries() != null) {
            rl_series.setVisibility(View.VISIBLE);
            PicassoUtils.RoundView(mContext, data.getSeries().getCover(), iv_series, 4);
            tv_series_name.setText(data.getSeries().getName());
        } else {
            rl_series.setVisibility(View.GONE);
        }

        holder.setOnClickListener(R.id.iv_avatar, v -> YPCarefullySelectedHomePageActivity.start(mContext, data.getUser().getId()));

        // getSeries() is read at tap time. The row can only be tapped while it is visible, which
        // the block above allows only for a non-null series.
        rl_series.setOnClickListener(v -> {
            YPSeriesDetailActivity.start(mContext, String.valueOf(data.getSeries().getId()));
        });

        RecyclerView rv_tag = holder.getView(R.id.rv_tag);
        // A new three-column grid manager and a new tag adapter are created on every bind,
        // replacing whatever the recycled holder had.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rv_tag.setLayoutManager(layoutManager);

        // With a location, the tag adapter reserves position 0 for it. The location is set after
        // setAdapter, so notifyDataSetChanged makes the list rebind with the location in place.
        if (data.getLocation() != null) {
            YPVlogTrendTagAdapter vlogTrendTagAdapter = new YPVlogTrendTagAdapter(mContext, data.getTags(), R.layout.yp_recycle_vlog_tag_item, true);
            rv_tag.setAdapter(vlogTrendTagAdapter);
            vlogTrendTagAdapter.setLocationTag(data.getLocation());
            vlogTrendTagAdapter.notifyDataSetChanged();
        } else {
            rv_tag.setAdapter(new YPVlogTrendTagAdapter(mContext, data.getTags(), R.layout.yp_recycle_vlog_tag_item, false));
        }

        // Comment taps post a YPGetVlogCommentEvent with the trend id. The tv_comment button sends
        // true and tv_all_comment sends false, so a subscriber can tell them apart.
        holder.setOnClickListener(R.id.tv_comment, v -> EventBus.getDefault().post(new YPGetVlogCommentEvent(String.valueOf(data.getId()), true)));

        holder.setOnClickListener(R.id.tv_all_comment, v -> EventBus.getDefault().post(new YPGetVlogCommentEvent(String.valueOf(data.getId()), false)));

        // The toggle updates the count optimistically from the displayed text, e.g. "12" becomes
        // "13" on like and "11" on unlike; the bean's isLiked and like count change with it, so a
        // rebind keeps them.
        holder.setOnClickListener(R.id.tv_like, v -> {
            if (tv_like.isSelected()) {
                tv_like.setSelected(false);
                tv_like.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_vlog_like), null, null);
                String likeCount = tv_like.getText().toString();
                tv_like.setTextColor(mContext.getResources().getColor(R.color.color_9));
                // The text was written above from getLikeCount as a plain integer, so
                // Integer.valueOf can parse it back.
                tv_like.setText(String.valueOf(Integer.valueOf(likeCount) - 1));
                data.setLiked(false);
                data.setLikeCount(data.getLikeCount() - 1);

                if (onVlogLikeListener != null) {
                    onVlogLikeListener.onVlogLike(String.valueOf(data.getId()), "Trend.UnLike");
                }
            } else {
                tv_like.setSelected(true);
                tv_like.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_new_like), null, null);
                String likeCount = tv_like.getText().toString();
                tv_like.setText(String.valueOf(Integer.valueOf(likeCount) + 1));
                data.setLiked(true);
                data.setLikeCount(data.getLikeCount() + 1);
                tv_like.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));

                if (onVlogLikeListener != null) {
                    onVlogLikeListener.onVlogLike(String.valueOf(data.getId()), "Trend.Like");

                }
            }

        });

        // Favorite changes are reported through the like listener with the Trend.Favorite or
        // Trend.UnFavorite action, and the bean's favorited flag changes with them.
        holder.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_collect.isSelected()) {
                    tv_collect.setSelected(false);
                    tv_collect.setText("收藏");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_uncollection);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    data.setFavorited(false);

                    if (onVlogLikeListener != null) {
                        onVlogLikeListener.onVlogLike(String.valueOf(data.getId()), "Trend.UnFavorite");
                    }
                } else {
                    tv_collect.setSelected(true);
                    tv_collect.setText("已收藏");
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_collection);
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    data.setFavorited(true);

                    if (onVlogLikeListener != null) {
                        onVlogLikeListener.onVlogLike(String.valueOf(data.getId()), "Trend.Favorite");
                    }
                }
            }
        });

        // Share passes the whole bean rather than just its id.
        holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVlogShareListener != null) {
                    onVlogShareListener.onVlogShare(data);
                }
            }
        });

    }

    public OnVlogLikeListener getOnVlogLikeListener() {
        return onVlogLikeListener;
    }

    public void setOnVlogLikeListener(OnVlogLikeListener onVlogLikeListener) {
        this.onVlogLikeListener = onVlogLikeListener;
    }

    /**
     * The second argument is an action name. This adapter sends Trend.Like, Trend.UnLike,
     * Trend.Favorite or Trend.UnFavorite, always after the view and bean have already changed.
     */
    public interface OnVlogLikeListener {
        void onVlogLike(String vlogId, String like);
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnVlogShareListener {
        void onVlogShare(TrendBaen trend);
    }


    public OnVlogShareListener getOnVlogShareListener() {
        return onVlogShareListener;
    }

    public void setOnVlogShareListener(OnVlogShareListener onVlogShareListener) {
        this.onVlogShareListener = onVlogShareListener;
    }
}
