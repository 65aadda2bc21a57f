/*
 * Binds a series' detail pictures, sizing each image to nearly the full screen width with its
 * height following the bean's aspect ratio, then loads its URL through GlideUtils.
 */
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
 * Has no presenter of its own; the base presenter and view types fill the generic slots.
 */
class YPSeriesOtherAdapter extends BaseRecyclerAdapter<YPSeriesDetailPicBean, BasePresenter, IView> {
    public YPSeriesOtherAdapter(Context context, List<YPSeriesDetailPicBean> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSeriesDetailPicBean dataBean, int position) {
        // A null entry leaves the recycled row as it was.
        if (dataBean != null) {
            ImageView view = (ImageView) holder.getView(R.id.iv_other);
            ViewGroup.LayoutParams vl = view.getLayoutParams();
            // Uses the screen width minus a 12 dp margin, converted to pixels.
            vl.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 12.0F);
            // Integer math, multiply first to keep precision: width 1068, image 800x600 gives
            // 1068*600/800 = 801. A zero width in the bean falls back to wrap content.
            vl.height = dataBean.getWidth() != 0
                    ? vl.width * dataBean.getHeight() / dataBean.getWidth()
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Set before loading, so the image is laid out at the computed size.
            view.setLayoutParams(vl);
            GlideUtils.showQiniu(mContext, view, dataBean.getUrl());
        }
    }
}
