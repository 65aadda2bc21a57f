/*
 * Binds message-center like rows from LikeMessBean.ResultBean items, using the same DefaultAdapter
 * and BaseHolder path as the comment list. ZanHolder inflates the row once, and refreshView fills
 * the avatar, nickname, action label, liked content, time and cover. describe turns the like type
 * into the action label. Tapping the avatar opens the liker's home page with the user id as a
 * string extra.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.LikeMessBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

/**
 * 消息中心~赞：点赞人头像、昵称、赞了什么、被赞的内容、时间和配图。
 * 点头像进点赞人主页；点整行由页面处理。
 */
public class MsgZanAdapter extends DefaultAdapter<LikeMessBean.ResultBean> {

    /**
     * Used to inflate rows, load images and start the home page activity.
     */
    private Context context;

    public MsgZanAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ZanHolder();
    }

    class ZanHolder extends BaseHolder<LikeMessBean.ResultBean> {
        private ImageView ivAvatar;
        private TextView tvNickname;
        private TextView tvDesc;
        private TextView tvContent;
        private TextView tvTime;
        private ImageView ivCover;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.layout_item_msg_zan, null);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvNickname = view.findViewById(R.id.tv_nickname);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            ivCover = view.findViewById(R.id.iv_cover);
            return view;
        }

        @Override
        protected void refreshView(final LikeMessBean.ResultBean item, int position) {
            final LikeMessBean.ResultBean.FromUserBean fromUser = item.getFromUser();
            if (fromUser != null) {
                PicassoUtils.CircleImage(context, fromUser.getAvatar(), ivAvatar);
                tvNickname.setText(fromUser.getNickname());
            } else {
                ivAvatar.setImageResource(R.mipmap.yp_icon_head);
                tvNickname.setText("");
            }
            // Unlike the comment list, the label is set whether or not the user exists, so a row
            // still says what was liked.
            tvDesc.setText(describe(item.getLikeType()));
            // Empty or null content collapses the text view instead of leaving a blank line.
            // VISIBLE is restored in the other branch for reused rows.
            if (TextUtils.isEmpty(item.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getContent());
            }
            tvTime.setText(DateUtil.formatTime(item.getCreatedAt()));
            // The cover follows the same rule: hidden when the picture URL is null or empty, shown
            // and loaded otherwise.
            if (TextUtils.isEmpty(item.getPicture())) {
                ivCover.setVisibility(View.GONE);
            } else {
                ivCover.setVisibility(View.VISIBLE);
                PicassoUtils.loadImageView(context, item.getPicture(), ivCover);
            }
            // Set on each bind so the listener captures this row's fromUser. With no user, the tap
            // is ignored.
            ivAvatar.setOnClickListener(v -> {
                if (fromUser == null) {
                    return;
                }
                Intent intent = new Intent(context, YPCarefullySelectedHomePageActivity.class);
                intent.putExtra("teacherId", fromUser.getId() + "");
                context.startActivity(intent);
            });
        }
    }

    /**
     * The null check has to come first because a switch on a null String throws
     * NullPointerException. For example, "TrendCommentLike" gives the comment-on-post label, and
     * any value not listed gives the generic one.
     */
    private static String describe(String likeType) {
        if (likeType == null) {
            return "赞了你";
        }
        switch (likeType) {
            case "ArticleLike":
                return "赞了你的文章";
            case "ArticleCommentLike":
                return "赞了你的文章评论";
            case "TrendLike":
                return "赞了你的动态";
            case "TrendCommentLike":
                return "赞了你的动态评论";
            case "TutorialLike":
                return "赞了你的教程";
            default:
                return "赞了你";
        }
    }
}
