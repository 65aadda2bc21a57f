package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSeriesDetailPicBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * Full-width detail images, sized to keep each picture's own aspect ratio.
 */
class YPSeriesDetailAdapter extends BaseRecyclerAdapter<YPSeriesDetailPicBean, BasePresenter, IView> {

    public YPSeriesDetailAdapter(Context mContext, List<YPSeriesDetailPicBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSeriesDetailPicBean bean, int position) {
        if (null == bean) {
            return;
        }

        ImageView iv_detail = holder.getView(R.id.iv_detail);
        ViewGroup.LayoutParams params = iv_detail.getLayoutParams();
        params.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 12);
        // Height follows the source ratio. For example, a 1068px width with a 1000x1500 source
        // gives 1602px. A width of 0 lets the height wrap the content, and the product must fit
        // in an int.
        params.height = bean.getWidth() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : params.width * bean.getHeight() / bean.getWidth();
        iv_detail.setLayoutParams(params);
        GlideUtils.showQiniu(mContext, iv_detail, bean.getUrl());
    }
}
