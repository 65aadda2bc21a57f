/*
 * Binds article search results to rows showing the cover, the author's avatar and nickname,
 * comment and view counts, the title and the creation time. Tapping a row opens the article's
 * detail screen. Each bindData call fills one row from one ArticleBean.ResultBean, and the click
 * handler it sets keeps that result's id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.TimeUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;

import java.util.List;

public class SearchArticleAdapter extends BaseRecyclerAdapter<ArticleBean.ResultBean,BasePresenter,IView> {

    public SearchArticleAdapter(Context context, List<ArticleBean.ResultBean> dataList, int resourceId) {
        super(context, dataList, resourceId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, ArticleBean.ResultBean data, int position) {
        GlideUtils.showQiniu(mContext,(ImageView) holder.getView(R.id.iv_pic),data.Cover);
        // The avatar and nickname are set only when the result carries a user.
        if (data.User!=null){
            GlideUtils.showHead(mContext,(ImageView) holder.getView(R.id.iv_icon),data.User.Avatar);
            holder.setText(R.id.tv_nickname,data.User.Nickname);
        }
        // Both counts go through format strings in the string resources, with the number as the
        // argument.
        holder.setText(R.id.tv_comment,mContext.getString(R.string.commentnum,data.CommentsCount));
        holder.setText(R.id.tv_browse,mContext.getString(R.string.browsenum,data.ViewsCount));
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                // The article id is passed to the detail screen under the "articleId" key.
                intent.putExtra("articleId", data.Id);
                mContext.startActivity(intent);
            }
        });
        holder.setText(R.id.tv_title,data.Title);
        // TimeUtils.getTime turns CreatedAt into the text shown.
        holder.setText(R.id.tv_time, TimeUtils.getTime(data.CreatedAt));
    }
}
