/*
 * Binds comment rows and handles like taps optimistically. The bean's Liked flag and count string
 * are flipped first and the row is redrawn. Only after that is a message posted to the page's
 * handler, which does the network side. Rows are recycled, so every optional part of a row is
 * reset on each bind.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 文章评论列表：头像、昵称、时间、内容、引用的文章段落和点赞。
 * 点赞通过 handler 发出：what 1 取消点赞，what 2 点赞，评论 id 放在 "commentId"。
 */
public class ArticleCommentAdapter extends DefaultAdapter {

    private Context context;
    /**
     * Optional; without it like taps still change the row but nothing reaches the page.
     */
    private Handler handler;

    public ArticleCommentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void addHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<ArticleCommentBean.ResultBean> {
        private ImageView ivAvatar;
        private TextView tvNickname;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvQuote;
        private ImageView ivQuote;
        private TextView tvLike;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_article_comment, null);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            tvNickname = view.findViewById(R.id.tv_nickname);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            tvQuote = view.findViewById(R.id.tv_quote);
            ivQuote = view.findViewById(R.id.iv_quote);
            tvLike = view.findViewById(R.id.tv_like);
            return view;
        }

        @Override
        protected void refreshView(final ArticleCommentBean.ResultBean bean, int position) {
            if (bean.User != null) {
                PicassoUtils.CircleImage(context, bean.User.Avatar, ivAvatar);
                tvNickname.setText(bean.User.Nickname);
            } else {
                // Cleared so that a recycled row does not keep the previous commenter's avatar and
                // name.
                ivAvatar.setImageDrawable(null);
                tvNickname.setText("");
            }
            tvTime.setText(DateUtil.formatTime2min(bean.CreatedAt));
            tvContent.setText(bean.Content);

            // 引用的文章段落：文字显示文字，图片显示图片
            tvQuote.setVisibility(View.GONE);
            ivQuote.setVisibility(View.GONE);
            if (bean.ArticleContent != null && !TextUtils.isEmpty(bean.ArticleContent.Content)) {
                // The match is exact and case-sensitive; any other Type, including null, is shown
                // as text.
                if ("Image".equals(bean.ArticleContent.Type)) {
                    ivQuote.setVisibility(View.VISIBLE);
                    PicassoUtils.loadImageView(context, bean.ArticleContent.Content, ivQuote);
                } else {
                    tvQuote.setVisibility(View.VISIBLE);
                    tvQuote.setText(bean.ArticleContent.Content);
                }
            }

            showLike(bean);
            tvLike.setOnClickListener(v -> {
                // Example: with Liked true and LikesCount "3", this sends what 1 and stores "2";
                // with Liked true and "0", the max keeps it at "0".
                int count = parseCount(bean.LikesCount);
                Message message = new Message();
                if (bean.Liked) {
                    message.what = 1;
                    bean.Liked = false;
                    bean.LikesCount = String.valueOf(Math.max(0, count - 1));
                } else {
                    message.what = 2;
                    bean.Liked = true;
                    bean.LikesCount = String.valueOf(count + 1);
                }
                // Redrawn before the message goes out, so the screen updates even if the request
                // later fails; the bean is not rolled back here.
                showLike(bean);
                Bundle bundle = new Bundle();
                bundle.putString("commentId", bean.Id);
                message.setData(bundle);
                if (handler != null) {
                    handler.sendMessage(message);
                }
            });
        }

        private void showLike(ArticleCommentBean.ResultBean bean) {
            // A count that cannot be parsed is displayed as 0.
            int count = parseCount(bean.LikesCount);
            if (bean.Liked) {
                tvLike.setText("♥ " + count);
                tvLike.setTextColor(Color.parseColor("#FF5A5F"));
            } else {
                tvLike.setText("♡ " + count);
                tvLike.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric text: "12" gives 12, while "" or null makes
     * parseInt throw and falls back to 0.
     */
    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (Exception e) {
            return 0;
        }
    }
}
