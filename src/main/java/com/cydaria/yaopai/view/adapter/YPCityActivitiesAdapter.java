/*
 * Binds article cards that show a cover and a title; tapping a card opens ArticleDetailActivity
 * with the article's Id. Fields are read directly from the bean, not through getters.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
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

public class YPCityActivitiesAdapter extends BaseRecyclerAdapter<ArticleBean.ResultBean, BasePresenter, IView> {
    public YPCityActivitiesAdapter(Context context, List<ArticleBean.ResultBean> dataList, int array) {
        super(context, dataList, array);
    }

    @Override
    protected void bindData(CommonViewHolder holder, ArticleBean.ResultBean item, int position) {
        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
        // The cover width is half of the screen width less 40dp: a 1080px screen at 3x density
        // gives (1080 - 120) / 2 = 480px. The height is left as the layout sets it.
        layoutParams.width = (UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 40)) / 2;
        iv_cover.setLayoutParams(layoutParams);
        PicassoUtils.RoundView(mContext, item.Cover, iv_cover, 4);
        holder.setText(R.id.tv_title, item.Title);
        holder.setOnClickListener(R.id.rl_root, v -> {
            ArticleDetailActivity.start(mContext, item.Id);
        });
    }
}
