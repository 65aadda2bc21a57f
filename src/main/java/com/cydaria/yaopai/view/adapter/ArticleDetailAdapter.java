/*
 * Shows an article's content as a list of mixed rows, choosing an image row, a text row or a title
 * row from each item's Type string. getItemViewType drives both getHolder and the list's view
 * recycling, so each holder only receives views of its own layout. Image rows let the user like or
 * unlike a picture and tap a second control. Neither action calls a server here; each sends a
 * Message to the handler given through addHandler, which the host must set before any click. Like
 * counts and flags are changed in the bean itself, so a row redraws correctly after scrolling.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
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
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.squareup.picasso.Picasso;

/**
 * 图文详情adapter
 */
public class ArticleDetailAdapter extends DefaultAdapter {


    /**
     * context is set only by the one-argument constructor, and every holder uses it to inflate its
     * layout and load images.
     */
    public Context context;
    public Handler handler;
    public String userId;

    //视图种类
    int TYPE_COUNT = 3;
    //视图类型——图片
    int TYPE_IMAGE = 0;
    //视图类型——文本
    int TYPE_TEXT = 1;
    //视图类型——标题
    int TYPE_TITLE = 2;

    /**
     * With this constructor, context stays null.
     */
    public ArticleDetailAdapter() {
        super();
    }

    /**
     * The handler receives like messages (what 2 or 3) and ll_yinyong messages (what 4) from image
     * rows, so it must be set before those rows are clicked.
     */
    public void addHandler(Handler handler) {
        this.handler = handler;
    }

    public ArticleDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void addUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        // The holder type follows getItemViewType, so a holder is always created for the layout
        // its position will be recycled into.
        if (getItemViewType(position) == TYPE_IMAGE) {
            return new ImageViewHolder();
        } else if (getItemViewType(position) == TYPE_TEXT) {
            return new ViewHolder();
        } else {
            return new TitleViewHolder();
        }
    }

    /**
     * The list keeps one recycling pool per type, and every value from getItemViewType must lie in
     * 0 to TYPE_COUNT - 1. The values 0, 1 and 2 do.
     */
    @Override
    public int getViewTypeCount() {
        //3种
        return TYPE_COUNT;
    }

    /**
     * ContentType：文章内容类型:Image-图片、Text-文本、Title-标题
     */
    @Override
    public int getItemViewType(int position) {
        // Items must be ArticleBean.ResultBean with a non-null Type. "Image" maps to 0, "Text"
        // maps to 1, and any other Type, such as "Title", falls to 2.
        ArticleBean.ResultBean resultBean = (ArticleBean.ResultBean) getItem(position);
        if (resultBean.Type.equals("Image")) {
            return TYPE_IMAGE;
        } else if (resultBean.Type.equals("Text")) {
            return TYPE_TEXT;
        } else {
            return TYPE_TITLE;
        }
    }


    /**
     * 文本类型viewHolder
     */
    class ViewHolder extends BaseHolder<ArticleBean.ResultBean> {
        @BindView(R.id.tv_text)
        TextView tvText;

        @Override
        protected View initView() {
            // View.inflate with a null root inflates the text layout without attaching it.
            // ButterKnife then fills tvText through ArticleDetailAdapter$ViewHolder_ViewBinding.
            View view = View.inflate(context, R.layout.layout_item_article_text_detail, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(final ArticleBean.ResultBean bean, int position) {
            tvText.setText(bean.Content);


        }
    }

    /**
     * 标题类型viewHolder
     */
    class TitleViewHolder extends BaseHolder<ArticleBean.ResultBean> {
        @BindView(R.id.tv_text)
        TextView tvText;

        @Override
        protected View initView() {
            // Title rows use the same tv_text id as text rows but inflate
            // layout_item_articledetail, and they bind through
            // ArticleDetailAdapter$TitleViewHolder_ViewBinding.
            View view = View.inflate(context, R.layout.layout_item_articledetail, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(final ArticleBean.ResultBean bean, int position) {
            tvText.setText(bean.Content);


        }
    }

    /**
     * 图片类型viewHolder
     */
    class ImageViewHolder extends BaseHolder<ArticleBean.ResultBean> {

        @BindView(R.id.iv_yinyonglike)
        ImageView ivYinyonglike;

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.ll_yinyong)
        LinearLayout llYinyong;

        @BindView(R.id.tv_likenum)
        TextView tvLikenum;
        @BindView(R.id.ll_image)
        LinearLayout llImage;

        @BindView(R.id.ll_like)
        LinearLayout llLike;


        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.layout_item_article_image_detail, null);
            ButterKnife.bind(this, view);
            return view;
        }

        /**
         * For image rows, Content holds the image URL. The white placeholder is shown until
         * Picasso finishes, so a recycled row does not briefly show the previous picture.
         */
        @Override
        protected void refreshView(final ArticleBean.ResultBean bean, int position) {
            //加载图片
            Picasso.with(context)
                    .load(bean.Content)
                    .placeholder(R.color.white)
                    .into(ivImage);

            // LikesCount is kept as a string and shown as it is.
            tvLikenum.setText(bean.LikesCount);

            // The icon follows the bean's current Liked flag, which the click handler below flips,
            // so rows scrolled back into view show the latest state.
            if (bean.Liked) {
                ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like_checked);
            } else {
                ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like);
            }
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefsUtil.getValue(context, "userId", "");
                    Message message = new Message();
                    // Toggle example: Liked true with LikesCount "5" sends what 2 and leaves "4"
                    // with Liked false. Liked false with "5" sends what 3 and leaves "6".
                    // LikesCount must hold a decimal integer, or parseInt throws.
                    if (bean.Liked) {//取消点赞
                        message.what = 2;
                        //改变本地状态
                        ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like);
                        bean.LikesCount = "" + (Integer.parseInt(bean.LikesCount) - 1);
                        tvLikenum.setText(bean.LikesCount);
                        bean.Liked = false;
                    } else {
                        message.what = 3;
                        //改变本地状态
                        ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like_checked);
                        bean.LikesCount = "" + (Integer.parseInt(bean.LikesCount) + 1);
                        tvLikenum.setText(bean.LikesCount);
                        bean.Liked = true;

                    }
                    // The handler identifies the picture by contentId, which is the bean's Id. The
                    // bundle is the message's only payload.
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", bean.Id);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            });

            // Tapping ll_yinyong sends what 4 with the same contentId and changes no local state.
            llYinyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message message = new Message();
                    message.what = 4;
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", bean.Id);
                    message.setData(bundle);
                    handler.sendMessage(message);

                }
            });
        }
    }
}
