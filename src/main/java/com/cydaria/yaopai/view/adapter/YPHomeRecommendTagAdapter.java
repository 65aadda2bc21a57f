/*
 * Binds recommended tag tiles with a rounded banner, "#name", a hot icon on the first tile, and
 * the view and work counts. A tap opens TrendDescActivity with the tag id, as a string, under
 * "id".
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;

import java.util.List;

class YPHomeRecommendTagAdapter extends BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter,IView> {
     /**
      * @param context  上下文
      * @param data     集合
      * @param layoutResId   布局
      */
     public YPHomeRecommendTagAdapter(Context context, List<TrendTagBean.ResultBean> data, int layoutResId) {
          super(context, data, layoutResId);
     }

     @SuppressLint("SetTextI18n")
     @Override
     protected void bindData(CommonViewHolder holder, TrendTagBean.ResultBean bean, int position) {
          PicassoUtils.RoundView(mContext, bean.getBanner(), ((ImageView) holder.getView(R.id.iv_icon)), 6);
          TextView tv_name = (TextView) holder.getView(R.id.tv_name);
          tv_name.setText("#" + bean.getName());
          // Only position 0 gets the trailing hot icon; other positions clear it so a recycled
          // view does not keep it.
          if (position == 0) {
               tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_tag_hot), null);
          } else {
               tv_name.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
          }
          // For example, 120 views and 8 trends give "浏览120 · 作品8".
          holder.setText(R.id.tv_num, "浏览" + bean .getViewCount() +" · 作品" + bean.getTrendCount());
          holder.setOnClickListener(R.id.rl_root, v -> {
               Intent intent = new Intent(mContext, TrendDescActivity.class);
               intent.putExtra("id", String.valueOf(bean.getId()));
               mContext.startActivity(intent);
          });
     }
}
