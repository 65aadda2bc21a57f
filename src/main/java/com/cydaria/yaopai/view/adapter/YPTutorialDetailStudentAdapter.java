/*
 * Shows each entry's Avatar as a head image in iv_image, and opens the home page activity for that
 * entry's Id when the image is tapped.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

public class YPTutorialDetailStudentAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter, IView> {
    public YPTutorialDetailStudentAdapter(Context context, List<TutorialBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean data, int position) {
        holder.setOnClickListener(R.id.iv_image, v -> {
            // The lambda captures this bind's data, so each rebind of a recycled row replaces the
            // listener with one for the new entry.
            YPCarefullySelectedHomePageActivity.start(mContext, data.Id);
        });
        GlideUtils.showHead(mContext, (ImageView) holder.getView(R.id.iv_image), data.Avatar);
    }
}
