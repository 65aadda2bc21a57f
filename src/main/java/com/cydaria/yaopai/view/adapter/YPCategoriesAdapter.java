/*
 * Binds photography category tiles: the category name as text and an icon chosen by a fixed
 * name-to-mipmap switch and loaded through GlideUtils. Tapping a tile opens YPSeriesListActivity
 * with the category id as a string and the category name.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPSeriesListActivity;

import java.util.List;

public class YPCategoriesAdapter extends BaseRecyclerAdapter<YPLocationCategorySearchBean, BasePresenter, IView> {
    public YPCategoriesAdapter(Context context, List<YPLocationCategorySearchBean> dataList, int array) {
        super(context, dataList, array);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPLocationCategorySearchBean item, int position) {
        holder.setText(R.id.tv_type_name, item.getPhotographyCategory());
        int resID;
        // Names are matched as exact strings, so any unlisted name, including a variant in
        // spelling or spacing, gets the same default icon as the explicit 其他 case. A null category
        // throws here, because switching on a null String raises NullPointerException.
        switch (item.getPhotographyCategory()) {
            case "婚礼摄影":
                resID = R.mipmap.yp_icon_series_type_wedding_photographer;
                break;
            case "写真":
                resID = R.mipmap.yp_icon_series_type_portrait;
                break;
            case "商业摄影":
                resID = R.mipmap.yp_icon_series_type_business;
                break;
            case "婚纱":
                resID = R.mipmap.yp_icon_series_type_wedding;
                break;
            case "儿童":
                resID = R.mipmap.yp_icon_series_type_child;
                break;
            case "宠物":
                resID = R.mipmap.yp_icon_series_type_pet;
                break;
            case "证件照":
                resID = R.mipmap.yp_icon_series_type_card;
                break;
            case "美食":
                resID = R.mipmap.yp_icon_series_type_food;
                break;
            case "旅拍":
                resID = R.mipmap.yp_icon_series_type_travel;
                break;
            case "校园":
                resID = R.mipmap.yp_icon_series_type_school;
                break;
            case "其他":
            default:
                // Assigning in default keeps resID definitely assigned before it is used below.
                resID = R.mipmap.yp_icon_series_type_other;
                break;
        }
        GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_icon), resID);
        // The lambda captures the bound item, so each tile opens its own category.
        holder.setOnClickListener(R.id.rl_root, v -> {
            YPSeriesListActivity.start(mContext, String.valueOf(item.getId()), item.getPhotographyCategory());
        });

    }
}
