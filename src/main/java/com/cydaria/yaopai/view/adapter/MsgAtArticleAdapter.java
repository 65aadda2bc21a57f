/*
 * Binds each "mentioned you in an article" message to the sender's avatar and nickname, the time,
 * and the article's title and cover. A row whose article is missing is shown as deleted.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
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
 * 在文章里 @ 我的消息：谁、什么时候、哪篇文章（标题和封面）；文章已删除时只显示提示。
 */
public class MsgAtArticleAdapter extends DefaultAdapter {

    Context context;

    public MsgAtArticleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends BaseHolder<ArticleCommentBean.ResultBean> {
        private ImageView ivAvatar;
        private TextView tvNickname;
        private TextView tvTime;
        private TextView tvDesc;
        private TextView tvContent;
        private ImageView ivCover;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.layout_item_msg_pinglun, null);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            ivCover = (ImageView) view.findViewById(R.id.iv_cover);
            return view;
        }

        @Override
        protected void refreshView(ArticleCommentBean.ResultBean bean, int position) {
            // When FromUser is null the avatar and nickname are left untouched.
            if (bean.FromUser != null) {
                PicassoUtils.CircleImage(context, bean.FromUser.Avatar, ivAvatar);
                tvNickname.setText(bean.FromUser.Nickname);
            }
            tvTime.setText(DateUtil.formatTime(bean.CreatedAt));
            // The description is the same fixed text for every row.
            tvDesc.setText("在文章中@了你");
            // A null Article means it was deleted; the cover is cleared so a reused row does not
            // keep the previous article's image.
            if (bean.Article != null) {
                tvContent.setText(bean.Article.Title);
                PicassoUtils.loadImageView(context, bean.Article.Cover, ivCover);
            } else {
                tvContent.setText("该文章已删除");
                ivCover.setImageDrawable(null);
            }
        }
    }
}
