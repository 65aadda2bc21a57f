/*
 * Shows a feed of articles, with each ArticleBean.ResultBean as a row showing the author, time,
 * cover, title and view, like and comment counts. The holder's initView inflates
 * item_layout_article and binds its fields through ButterKnife, and refreshView fills them and
 * attaches three click handlers. Like and unfold taps are passed to the owning screen as Messages
 * on the Handler given through addHandler. what is 1 for an unlike and 2 for a like, both with the
 * articleId, and 3 for unfold, with the whole bean under "bean". Share taps are handled inside the
 * adapter and open the sharing panel.
 */
package com.cydaria.yaopai.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WoArticleAdapter extends DefaultAdapter {
    Context context;
    /**
     * Set by addHandler. It must be set before any like or unfold tap, since those taps send to it
     * directly.
     */
    Handler handler;

    public WoArticleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int type) {
        return new ViewHolder();
    }

    public void addHandler(Handler handler){
        this.handler=handler;
    }
    /**
     * The annotated fields stay package-private because WoArticleAdapter$ViewHolder_ViewBinding
     * assigns them directly.
     */
    class ViewHolder extends BaseHolder<ArticleBean.ResultBean>{
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_unfold)
        ImageView iv_unfold;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_view)
        TextView tvView;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_layout_article,null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(final ArticleBean.ResultBean bean, int position) {
            PicassoUtils.CircleImage(context,bean.User.Avatar,ivAvatar);
            tvNickname.setText(bean.User.Nickname);
            String time= DateUtil.diffDate(bean.CreatedAt);
            tvTime.setText(time);
            tvView.setText(bean.ViewsCount+"");
            tvTitle.setText(bean.Title);
            tvLike.setText(bean.LikesCount+"");
            tvMessage.setText(bean.CommentsCount+"");
            PicassoUtils.loadImageView(context,bean.Cover,ivCover);
            // The like icon is set from bean.Liked on every bind, so a reused row does not keep
            // another article's state.
            if (bean.Liked){
                ivLike.setImageResource(R.mipmap.article_details_pics_like_checked);
            }else{
                ivLike.setImageResource(R.mipmap.article_details_pics_like);
            }

            // 点赞
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // An empty userId, or one that differs from the author's id, toggles the like.
                  // Only a tap by the article's own author opens ArticleDetailActivity instead.
                  String userId= SharedPrefsUtil.getValue(context,"userId","");
                    if (userId.equals("")||!userId.equals(bean.User.Id)){
                        Message message=new Message();
                        // The icon, the count text and the bean change first, and the Handler is
                        // told afterwards. For example, a liked article with LikesCount "5" sends
                        // what 1 and is left at "4", while an unliked one at "5" sends what 2 and
                        // is left at "6". LikesCount must be a decimal integer string, or parseInt
                        // throws.
                        if (bean.Liked) {
                            message.what=1;
                            ivLike.setImageResource(R.mipmap.article_details_pics_like);
                            bean.LikesCount = ""+(Integer.parseInt(bean.LikesCount) - 1);
                            tvLike.setText(bean.LikesCount);
                            bean.Liked = false;
                        } else {
                            message.what=2;
                            ivLike.setImageResource(R.mipmap.article_details_pics_like_checked);
                            bean.LikesCount = ""+(Integer.parseInt(bean.LikesCount) + 1);
                            tvLike.setText(bean.LikesCount);
                            bean.Liked = true;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("articleId",bean.Id);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }else{
                        Intent intent=new Intent(context, ArticleDetailActivity.class);
                        intent.putExtra("articleId",bean.Id);
                        context.startActivity(intent);
                    }

                }
            });

            iv_unfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The whole bean is put into the Bundle as a Serializable, so the handler gets
                    // the full article rather than only its id.
                    Message message=new Message();
                    message.what=3;
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("bean",bean);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            });

            // 文章分享
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        shareArticle(bean);
                }
            });
        }
    }
    /**
     * 文章分享
     */
    private void shareArticle(ArticleBean.ResultBean bean){

        // Builds a web share whose link is Constants.SHARE_ARTICLE_URL followed by the article's
        // Id. The Cover is the thumbnail, and the Title is both the title and the description.
        UMImage thumb = new UMImage(context, bean.Cover);
        UMWeb web = new UMWeb(Constants.SHARE_ARTICLE_URL + bean.Id);
        web.setTitle(bean.Title); // 标题
        web.setThumb(thumb); // 缩略图
        web.setDescription(bean.Title); // 描述

        // context must be an Activity here, or the cast throws. The panel offers six targets and
        // reports the outcome to UiUtils.shareListener.
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withMedia(web)
                .withText("邀拍")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(UiUtils.shareListener)
                .open();
    }
}
