/*
 * Binds message-center comment rows from ConnentMessBean.ResultBean items. DefaultAdapter asks
 * getHolder for a PingLunHolder for each new row. The holder inflates the row once in initView,
 * and refreshView rebinds it for every item the row is reused for. The action line under the
 * nickname comes from describe, keyed on the item's comment type. The avatar opens the commenter's
 * home page with an Intent that carries the user id as a string.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ConnentMessBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

/**
 * 消息中心~评论：评论人头像、昵称、评论了什么、评论内容、时间和被评论内容的配图。
 * 点头像进评论人主页；点整行由页面处理。
 */
public class MsgPingLunAdapter extends DefaultAdapter<ConnentMessBean.ResultBean> {

    /**
     * Used to inflate rows, load images through PicassoUtils and start the home page activity from
     * the avatar click.
     */
    private Context context;

    public MsgPingLunAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new PingLunHolder();
    }

    class PingLunHolder extends BaseHolder<ConnentMessBean.ResultBean> {
        private ImageView ivAvatar;
        private TextView tvNickname;
        private TextView tvDesc;
        private TextView tvContent;
        private TextView tvTime;
        private ImageView ivCover;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.layout_item_msg_pinglun, null);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvNickname = view.findViewById(R.id.tv_nickname);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            ivCover = view.findViewById(R.id.iv_cover);
            return view;
        }

        @Override
        protected void refreshView(final ConnentMessBean.ResultBean item, int position) {
            final ConnentMessBean.ResultBean.FromUserBean fromUser = item.getFromUser();
            // The action label is only built when a commenting user exists, because a missing user
            // shows the deleted-content label instead.
            if (fromUser != null) {
                PicassoUtils.CircleImage(context, fromUser.getAvatar(), ivAvatar);
                tvNickname.setText(fromUser.getNickname());
                tvDesc.setText(describe(item.getCommentType()));
            } else {
                ivAvatar.setImageResource(R.mipmap.yp_icon_head);
                tvNickname.setText("");
                tvDesc.setText("该内容已删除");
            }
            tvContent.setText(UiUtils.changeTextColor(context, item.getContent()));
            tvTime.setText(DateUtil.formatTime(item.getCreatedAt()));
            // A null or empty picture hides the cover. VISIBLE is set again in the other branch
            // because a reused row may have been hidden before.
            if (TextUtils.isEmpty(item.getPicture())) {
                ivCover.setVisibility(View.GONE);
            } else {
                ivCover.setVisibility(View.VISIBLE);
                PicassoUtils.loadImageView(context, item.getPicture(), ivCover);
            }
            // The listener is set on every bind so that it captures this item's fromUser. With no
            // user, the tap does nothing.
            ivAvatar.setOnClickListener(v -> {
                if (fromUser == null) {
                    return;
                }
                Intent intent = new Intent(context, YPCarefullySelectedHomePageActivity.class);
                // The id is joined with an empty string so the extra is stored as a String, not a
                // number.
                intent.putExtra("teacherId", fromUser.getId() + "");
                context.startActivity(intent);
            });
        }
    }

    /**
     * The literals sit on the left of equals, so a null commentType falls through to the generic
     * label, as does any other value.
     */
    private static String describe(String commentType) {
        if ("ArticleComment".equals(commentType)) {
            return "评论了你的文章";
        } else if ("TrendComment".equals(commentType)) {
            return "评论了你的动态";
        }
        return "评论了你";
    }
}
