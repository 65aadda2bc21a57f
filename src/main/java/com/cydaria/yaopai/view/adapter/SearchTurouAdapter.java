/*
 * Binds tutorial search results to rows showing the cover, title, author nickname, sales count and
 * price. Tapping a row opens the tutorial detail screen for that row's id. Each bindData call
 * fills one row from one TutorialBean.ResultBean.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.List;

public class SearchTurouAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean,BasePresenter,IView> {

    public SearchTurouAdapter(Context context, List<TutorialBean.ResultBean> dataList, int resourceId) {
        super(context, dataList, resourceId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean data, int position) {
        GlideUtils.showQiniu(mContext,(ImageView) holder.getView(R.id.iv_pic),data.Cover);
        holder.setText(R.id.tv_title,data.Title);
        holder.setText(R.id.tv_author,data.User.Nickname);
        holder.setText(R.id.tv_salescount,data.SalesCount);
        // A zeroed price shows the free label. Otherwise the price is prefixed with a currency
        // sign, so a price of 25 shows as ¥25.
        holder.setText(R.id.tv_price,data.PriceZeroed?"免费":"¥"+data.Price);
        // The lambda captures this row's data, so each row opens its own tutorial id.
        holder.setOnClickListener(R.id.rl_container,view -> {
            YPTutorialDetailActivity.start(mContext,data.Id);
        });
    }
}
