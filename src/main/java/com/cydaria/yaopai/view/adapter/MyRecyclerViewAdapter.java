/*
 * Shows an article as a RecyclerView list of title, text and image rows, with an optional header
 * view and an optional footer view around the data rows. Rows come from datas, and each item's
 * Type string picks its row type. Header and footer are whole views handed in through
 * addHeaderView and addFooterView and wrapped as their own holders. Image rows load a bitmap
 * through Glide to learn its width, toggle likes locally, and report like, unlike and comment taps
 * as delayed Messages carrying the item Id to the Handler given in addHandler. Tapping an image
 * opens ArticleLargerActivity with every image of the article.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.ui.activity.ArticleLargerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据集合
    private ArrayList<ArticleBean.ResultBean> datas = new ArrayList<>();
    private Context context;
    /**
     * Name drawn into each image's watermark, with "user" used while it is null. It is also sent
     * to ArticleLargerActivity as the nickname extra.
     */
    private String mNickName;
    private ArticleBean articleBean;
    /**
     * getItemViewType returns these codes. TYPE_VIDEO is returned for any Type other than Image,
     * Text or Title, and onCreateViewHolder gives that type a text row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_FOOTER = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_COUNT = 6;
    /**
     * Receives the like, unlike and comment messages. It must be set through addHandler before any
     * of those taps, because the listeners call it directly.
     */
    public Handler handler;
    /**
     * A non-null header or footer view is what makes its extra row exist; haveHeaderView and
     * haveFooterView test exactly this.
     */
    private View VIEW_HEADER;
    private View VIEW_FOOTER;
    public String userId;

    public boolean isCommentDisabled() {
        return CommentDisabled;
    }

    public void setCommentDisabled(boolean commentDisabled) {
        CommentDisabled = commentDisabled;
    }

    /**
     * When true, the comment button on image rows shows a toast instead of sending message 4.
     */
    public boolean CommentDisabled;//评论功能是否关闭

    public MyRecyclerViewAdapter(Context mContext) {
        this.context = mContext;
    }

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void addHandler(Handler handler){
        this.handler=handler;
    }

    public ArrayList<ArticleBean.ResultBean> getDatas() {

        return datas;
    }

    public void addUserId(String userId){
        this.userId=userId;
    }

    @Override
    public int getItemCount() {
        // One row is added for a header and one for a footer. For example, three data items with
        // both views give 5 rows: row 0 is the header, rows 1 to 3 are the data and row 4 is the
        // footer.
        if (null == datas) {
            return 0;
        } else {
            if (haveHeaderView()){
                if (haveFooterView()){
                    return datas.size() + 2;
                }else{
                    return datas.size() + 1;
                }
            }else{
                if (haveFooterView()){
                    return datas.size() + 1;
                }else{
                    return datas.size();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Header and footer holders wrap the single stored views, so those views must already be
        // set when their type is requested. Any unlisted type, such as TYPE_VIDEO, falls to the
        // last branch and gets a text row.
        if (TYPE_IMAGE == viewType) {
            View view = View.inflate(context, R.layout.layout_item_article_image_detail, null);
            holder = new imageViewHolder(view);
        } else if (TYPE_TITLE == viewType) {
            View view = inflater.inflate(R.layout.layout_item_articledetail, parent, false);
            holder = new titleViewHolder(view);
        } else if (TYPE_TEXT == viewType) {
            View view = inflater.inflate(R.layout.layout_item_article_text_detail, parent, false);
            holder = new textViewHolder(view);
        } else if (viewType == TYPE_HEADER) {
            return new headerViewHolder(VIEW_HEADER);
        }else if (TYPE_FOOTER == viewType){
            return new footerViewHolder(VIEW_FOOTER);
        } else {
            View view = inflater.inflate(R.layout.layout_item_article_text_detail, parent, false);
            holder = new textViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int p) {
        // p is the adapter row. position becomes the index into datas by removing the header row,
        // so with a header, row 1 maps to item 0.
        int position=p;
        if (haveHeaderView()) {
            position--;

        }
        if (holder instanceof imageViewHolder) {
            final imageViewHolder imageHolder = (imageViewHolder) holder;
            imageHolder.tvLikenum.setText(datas.get(position).LikesCount);
            final String content = datas.get(position).Content;
            // Clears the request this recycled holder started for an earlier item, so a bitmap
            // from that earlier request can't watermark this row's ImageView.
            Glide.with(context).clear(imageHolder.sizeTarget);
            // The bitmap is fetched only to read its width. GlideUtils.showQiniuWaterMarker then
            // receives that width with the image URL and the nickname.
            imageHolder.sizeTarget = Glide.with(context).asBitmap().load(content).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    final int imageWidth = resource.getWidth();
                    if (null != mNickName) {
                        GlideUtils.showQiniuWaterMarker(context, ((imageViewHolder) holder).ivImage, mNickName, content, imageWidth);
                    } else {
                        GlideUtils.showQiniuWaterMarker(context, ((imageViewHolder) holder).ivImage, "user", content, imageWidth);
                    }
                }
            });
            // The like icon is set from Liked on every bind, because a recycled holder may still
            // show another item's state.
            if (datas.get(position).Liked) {
                imageHolder.ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like_checked);
            } else {
                imageHolder.ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like);
            }

            // The listeners capture this datas index, so they act on the item bound now.
            final int finalPosition = position;
            imageHolder.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefsUtil.getValue(context, "userId", "");
                    final Message msg=new Message();
                    // A tap flips Liked and moves LikesCount by one, both in datas and on screen,
                    // before the handler is told: message 2 follows an unlike and message 3 a
                    // like. LikesCount must hold a decimal integer string; for example "7" becomes
                    // "8" on a like, otherwise parseInt throws.
                    if (datas.get(finalPosition).Liked) {
                        msg.what=2;
                        ((imageViewHolder) holder).ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like);
                        datas.get(finalPosition).LikesCount = "" + (Integer.parseInt(datas.get(finalPosition).LikesCount) - 1);
                        ((imageViewHolder) holder).tvLikenum.setText(datas.get(finalPosition).LikesCount);
                        datas.get(finalPosition).Liked = false;
                    } else {
                        msg.what=3;
                        ((imageViewHolder) holder).ivYinyonglike.setImageResource(R.mipmap.article_details_pics_like_checked);
                        datas.get(finalPosition).LikesCount = "" + (Integer.parseInt(datas.get(finalPosition).LikesCount) + 1);
                        ((imageViewHolder) holder).tvLikenum.setText(datas.get(finalPosition).LikesCount);
                        datas.get(finalPosition).Liked = true;

                    }
                    final Bundle bundle=new Bundle();
                    bundle.putString("contentId",datas.get(finalPosition).Id);
                    msg.setData(bundle);
                    // Both like messages carry the item Id under contentId and are delivered 200
                    // ms later on the handler's thread.
                    handler.sendMessageDelayed(msg,200);
                }
            });
            imageHolder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImages(finalPosition);
                }
            });
            imageHolder.llYinyong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefsUtil.getValue(context, "userId", "");
                    // Message 4, carrying contentId, is sent only while comments are enabled;
                    // otherwise only a toast appears.
                    if (isCommentDisabled()){
                        MyToast.show("该文章未开启评论");
                    }else {
                        final Message msg=new Message();
                        msg.what=4;
                        final Bundle bundle=new Bundle();
                        bundle.putString("contentId",datas.get(finalPosition).Id);
                        msg.setData(bundle);
                        handler.sendMessageDelayed(msg,200);

                    }

                }
            });

        } else if (holder instanceof titleViewHolder) {
            ((titleViewHolder) holder).tv_text.setText(datas.get(position).Content);
        } else if (holder instanceof textViewHolder) {
            // UiUtils.changeTextColor returns a styled SpannableString. LinkMovementMethod is what
            // lets clickable spans in that text respond to taps.
            if (null != datas.get(position).Content) {
                final SpannableString s = UiUtils.changeTextColor(context, datas.get(position).Content);
                ((textViewHolder) holder).tv_text.setText(s);
                ((textViewHolder) holder).tv_text.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else if(holder instanceof headerViewHolder){

        } else if(holder instanceof footerViewHolder){

        }else {

        }

    }

    @Override
    public int getItemViewType(int position) {
        // The header and footer checks come first because those rows have no entry in datas. Other
        // rows read Type after the header offset is removed, and Type must be non-null because
        // equals is called on it.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        ArticleBean.ResultBean item = datas.get(haveHeaderView() ? position - 1 : position);
        if (item.Type.equals("Image")) {
            return TYPE_IMAGE;
        } else if (item.Type.equals("Text")) {
            return TYPE_TEXT;
        } else if (item.Type.equals("Title")) {
            return TYPE_TITLE;
        } else {
            return TYPE_VIDEO;
        }
    }

    /**
     * Title rows and text rows each look up R.id.tv_text in their own layout.
     */
    class titleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_text;

        titleViewHolder(View view) {
            super(view);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }

    class headerViewHolder extends RecyclerView.ViewHolder {

        headerViewHolder(View view) {
            super(view);

        }
    }
    class footerViewHolder extends RecyclerView.ViewHolder {

        footerViewHolder(View view) {
            super(view);

        }
    }

    class textViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;

        textViewHolder(View view) {
            super(view);
            tv_text = (TextView) view.findViewById(R.id.tv_text);
        }
    }

    class imageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.ll_yinyong)
        LinearLayout llYinyong;
        @BindView(R.id.tv_likenum)
        TextView tvLikenum;
        @BindView(R.id.iv_yinyonglike)
        ImageView ivYinyonglike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.ll_image)
        LinearLayout llImage;
        /**
         * Glide target of this holder's latest bitmap request, kept so the next bind can clear it.
         */
        SimpleTarget<Bitmap> sizeTarget;

        public imageViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through
            // MyRecyclerViewAdapter$imageViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public void setNickName(String nickName) {
        mNickName = nickName;
    }

    /**
     * isClear true replaces the list and false appends to it; either way the whole list is
     * redrawn. The raw List is added unchecked, so its elements must be ResultBean.
     */
    public void addData(List list, boolean isClear) {
        if (isClear) {
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addHeaderView(View headerView){
        // MATCH_PARENT width makes the header span the list, and notifyItemInserted(0) announces
        // it as the new first row.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        VIEW_HEADER=headerView;
        notifyItemInserted(0);
    }
    public void addFooterView(View footerView){
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        VIEW_FOOTER=footerView;
        // VIEW_FOOTER is set before counting, so getItemCount already includes the footer and
        // getItemCount()-1 is the footer's row.
        notifyItemInserted(getItemCount()-1);
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }
    public boolean haveFooterView() {
        return VIEW_FOOTER != null;
    }

    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }

    private boolean isFooterView(int position) {
        // The footer is always the last row; this recomputes getItemCount on each call.
        return haveFooterView() && position == getItemCount() - 1;
    }

    /**
     * Collects the Content of every Image item in datas order and finds where the tapped item
     * falls among them. For example, with types Text, Image, Text, Image and position 3, listImage
     * holds two URLs and p is 1. position is a datas index, already free of the header offset.
     */
    private void getImages(int position) {
        ArrayList<String> listImage = new ArrayList<>();
        ArrayList<ArticleBean.ResultBean> datas = getDatas();
        int p = 0;
        for (int s = 0; s < datas.size(); s++) {
            if ((datas.get(s).Type).equals("Image")) {
                listImage.add(datas.get(s).Content);
                if (position == s) {
                    p = listImage.size() - 1;
                }
            }
        }
        Intent intent1 = new Intent(context, ArticleLargerActivity.class);
        intent1.putExtra("imageList", listImage);
        intent1.putExtra("position", p);
        intent1.putExtra("nickname", mNickName);
        context.startActivity(intent1);
    }

}
