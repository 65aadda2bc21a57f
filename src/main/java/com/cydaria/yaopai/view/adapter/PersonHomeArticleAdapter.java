/*
 * RecyclerView adapter for a person's articles. addData fills the adapter's own list and notifies.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views once. onBindViewHolder
 * writes one ArticleBean.ResultBean into the row and sets a click that opens ArticleDetailActivity
 * with the article id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的文章列表：作者、封面、标题和浏览数，点一行打开文章详情。
 */
public class PersonHomeArticleAdapter extends RecyclerView.Adapter<PersonHomeArticleAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter and never replaced. getDatas hands out this same live list.
     */
    private final ArrayList<ArticleBean.ResultBean> datas = new ArrayList<>();

    public PersonHomeArticleAdapter(Context context) {
        this.context = context;
    }

    /** isRefresh 为 true 时替换全部数据，否则接在后面 */
    public void addData(List<ArticleBean.ResultBean> list, boolean isRefresh) {
        // A refresh clears the list before adding, so the new page replaces the old one. Otherwise
        // the items are appended, as when loading more.
        if (isRefresh) {
            datas.clear();
        }
        // A null list adds nothing. A refresh with null therefore leaves the list empty and still
        // notifies.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ArrayList<ArticleBean.ResultBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.yp_recycle_item_my_article, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleBean.ResultBean bean = datas.get(position);
        holder.tvTitle.setText(bean.Title);
        // For example, ViewsCount 35 is shown as "35浏览".
        holder.tvScan.setText(bean.ViewsCount + "浏览");
        PicassoUtils.loadImageView(context, bean.Cover, holder.ivCover);
        // The author name and avatar are only written when User is present.
        if (bean.User != null) {
            holder.tvName.setText(bean.User.Nickname);
            PicassoUtils.CircleImage(context, bean.User.Avatar, holder.ivAvatar);
        }
        // The listener is set on every bind so that it captures this row's bean and opens the
        // matching article.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ArticleDetailActivity.class);
            intent.putExtra("articleId", bean.Id);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final ImageView ivCover;
        final TextView tvTitle;
        final TextView tvScan;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvScan = (TextView) itemView.findViewById(R.id.tv_scan);
        }
    }
}
