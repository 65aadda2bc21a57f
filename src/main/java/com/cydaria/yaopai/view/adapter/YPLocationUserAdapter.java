/*
 * Fills each RecyclerView row with one user result: the avatar is loaded into iv_pic through
 * GlideUtils.showHeadQiniu, and tapping the avatar opens YPCarefullySelectedHomePageActivity for
 * that user's id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPLocationUserBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

public class YPLocationUserAdapter extends BaseRecyclerAdapter<YPLocationUserBean.ResultBean, BasePresenter, IView> {
    public YPLocationUserAdapter(Context context, List<YPLocationUserBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, final YPLocationUserBean.ResultBean bean, int position) {
        GlideUtils.showHeadQiniu(mContext, (ImageView) holder.getView(R.id.iv_pic), bean.getAvatar());

        // The lambda captures the bean passed to this bind, so a recycled row opens the user it
        // was most recently bound to. The numeric id is converted to text for the starter.
        holder.setOnClickListener(R.id.iv_pic, v -> YPCarefullySelectedHomePageActivity.start(mContext, String.valueOf(bean.getId())));
    }
}
