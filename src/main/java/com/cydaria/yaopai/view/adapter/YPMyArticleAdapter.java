/*
 * Binds the user's own articles into a RecyclerView list, using one of two row styles chosen by
 * the layout id passed to the constructor, with a single no-data row when the list is empty.
 * getItemCount and getItemViewType both read the dataList size. An empty list yields one item of
 * view type 0, which onCreateViewHolder inflates as layout_nodata and bindData leaves unbound.
 * Otherwise every row is type 1 and is filled from its ArticleBean.ResultBean, and tapping it
 * opens ArticleDetailActivity with the article Id as the articleId extra.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;

import java.util.List;

/**
 * @Description 我的文章
 */
public class YPMyArticleAdapter extends BaseRecyclerAdapter<ArticleBean.ResultBean, BasePresenter, IView> {


    public YPMyArticleAdapter(Context context, List<ArticleBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Type 0 comes only from an empty dataList, so it gets the shared placeholder layout; any
     * other type uses the row layout given to the constructor.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, parent, false);
            return new CommonViewHolder(view);
        }
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * Only type 1 rows carry a bean. The branch follows layoutId rather than the item, so one
     * adapter instance draws every row in the same style.
     */
    @Override
    protected void bindData(CommonViewHolder holder, ArticleBean.ResultBean bean, int position) {
        if (getItemViewType(position) == 1) {
            if (layoutId == R.layout.yp_recycle_item_my_article) {
                PicassoUtils.CircleImage(mContext, bean.User.Avatar, (ImageView) holder.getView(R.id.iv_avatar));
                ViewGroup.LayoutParams lp = holder.getView(R.id.iv_cover).getLayoutParams();
                // The cover spans the screen width less 36dp of margin and keeps a 16:9 shape;
                // e.g. on a 1080px screen where 36dp is 108px, it is 972px wide and 972 * 9 / 16 =
                // 546px high, since integer division drops the fraction.
                lp.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 36.0F);
                lp.height = lp.width * 9 / 16;
                PicassoUtils.RoundView(mContext, bean.Cover, (ImageView) holder.getView(R.id.iv_cover), 4);
                holder.setText(R.id.tv_name, bean.User.Nickname);
                holder.setText(R.id.tv_title, bean.Title);
                holder.setText(R.id.tv_name, bean.User.Nickname);
                // When tags exist, the count line is prefixed with the first tag's name and a dot
                // separator; with no tags it shows only the count.
                String readScan = "";
                if (bean.Tags != null && bean.Tags.size() > 0) {
                    readScan = bean.Tags.get(0).Name + " · ";
                }
                // Any '[' characters in the tag name are removed before display.
                if (readScan.contains("[")) {
                    readScan = readScan.replace("[", "");
                }
                holder.setText(R.id.tv_scan, readScan + bean.LikesCount + " 阅读");
                // The medal is shown when the author's Role contains Photographer and hidden
                // otherwise, so a recycled row does not keep another author's medal.
                if (bean.User.Role.contains("Photographer")) {
                    holder.setViewVisibility(R.id.iv_medal, View.VISIBLE);
                } else {
                    holder.setViewVisibility(R.id.iv_medal, View.GONE);
                }
                // In this layout only rl_read takes the click; the lambda captures this row's
                // bean, so it opens that article's detail.
                holder.setOnClickListener(R.id.rl_read, v -> {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", bean.Id);
                    mContext.startActivity(intent);
                });
            } else {
                // The alternate layout sizes the cover with the same screen-width and 16:9 formula
                // and applies it through setLayoutParams.
                ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
                ViewGroup.LayoutParams lp = iv_cover.getLayoutParams();
                lp.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 36.0F);
                lp.height = lp.width * 9 / 16;
                iv_cover.setLayoutParams(lp);
                PicassoUtils.RoundView(mContext, bean.Cover, (ImageView) holder.getView(R.id.iv_cover), 8);
                holder.setText(R.id.tv_title, bean.Title);
                // Reads come from LikesCount and replies from CommentsCount on one line, e.g. 12
                // and 3 give 12人阅读 3条回复.
                holder.setText(R.id.tv_like, bean.LikesCount + "人阅读 " + bean.CommentsCount + "条回复");
                // Here the whole ll_root row opens the article detail.
                holder.setOnClickListener(R.id.ll_root, v -> {
                    Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", bean.Id);
                    mContext.startActivity(intent);
                });
            }
        }
    }

    /**
     * An empty list still reports one item so the placeholder row has a slot; otherwise there is
     * one row per entry.
     */
    @Override
    public int getItemCount() {
        if (dataList.size() == 0) {
            return 1;
        } else {
            return dataList.size();
        }
    }

    /**
     * The type depends only on whether the list is empty, never on position, so all data rows
     * share type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.size() == 0) {
            return 0;//如果无数据 加载一个空视图进去
        } else {
            return 1;
        }
    }
}
